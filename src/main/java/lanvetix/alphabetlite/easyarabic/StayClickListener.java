/*
 * Dialog button handler whose click method is empty, so choosing it takes no action on the held
 * VoyellesActivity.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.DialogInterface;

final class StayClickListener implements DialogInterface.OnClickListener {
    final VoyellesActivity activity;
    StayClickListener(VoyellesActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
