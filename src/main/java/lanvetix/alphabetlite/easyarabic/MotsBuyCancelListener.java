/*
 * Negative button of MotsActivity's purchase prompt; its empty click body leaves the words screen
 * and its state unchanged.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.DialogInterface;

final class MotsBuyCancelListener implements DialogInterface.OnClickListener
{
	final MotsActivity activity;

	MotsBuyCancelListener (MotsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
	}
}
