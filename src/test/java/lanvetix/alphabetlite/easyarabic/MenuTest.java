/*
 * Robolectric tests of the menu: each of the four buttons starts its screen and finishes the menu,
 * Back asks before quitting and stops the shared music, and music that ended while the menu was
 * stopped plays again when it restarts.
 */
package lanvetix.alphabetlite.easyarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	@Test
	public void eachButtonOpensItsScreenAndClosesTheMenu()
	{
		int[] buttons = {R.id.menu_alphabet, R.id.menu_ecriture, R.id.menu_voyelle, R.id.menu_mot};
		Class<?>[] screens = {AlphabetActivity.class, EcritureActivity.class, VoyellesActivity.class, MotsActivity.class};
		for (int i = 0; i < buttons.length; i++)
		{
			// A new menu on each pass, since the click finishes the one before.
			MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void backAsksFirstAndOkStopsTheMusic()
	{
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		TestmyApp.checkQuit(menu);
		assertFalse(myApp.getInstance().music.isPlaying());
	}

	@Test
	public void musicEndedWhileAwayPlaysAgainOnReturn()
	{
		ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
		controller.pause().stop();
		// Two seconds outlast the 1 s default clip, and the app then drops its player, leaving
		// music null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(myApp.getInstance().music);

		// Restarting the menu creates and plays new music.
		controller.restart();
		assertTrue(myApp.getInstance().music.isPlaying());
	}
}
