/*
 * Shows the title layout full screen with no title bar, and a tap on its root view opens the menu
 * and finishes this screen.
 */
package lanvetix.alphabetlite.easyarabic;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Title screen: a tap anywhere opens the menu.
 */
public class AppTitreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_app_titre);
		findViewById(R.id.titre_ecran).setOnClickListener(new AppTitreMenuClickListener(this));
	}

}
