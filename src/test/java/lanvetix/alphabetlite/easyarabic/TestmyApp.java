package lanvetix.alphabetlite.easyarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Robolectric uses this in place of myApp in every test: its players need media info before
 * myApp.onCreate creates the first one. Clips last one second unless a test says otherwise, and
 * every player the app creates is kept in players, in order. Also holds the tests' shared steps.
 */
public class TestmyApp extends myApp
{
	static final List<ShadowMediaPlayer> players = new ArrayList<>();

	public TestmyApp()
	{
		players.clear();
		clipLength(1000);
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/** Length in ms of the clips of players created from now on. */
	static void clipLength(int ms)
	{
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(ms, 0));
	}

	/** The newest player of a sound, or null when it was never played. */
	static ShadowMediaPlayer player(int sound)
	{
		for (int i = players.size() - 1; i >= 0; i--)
			if (players.get(i).getSourceResId() == sound)
				return players.get(i);
		return null;
	}

	/** The drawable resource an image view shows. */
	static int shown(ImageView view)
	{
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** Releases Back and returns the dialog it opened. */
	static AlertDialog pressBack(Activity activity)
	{
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps one of a dialog's buttons and lets it close. */
	static void tap(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Back asks first: Cancel keeps the screen, OK closes it. */
	static void checkQuit(Activity screen)
	{
		AlertDialog dialog = pressBack(screen);
		assertEquals(screen.getString(R.string.str_ask_quit), shadowOf(dialog).getMessage());
		tap(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(screen.isFinishing());
		tap(pressBack(screen), DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}

	/** The home button opens a new menu and closes the screen. */
	static void checkHome(Activity screen, int home)
	{
		screen.findViewById(home).performClick();
		assertEquals(MenuActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	/** Each arrow scrolls the list by one 40 px letter, letting its frames run as a phone would. */
	static void checkArrows(Activity screen, int list, int up)
	{
		ScrollView letters = screen.findViewById(list);
		for (int arrow : new int[] {R.id.fleche_bas, up})
		{
			screen.findViewById(arrow).performClick();
			for (int frame = 0; frame < 20; frame++)
			{
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				letters.computeScroll();
			}
			assertEquals(arrow == up ? 0 : 40, letters.getScrollY());
		}
	}

	/** open shows the purchase dialog: its second button only closes it, its first opens the store page. */
	static void checkPurchase(Activity screen, Runnable open)
	{
		open.run();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.str_achat), shadowOf(dialog).getMessage());
		tap(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());

		open.run();
		tap((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(storeUrl, store.getDataString());
	}
}
