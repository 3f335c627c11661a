/*
 * Shows the first layout full screen with no title bar, and a tap on its root view starts the
 * title screen and finishes this one.
 */
package lanvetix.alphabetlite.easyarabic;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * First screen: a tap anywhere opens the title screen.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		findViewById(R.id.main_ecran).setOnClickListener(new MainToTitleClickListener(this));
	}

}
