/*
 * Advances the alphabet sequence whenever an animation ends: unless AlphabetActivity's en_pause
 * flag is set, it increments iCompteur and then calls advance().
 */
package lanvetix.alphabetlite.easyarabic;

import android.view.animation.Animation;

final class AlphabetAnimationListener implements Animation.AnimationListener
{
	final AlphabetActivity activity;

	AlphabetAnimationListener (AlphabetActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart (Animation animation)
	{
	}

	@Override
	public final void onAnimationEnd (Animation animation)
	{
		// While paused, the counter stays where it is, so the sequence stops once the current
		// animation finishes.
		if (!activity.en_pause) {
		    activity.iCompteur++;
		    activity.advance();
		}
	}

	@Override
	public final void onAnimationRepeat (Animation animation)
	{
	}
}
