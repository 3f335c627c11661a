package lanvetix.alphabetlite.easyarabic;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test-side host stand-in: a clip stops playing once its position reaches its length, without the
 * looper having to run, so the writing screen's wait for its sound ends on the test thread.
 */
@Implements(MediaPlayer.class)
public class FiniteMediaPlayer extends ShadowMediaPlayer
{
	@Implementation
	@Override
	protected boolean isPlaying()
	{
		return super.isPlaying() && (isLooping() || getCurrentPositionRaw() < getDurationRaw());
	}
}
