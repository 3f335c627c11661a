/*
 * Robolectric tests of the alphabet screen: single letter sounds, the chant that animates the 28
 * letters row by row, pausing and resuming it, and the Back and home buttons. play advances the
 * main looper one choreographer frame at a time and records which letter animations are running at
 * each step. letter maps a letter number onto the four row id arrays that AlphabetActivity
 * exposes.
 */
package lanvetix.alphabetlite.easyarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AlphabetTest
{
	private AlphabetActivity alphabet;
	private ImageView chantButton;
	/** Each change of the animating row and cycle count, as "row:count". */
	private final List<String> rows = new ArrayList<>();
	/** The letters seen animating, in the order they first did. */
	private final List<Integer> seen = new ArrayList<>();

	@Before
	public void openScreen()
	{
		alphabet = Robolectric.buildActivity(AlphabetActivity.class).setup().get();
		chantButton = alphabet.findViewById(R.id.btn_chant);
	}

	/** Lets time pass frame by frame, noting each row that animates. */
	private void play(int ms)
	{
		Duration frame = ShadowChoreographer.getFrameDelay();
		for (long t = 0; t < ms; t += frame.toMillis())
		{
			for (int n = 1; n <= 28; n++)
			{
				Animation animation = letter(n).getAnimation();
				if (animation != null && animation.hasStarted() && !animation.hasEnded())
				{
					// (n + 6) / 7 is the 1-based row: letters 1 to 7 give row 1, letter 8 gives
					// row 2, and letter 28 gives row 4. It is paired with the activity's iCompteur
					// at that frame.
					String row = (n + 6) / 7 + ":" + alphabet.iCompteur;
					// Only changes are kept, so a row that animates over many frames adds a single
					// entry.
					if (rows.isEmpty() || !rows.get(rows.size() - 1).equals(row))
						rows.add(row);
					if (!seen.contains(n))
						seen.add(n);
				}
			}
			shadowOf(Looper.getMainLooper()).idleFor(frame);
		}
	}

	private ImageView letter(int n)
	{
		Integer[][] rowIds = {alphabet.iImages1, alphabet.iImages2, alphabet.iImages3, alphabet.iImages4};
		// Letter n sits in row array (n - 1) / 7 at index (n - 1) % 7, so letter 9 is iImages2[1].
		return alphabet.findViewById(rowIds[(n - 1) / 7][(n - 1) % 7]);
	}

	@Test
	public void letterPlaysThenChantRunsRowsOneAndTwoTwiceWithItsIcon()
	{
		letter(3).performClick();
		assertTrue(TestmyApp.player(R.raw.lettre_3).isReallyPlaying());

		// Chant players made from now on report a 40 s clip, so 38 s of play keeps it running and
		// 3 s more lets it end.
		TestmyApp.clipLength(40000);
		// With the choreographer paused, frames run only as play advances the looper clock, so
		// every animation step gets sampled.
		ShadowChoreographer.setPaused(true);
		chantButton.performClick();
		ShadowMediaPlayer chant = TestmyApp.player(R.raw.chant_alph);
		assertTrue(chant.isReallyPlaying());
		assertEquals(R.drawable.btn_pause, TestmyApp.shown(chantButton));

		play(38000);
		// In 38 s the chant runs row 1 twice and then row 2 twice, and the count goes 0, 1 for
		// each row.
		assertEquals(Arrays.asList("1:0", "1:1", "2:0", "2:1"), rows);
		assertEquals(1, alphabet.cycleStep);
		assertEquals(R.drawable.btn_pause, TestmyApp.shown(chantButton));

		play(3000);
		assertEquals(R.drawable.btn_chant, TestmyApp.shown(chantButton));
		assertEquals(4, rows.size());
	}

	@Test
	public void pauseHoldsTheRowAndResumeGoesOnFromTheNextLetter()
	{
		TestmyApp.clipLength(60000);
		ShadowChoreographer.setPaused(true);
		chantButton.performClick();
		ShadowMediaPlayer chant = TestmyApp.player(R.raw.chant_alph);
		// Steps one ms at a time until rowAnim3 has ended and rowAnim4 has not started, so the
		// pause falls between those two.
		while (!(alphabet.rowAnim3.hasEnded() && !alphabet.rowAnim4.hasStarted()))
			play(1);

		chantButton.performClick();
		assertFalse(chant.isReallyPlaying());
		assertEquals(R.drawable.btn_chant, TestmyApp.shown(chantButton));
		seen.clear();
		play(10000);
		// While paused, no letter animates during 10 s.
		assertEquals(Arrays.asList(), seen);

		chantButton.performClick();
		assertTrue(chant.isReallyPlaying());
		assertEquals(R.drawable.btn_pause, TestmyApp.shown(chantButton));
		play(5000);
		// Resuming goes on with letters 4 to 7 and then starts the row over at 1, 2 and 3.
		assertEquals(Arrays.asList(4, 5, 6, 7, 1, 2, 3), seen);
	}

	@Test
	public void aLetterIsIgnoredWhileALetterOrTheChantPlays()
	{
		letter(1).performClick();
		// A second letter tap while letter 1 still sounds creates no player at all.
		letter(2).performClick();
		assertTrue(TestmyApp.player(R.raw.lettre_1).isReallyPlaying());
		assertNull(TestmyApp.player(R.raw.lettre_2));

		// 1.5 s outlasts the 1 s default clip, so letter 2 is accepted afterwards.
		play(1500);
		letter(2).performClick();
		assertTrue(TestmyApp.player(R.raw.lettre_2).isReallyPlaying());

		play(1500);
		chantButton.performClick();
		letter(4).performClick();
		// With the chant playing, a letter tap creates no player.
		assertNull(TestmyApp.player(R.raw.lettre_4));
	}

	@Test
	public void homeStopsTheChantAndBackAsksBeforeQuitting()
	{
		TestmyApp.checkQuit(alphabet);

		// checkQuit finished the first screen, so home is checked on a fresh one whose chant is
		// playing.
		AlphabetActivity other = Robolectric.buildActivity(AlphabetActivity.class).setup().get();
		other.findViewById(R.id.btn_chant).performClick();
		ShadowMediaPlayer chant = TestmyApp.player(R.raw.chant_alph);
		TestmyApp.checkHome(other, R.id.img_acc);
		assertFalse(chant.isReallyPlaying());
	}
}
