/*
 * Shows the full-screen main menu, starts the shared background music through myApp on creation
 * and again on restart, and opens one of four activities from the tapped item. The back key asks
 * for confirmation in a dialog whose buttons use separate listener classes.
 */
package lanvetix.alphabetlite.easyarabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_menu);
		myApp.getInstance().playMusic();
	}

	@Override
	protected void onRestart() {
		// AlphabetActivity stops the music in its onCreate, so it is started again when this
		// activity comes back.
		myApp.getInstance().playMusic();
		super.onRestart();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
			.setTitle(R.string.str_quitter)
			.setMessage(R.string.str_ask_quit)
			.setPositiveButton(android.R.string.ok, new MenuExitDialogListener(this))
			.setNegativeButton(android.R.string.cancel, new MenuCancelDialogListener(this)).create()
			.show();
			
		}
		// Returns false for every key, including back after the dialog is shown.
		return false;
	}

	public void go(View view) {
		switch (view.getId()) {
		case R.id.menu_alphabet:
			startActivity(new Intent(this, AlphabetActivity.class));
			break;
		case R.id.menu_ecriture:
			startActivity(new Intent(this, EcritureActivity.class));
			break;
		case R.id.menu_voyelle:
			startActivity(new Intent(this, VoyellesActivity.class));
			break;
		case R.id.menu_mot:
			startActivity(new Intent(this, MotsActivity.class));
			break;
		}
		// Runs for any view, even one whose id matches no case, so the menu closes even when
		// nothing was started.
		finish();
	}

}
