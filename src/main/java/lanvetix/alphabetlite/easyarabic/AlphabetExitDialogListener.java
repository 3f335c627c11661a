/*
 * Dialog button handler that finishes AlphabetActivity and then stops the app-wide background
 * music held by the myApp singleton.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.DialogInterface;

final class AlphabetExitDialogListener implements DialogInterface.OnClickListener
{
	final AlphabetActivity activity;

	AlphabetExitDialogListener (AlphabetActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
		// finish() only schedules the activity's teardown, so the music stop on the next line
		// still runs.
		activity.finish();
		myApp.getInstance().stopMusic();
	}
}
