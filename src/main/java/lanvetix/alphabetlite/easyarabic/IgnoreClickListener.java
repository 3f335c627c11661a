/*
 * Dialog button handler that keeps a VoyellesActivity reference yet takes no action when its
 * button is clicked.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.DialogInterface;

final class IgnoreClickListener implements DialogInterface.OnClickListener {
    final VoyellesActivity activity;
    IgnoreClickListener(VoyellesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
