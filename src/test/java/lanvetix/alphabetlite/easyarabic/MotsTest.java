/*
 * Robolectric tests of the words screen: tapping a letter plays it and shows its picture and word,
 * tapping the picture plays the word for the current letter, letters from 7 on ask to buy, and the
 * arrows, home and Back work as on the other screens.
 */
package lanvetix.alphabetlite.easyarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotsTest
{
	private MotsActivity mots;
	private ImageView picture, word;

	@Before
	public void openScreen()
	{
		mots = Robolectric.buildActivity(MotsActivity.class).setup().get();
		picture = mots.findViewById(R.id.img_tableau);
		word = mots.findViewById(R.id.img_mot);
	}

	@Test
	public void aLetterShowsItsPicturesAndThePictureSaysItsWord()
	{
		// Before any letter is chosen, the picture belongs to letter 1.
		picture.performClick();
		assertTrue(TestmyApp.player(R.raw.mot_lettre_1).isReallyPlaying());

		mots.findViewById(R.id.image_lettre_4).performClick();
		assertTrue(TestmyApp.player(R.raw.lettre_4).isReallyPlaying());
		assertEquals(R.drawable.objet_4, TestmyApp.shown(picture));
		assertEquals(R.drawable.mot_4, TestmyApp.shown(word));

		// The picture's word sound stops the letter sound that is still playing.
		picture.performClick();
		assertTrue(TestmyApp.player(R.raw.mot_lettre_4).isReallyPlaying());
		assertFalse(TestmyApp.player(R.raw.lettre_4).isReallyPlaying());
	}

	@Test
	public void lettersSevenOnAskToBuyTheFullVersion()
	{
		ImageView seven = mots.findViewById(R.id.image_lettre_7);
		assertEquals(60, seven.getImageAlpha());
		TestmyApp.checkPurchase(mots, seven::performClick);
		assertNull(TestmyApp.player(R.raw.lettre_7));
		// Neither dialog button changes the shown letter, so letter 1's picture remains.
		assertEquals(R.drawable.objet_1, TestmyApp.shown(picture));
	}

	@Test
	public void arrowsScrollTheLettersHomeOpensTheMenuBackAsks()
	{
		TestmyApp.checkArrows(mots, R.id.scr_mots_lettres, R.id.felche_haut);
		TestmyApp.checkQuit(mots);
		TestmyApp.checkHome(Robolectric.buildActivity(MotsActivity.class).setup().get(), R.id.btn_accueil);
	}
}
