/*
 * Dialog button handler for AlphabetActivity whose click body is empty, so choosing it leaves the
 * activity's state untouched.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.DialogInterface;

final class AlphabetCancelDialogListener implements DialogInterface.OnClickListener
{
	final AlphabetActivity activity;

	AlphabetCancelDialogListener (AlphabetActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
	}
}
