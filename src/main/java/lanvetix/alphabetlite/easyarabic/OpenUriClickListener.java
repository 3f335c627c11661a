/*
 * Dialog button handler that views the store address from the shared myApp instance through an
 * ACTION_VIEW intent.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUriClickListener implements DialogInterface.OnClickListener {

    final VoyellesActivity activity;
    OpenUriClickListener(VoyellesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // storeUrl is read at click time, so any later change to it takes effect.
        Uri uri = Uri.parse(myApp.getInstance().storeUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
