/*
 * Robolectric tests of the writing screen: tracing letter forms on the Dessin model view, the
 * red-ink error state, dots, the lite lock and navigation. touch scans the model's bitmap for the
 * first pixel of a given colour and dispatches a MotionEvent there, so stroke and dot can trace
 * start blocks, the body and dots without fixed coordinates. FiniteMediaPlayer makes finished
 * clips report that they have stopped without the looper running.
 */
package lanvetix.alphabetlite.easyarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FiniteMediaPlayer.class)
public class EcritureTest
{
	/**
	 * Pixel colours that touch looks for; the tests show that a stroke must begin on a start
	 * colour, and that moving onto OUTLINE is an error.
	 */
	private static final int START = 0xFF00FFFF, START_2 = 0xFF11FFFF, BODY = 0xFFFFFF00, OUTLINE = 0xFF000000,
			DOT = 0xFFFFFFF5, DOT_2 = 0xFFFFFFF6;

	private EcritureActivity ecriture;
	private Dessin model;

	@Before
	public void openScreen()
	{
		// Zero-length clips are already over under FiniteMediaPlayer, so the screen never waits on
		// a sound.
		TestmyApp.clipLength(0);
		ecriture = Robolectric.buildActivity(EcritureActivity.class).setup().get();
		model = ecriture.findViewById(R.id.img_model);
	}

	/** Touches the model on the first pixel of the given colour. */
	private void touch(int action, int colour)
	{
		Bitmap map = ((BitmapDrawable) model.getDrawable()).getBitmap();
		// Scans rows top to bottom, each left to right, so a colour always maps to the same pixel,
		// and it throws when the colour is absent.
		for (int y = 0; y < map.getHeight(); y++)
			for (int x = 0; x < map.getWidth(); x++)
				if (map.getPixel(x, y) == colour)
				{
					long t = SystemClock.uptimeMillis();
					model.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
					return;
				}
		throw new AssertionError("no such colour on the model");
	}

	/** A stroke from a start block along the body. */
	private void stroke(int start)
	{
		touch(MotionEvent.ACTION_DOWN, start);
		touch(MotionEvent.ACTION_MOVE, BODY);
		touch(MotionEvent.ACTION_UP, BODY);
	}

	private void dot(int colour)
	{
		touch(MotionEvent.ACTION_DOWN, colour);
		touch(MotionEvent.ACTION_UP, colour);
	}

	private int shown(int id)
	{
		return TestmyApp.shown((ImageView) ecriture.findViewById(id));
	}

	@Test
	public void tracingAFormTurnsItGreenAndTheEndFormLeadsToTheNextLetter()
	{
		assertEquals(R.drawable.modele_seule_1, TestmyApp.shown(model));
		assertEquals(R.drawable.mini_1_fin, shown(R.id.mini_fin));

		// The first stroke alone leaves the isolated form shown; the second completes it, greens
		// its miniature, moves to modele_debut_1 and plays fin.
		stroke(START);
		assertEquals(R.drawable.modele_seule_1, TestmyApp.shown(model));
		stroke(START_2);
		assertEquals(R.drawable.mini_1_seule_vert, shown(R.id.mini_seule));
		assertEquals(R.drawable.modele_debut_1, TestmyApp.shown(model));
		assertNotNull(TestmyApp.player(R.raw.fin));

		// Jumping to the end form and completing it moves on to letter 2, with its miniatures and
		// sound.
		ecriture.findViewById(R.id.mini_fin).performClick();
		assertEquals(R.drawable.modele_fin_1, TestmyApp.shown(model));
		stroke(START);
		stroke(START_2);
		assertEquals(R.drawable.modele_seule_2, TestmyApp.shown(model));
		assertEquals(R.drawable.mini_2_seule, shown(R.id.mini_seule));
		assertEquals(R.drawable.mini_2_fin, shown(R.id.mini_fin));
		assertNotNull(TestmyApp.player(R.raw.lettre_2));
	}

