package lanvetix.alphabetlite.easyarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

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
		picture.performClick();
		assertTrue(TestmyApp.player(R.raw.mot_lettre_1).isReallyPlaying());

		mots.findViewById(R.id.image_lettre_4).performClick();
		assertTrue(TestmyApp.player(R.raw.lettre_4).isReallyPlaying());
		assertEquals(R.drawable.objet_4, TestmyApp.shown(picture));
		assertEquals(R.drawable.mot_4, TestmyApp.shown(word));

		picture.performClick();
		assertTrue(TestmyApp.player(R.raw.mot_lettre_4).isReallyPlaying());
		assertFalse(TestmyApp.player(R.raw.lettre_4).isReallyPlaying());
	}

	@Test
	public void lettersSevenOnAskToBuyTheFullVersion()
	{
		ImageView seven = mots.findViewById(R.id.image_lettre_7);
		assertEquals(60, seven.getImageAlpha());
		seven.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(mots.getString(R.string.str_achat), shadowOf(dialog).getMessage());
		TestmyApp.tap(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(mots).getNextStartedActivity());
		assertNull(TestmyApp.player(R.raw.lettre_7));
		assertEquals(R.drawable.objet_1, TestmyApp.shown(picture));

		seven.performClick();
		TestmyApp.tap((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(mots).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(myApp.storeUrl, store.getDataString());
	}

	@Test
	public void arrowsScrollTheLettersHomeOpensTheMenuBackAsks()
	{
		ScrollView letters = mots.findViewById(R.id.scr_mots_lettres);
		mots.findViewById(R.id.fleche_bas).performClick();
		TestmyApp.settle(letters);
		assertEquals(40, letters.getScrollY());
		mots.findViewById(R.id.felche_haut).performClick();
		TestmyApp.settle(letters);
		assertEquals(0, letters.getScrollY());

		TestmyApp.tap(TestmyApp.pressBack(mots), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(mots.isFinishing());
		TestmyApp.tap(TestmyApp.pressBack(mots), DialogInterface.BUTTON_POSITIVE);
		assertTrue(mots.isFinishing());

		MotsActivity other = Robolectric.buildActivity(MotsActivity.class).setup().get();
		other.findViewById(R.id.btn_accueil).performClick();
		assertEquals(MenuActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		assertTrue(other.isFinishing());
	}
}
