/*
 * Click handler that leaves the title screen for the menu: it starts MenuActivity, then finishes
 * AppTitreActivity so Back does not return to it.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.Intent;
import android.view.View;

final class AppTitreMenuClickListener implements View.OnClickListener
{
	final AppTitreActivity activity;

	AppTitreMenuClickListener (AppTitreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (View v)
	{
		Intent newActivity = new Intent(activity, MenuActivity.class);
		activity.startActivity(newActivity);
		activity.finish();
	}
}
