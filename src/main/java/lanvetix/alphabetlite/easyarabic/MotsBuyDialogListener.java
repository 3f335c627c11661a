/*
 * Click handler for a dialog on the words screen that opens myApp's shared store address, letting
 * the system pick the app that shows it.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MotsBuyDialogListener implements DialogInterface.OnClickListener
{
	final MotsActivity activity;

	MotsBuyDialogListener (MotsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
		// ACTION_VIEW lets the system choose which app opens the store address.
		Uri uri = Uri.parse(myApp.getInstance().storeUrl);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        // The stored screen launches the intent because a dialog listener has no context of its
        // own; the pressed button index is ignored.
        activity.startActivity(marketIntent);
	}
}
