/*
 * Dialog button handler for EcritureActivity whose click body is empty, so choosing it changes no
 * activity state.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.DialogInterface;

final class WritingBuyCancelListener implements DialogInterface.OnClickListener
{
	final EcritureActivity activity;

	WritingBuyCancelListener (EcritureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
	}
}
