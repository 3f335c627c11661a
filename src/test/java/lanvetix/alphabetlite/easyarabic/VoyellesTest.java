/*
 * Robolectric tests of the vowels screen: a letter plays and fills the vowel images, each vowel
 * plays its own sound, and the letter's chant toggles between play and pause with a matching icon.
 * Letters from 7 on ask to buy. The tests also check that a vowel is ignored during the chant,
 * that picking another letter stops it, and that Back and home release its player.
 */
package lanvetix.alphabetlite.easyarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class VoyellesTest
{
	private VoyellesActivity voyelles;
	private ImageView chantButton;

	@Before
	public void openScreen()
	{
		voyelles = Robolectric.buildActivity(VoyellesActivity.class).setup().get();
		chantButton = voyelles.findViewById(R.id.btn_chant);
	}

	@Test
	public void aLetterShowsItsVowelsWhichPlayAndItsChantPlaysPausesAndResumes()
	{
		voyelles.findViewById(R.id.lettre_seule_4).performClick();
		assertTrue(TestmyApp.player(R.raw.lettre_4).isReallyPlaying());
		// Images 1, 7 and 10 switch to letter 4's drawables.
		assertEquals(R.drawable.lettre_4_voyelle_1, TestmyApp.shown(voyelles.findViewById(R.id.image_voyelle_1)));
		ImageView seventh = voyelles.findViewById(R.id.image_voyelle_7);
		assertEquals(R.drawable.lettre_4_voyelle_7, TestmyApp.shown(seventh));
		assertEquals(R.drawable.lettre_4_voyelle_10, TestmyApp.shown(voyelles.findViewById(R.id.image_voyelle_10)));
		seventh.performClick();
		assertTrue(TestmyApp.player(R.raw.lettre_4_voyelle_7).isReallyPlaying());

		// A 5 s chant, so the 6 s idle below lets it end and the icon return to btn_chant.
		TestmyApp.clipLength(5000);
		chantButton.performClick();
		ShadowMediaPlayer chant = TestmyApp.player(R.raw.chant_lettre_4);
		assertTrue(chant.isReallyPlaying());
		assertEquals(R.drawable.btn_pause, TestmyApp.shown(chantButton));
		chantButton.performClick();
		assertFalse(chant.isReallyPlaying());
		assertEquals(R.drawable.btn_chant, TestmyApp.shown(chantButton));
		chantButton.performClick();
		assertTrue(chant.isReallyPlaying());
		assertEquals(R.drawable.btn_pause, TestmyApp.shown(chantButton));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(R.drawable.btn_chant, TestmyApp.shown(chantButton));

		// After 6 s more, the newest button-sound player has long finished, and the next chant
		// click releases it, leaving it in state END.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		ShadowMediaPlayer finishedClick = TestmyApp.player(R.raw.bouton);
		chantButton.performClick();
		assertEquals(ShadowMediaPlayer.State.END, finishedClick.getState());
	}

	@Test
	public void noVowelPlaysDuringTheChantAndAnotherLetterStopsIt()
	{
		chantButton.performClick();
		ShadowMediaPlayer chant = TestmyApp.player(R.raw.chant_lettre_1);
		voyelles.findViewById(R.id.image_voyelle_2).performClick();
		// During the chant, a vowel tap creates no player.
		assertNull(TestmyApp.player(R.raw.lettre_1_voyelle_2));

		voyelles.findViewById(R.id.lettre_seule_5).performClick();
		// Choosing letter 5 stops the chant and loads its vowels, which then play.
		assertFalse(chant.isReallyPlaying());
		assertEquals(R.drawable.lettre_5_voyelle_2, TestmyApp.shown(voyelles.findViewById(R.id.image_voyelle_2)));
		voyelles.findViewById(R.id.image_voyelle_2).performClick();
		assertTrue(TestmyApp.player(R.raw.lettre_5_voyelle_2).isReallyPlaying());
	}

	@Test
	public void lettersSevenOnAskToBuyTheFullVersion()
	{
		ImageView seven = voyelles.findViewById(R.id.lettre_seule_7);
		// Locked letters show at alpha 60, and neither dialog button plays letter 7.
		assertEquals(60, seven.getImageAlpha());
		TestmyApp.checkPurchase(voyelles, seven::performClick);
		assertNull(TestmyApp.player(R.raw.lettre_7));
	}

	@Test
	public void arrowsScrollHomeAndQuitReleaseTheChant()
	{
		TestmyApp.checkArrows(voyelles, R.id.scr_liste_lettres, R.id.felche_haut);

		chantButton.performClick();
		ShadowMediaPlayer chant = TestmyApp.player(R.raw.chant_lettre_1);
		// Music is started so that checkQuit's OK can be seen stopping it.
		myApp.getInstance().playMusic();
		TestmyApp.checkQuit(voyelles);
		// Quitting releases the chant player as well.
		assertEquals(ShadowMediaPlayer.State.END, chant.getState());
		assertFalse(myApp.getInstance().music.isPlaying());

		// A fresh screen, since OK finished the first one.
		VoyellesActivity other = Robolectric.buildActivity(VoyellesActivity.class).setup().get();
		other.findViewById(R.id.btn_chant).performClick();
		chant = TestmyApp.player(R.raw.chant_lettre_1);
		TestmyApp.checkHome(other, R.id.btn_accueil);
		assertEquals(ShadowMediaPlayer.State.END, chant.getState());
	}
}
