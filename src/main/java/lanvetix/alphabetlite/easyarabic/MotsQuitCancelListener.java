/*
 * Negative button of MotsActivity's quit prompt; the empty body keeps the words screen open and
 * changes no state.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.DialogInterface;

final class MotsQuitCancelListener implements DialogInterface.OnClickListener
{
	final MotsActivity activity;

	MotsQuitCancelListener (MotsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
	}
}
