/*
 * Dialog button handler that finishes the held VoyellesActivity and then stops the music that
 * plays across the app.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.DialogInterface;

final class ExitAppClickListener implements DialogInterface.OnClickListener {
    final VoyellesActivity activity;
    ExitAppClickListener(VoyellesActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
        // Music is stopped through the shared myApp singleton, not through the activity.
        myApp.getInstance().stopMusic();
    }
}
