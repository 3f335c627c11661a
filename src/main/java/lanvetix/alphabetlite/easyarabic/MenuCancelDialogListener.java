/*
 * Dialog button handler for MenuActivity whose click body is empty, so choosing it changes no
 * activity state.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.DialogInterface;

final class MenuCancelDialogListener implements DialogInterface.OnClickListener
{
	final MenuActivity activity;

	MenuCancelDialogListener (MenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
	}
}
