package lanvetix.alphabetlite.easyarabic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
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

	/** Lets a list's smooth scroll run, drawing its frames as a phone would. */
	static void settle(ScrollView list)
	{
		for (int frame = 0; frame < 20; frame++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			list.computeScroll();
		}
	}

	/** Taps one of a dialog's buttons and lets it close. */
	static void tap(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
