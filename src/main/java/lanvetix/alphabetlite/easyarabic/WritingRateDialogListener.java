package lanvetix.alphabetlite.easyarabic;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class WritingRateDialogListener implements DialogInterface.OnClickListener
{
	final EcritureActivity activity;

	WritingRateDialogListener (EcritureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
		// ACTION_VIEW lets the system choose which app opens the store address.
		Uri uri = Uri.parse(myApp.getInstance().storeUrl);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(marketIntent);
	}
}
