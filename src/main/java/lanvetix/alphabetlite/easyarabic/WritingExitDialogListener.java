/*
 * Dialog button handler that finishes EcritureActivity and then stops the background music owned
 * by the myApp singleton.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.DialogInterface;

final class WritingExitDialogListener implements DialogInterface.OnClickListener
{
	final EcritureActivity activity;

	WritingExitDialogListener (EcritureActivity activity)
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
