/*
 * Positive button of MotsActivity's Back-key quit prompt: it finishes the words screen and then
 * stops the app's background music.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.DialogInterface;

final class MotsExitDialogListener implements DialogInterface.OnClickListener
{
	final MotsActivity activity;

	MotsExitDialogListener (MotsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
		activity.finish();
		myApp.getInstance().stopMusic();
	}
}
