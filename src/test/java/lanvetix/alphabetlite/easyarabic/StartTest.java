/*
 * Walks the start of the app under Robolectric: music plays at launch, a tap on the first screen
 * opens the title screen, a tap there opens the menu, and each tapped screen finishes itself.
 */
package lanvetix.alphabetlite.easyarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void musicPlaysAndTapsLeadFromFirstScreenToTitleToMenu()
	{
		// Music is already playing when the application has been created, before any screen opens.
		assertTrue(myApp.getInstance().music.isPlaying());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		show(main, R.id.main_ecran).performClick();
		Intent title = shadowOf(main).getNextStartedActivity();
		assertEquals(AppTitreActivity.class.getName(), title.getComponent().getClassName());
		assertTrue(main.isFinishing());

		// The title screen is built from the very intent the first screen sent.
		AppTitreActivity titre = Robolectric.buildActivity(AppTitreActivity.class, title).setup().get();
		show(titre, R.id.titre_ecran).performClick();
		assertEquals(MenuActivity.class.getName(),
				shadowOf(titre).getNextStartedActivity().getComponent().getClassName());
		assertTrue(titre.isFinishing());
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		show(menu, R.id.menu_alphabet);
	}

	/** Prints the screen and the words on the given button, as the start command shows them. */
	private static Button show(Activity screen, int id)
	{
		Button button = screen.findViewById(id);
		// Printing puts each screen's button text into the test output.
		System.out.println(screen.getClass().getSimpleName() + ": " + button.getText());
		return button;
	}
}