	@Test
	public void errorsTurnTheInkRedUntilTheStartIsTouchedAgain()
	{
		// Touching down on the body instead of a start plays error and turns the ink red, and the
		// strokes that follow do not count.
		touch(MotionEvent.ACTION_DOWN, BODY);
		assertNotNull(TestmyApp.player(R.raw.error));
		assertEquals(Color.RED, model.currentPaint.getColor());
		stroke(START_2);
		assertEquals(R.drawable.modele_seule_1, TestmyApp.shown(model));

		// Touching the start again restores blue ink, but moving onto the outline sets error once
		// more.
		touch(MotionEvent.ACTION_DOWN, START);
		assertEquals(Color.BLUE, model.currentPaint.getColor());
		touch(MotionEvent.ACTION_MOVE, OUTLINE);
		assertTrue(ecriture.error);

		touch(MotionEvent.ACTION_DOWN, START);
		// Lifting on white, off the letter, is also an error.
		touch(MotionEvent.ACTION_UP, Color.WHITE);
		assertTrue(ecriture.error);

		touch(MotionEvent.ACTION_DOWN, START);
		long t = SystemClock.uptimeMillis();
		// Lifting at x = -5, outside the view, is an error, and the last recorded stroke point has
		// x of -1.
		model.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, -5, 10, 0));
		assertTrue(ecriture.error);
		assertEquals(-1, myApp.getInstance().strokes.get(myApp.getInstance().strokes.size() - 1).x, 0);

		// Two clean strokes after all these errors still complete the form.
		stroke(START);
		stroke(START_2);
		assertEquals(R.drawable.modele_debut_1, TestmyApp.shown(model));
	}

	@Test
	public void dotsAreTouchedOnceEach()
	{
		ecriture.findViewById(R.id.lettre_seule_3).performClick();
		assertEquals(R.drawable.modele_seule_3, TestmyApp.shown(model));
		stroke(START);
		// Touching the same dot twice is an error; DOT and DOT_2 must each be touched once.
		dot(DOT);
		dot(DOT);
		assertTrue(ecriture.error);

		stroke(START);
		dot(DOT);
		dot(DOT_2);
		assertEquals(R.drawable.mini_3_seule_vert, shown(R.id.mini_seule));
		assertEquals(R.drawable.modele_debut_3, TestmyApp.shown(model));
	}

	@Test
	public void liteVersionLocksLettersSevenOnAndWrapsAfterSix()
	{
		ImageView seven = ecriture.findViewById(R.id.lettre_seule_7);
		// Locked letters are drawn at alpha 60.
		assertEquals(60, seven.getImageAlpha());
		// Each run needs two taps: the first only shows the toast, and the second opens the
		// purchase dialog.
		TestmyApp.checkPurchase(ecriture, () -> {
			seven.performClick();
			seven.performClick();
		});
		assertEquals("Cliquez une deuxi\u00e8me fois", ShadowToast.getTextOfLatestToast());
		// One more single tap opens no dialog, and letter 1 stays on the model.
		seven.performClick();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(R.drawable.modele_seule_1, TestmyApp.shown(model));

		// Completing letter 6's end form wraps to letter 1 instead of going to the locked letter
		// 7.
		ecriture.findViewById(R.id.lettre_seule_6).performClick();
		ecriture.findViewById(R.id.mini_fin).performClick();
		stroke(START);
		stroke(START_2);
		assertEquals(R.drawable.modele_seule_1, TestmyApp.shown(model));
		assertEquals(R.drawable.mini_1_seule, shown(R.id.mini_seule));
	}

	@Test
	public void arrowsScrollTheLettersHomeOpensTheMenuBackAsks()
	{
		TestmyApp.checkArrows(ecriture, R.id.scr_lettres, R.id.fleche_haut);
		TestmyApp.checkQuit(ecriture);
		// A fresh screen is used because checkQuit finished this one.
		TestmyApp.checkHome(Robolectric.buildActivity(EcritureActivity.class).setup().get(), R.id.btn_accueil);
	}
}
