/*
 * Dialog button handler that finishes MenuActivity and then stops the background music owned by
 * the myApp singleton.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.DialogInterface;

final class MenuExitDialogListener implements DialogInterface.OnClickListener
{
	final MenuActivity activity;

	MenuExitDialogListener (MenuActivity activity)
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
