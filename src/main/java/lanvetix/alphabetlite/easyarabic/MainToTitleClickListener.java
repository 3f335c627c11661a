/*
 * Click handler that moves from MainActivity to AppTitreActivity, finishing MainActivity after
 * starting the title screen so it leaves the back stack.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.Intent;
import android.view.View;

final class MainToTitleClickListener implements View.OnClickListener
{
	final MainActivity activity;

	MainToTitleClickListener (MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (View v)
	{
		Intent newActivity = new Intent(activity, AppTitreActivity.class);
		activity.startActivity(newActivity);
		activity.finish();
	}
}
