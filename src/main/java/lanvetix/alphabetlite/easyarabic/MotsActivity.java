/*
 * Words screen: tapping one of 28 letter images plays that letter's sound and shows its object
 * picture and word picture. A replay button plays the row-1 sound for the letter chosen last.
 * resourceIds links the three per-letter resources by index, with letter n in column n-1, and
 * currentLetter carries the choice from affiche to lire_image. When myApp.unlocked is set, letters
 * 7 to 28 are dimmed on creation, and tapping one opens a purchase prompt instead. One MediaPlayer
 * field is replaced for every sound and released in onDestroy; Back opens a quit prompt, and the
 * return button goes to MenuActivity.
 */
package lanvetix.alphabetlite.easyarabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

public class MotsActivity extends Activity
{
	
	/** Variable for playing sound, used often */
	private MediaPlayer player = null;
	
	/** The currently selected letter */
	public int currentLetter = 1;
	
	/** Letter resource ids */
	public Integer[][] resourceIds = 
	{
		{R.drawable.objet_1, R.drawable.objet_2, R.drawable.objet_3, R.drawable.objet_4,
			R.drawable.objet_5, R.drawable.objet_6, R.drawable.objet_7, R.drawable.objet_8,
			R.drawable.objet_9, R.drawable.objet_10, R.drawable.objet_11, R.drawable.objet_12,
			R.drawable.objet_13, R.drawable.objet_14, R.drawable.objet_15, R.drawable.objet_16,
			R.drawable.objet_17, R.drawable.objet_18, R.drawable.objet_19, R.drawable.objet_20,
			R.drawable.objet_21, R.drawable.objet_22, R.drawable.objet_23, R.drawable.objet_24,
			R.drawable.objet_25, R.drawable.objet_26, R.drawable.objet_27, R.drawable.objet_28},
			
		{R.raw.mot_lettre_1, R.raw.mot_lettre_2, R.raw.mot_lettre_3, R.raw.mot_lettre_4,
			R.raw.mot_lettre_5, R.raw.mot_lettre_6, R.raw.mot_lettre_7, R.raw.mot_lettre_8,
			R.raw.mot_lettre_9, R.raw.mot_lettre_10, R.raw.mot_lettre_11, R.raw.mot_lettre_12,
			R.raw.mot_lettre_13, R.raw.mot_lettre_14, R.raw.mot_lettre_15, R.raw.mot_lettre_16,
			R.raw.mot_lettre_17, R.raw.mot_lettre_18, R.raw.mot_lettre_19, R.raw.mot_lettre_20,
			R.raw.mot_lettre_21, R.raw.mot_lettre_22, R.raw.mot_lettre_23, R.raw.mot_lettre_24,
			R.raw.mot_lettre_25, R.raw.mot_lettre_26, R.raw.mot_lettre_27, R.raw.mot_lettre_28},
		
		{R.drawable.mot_1, R.drawable.mot_2, R.drawable.mot_3, R.drawable.mot_4,
			R.drawable.mot_5, R.drawable.mot_6, R.drawable.mot_7, R.drawable.mot_8,
			R.drawable.mot_9, R.drawable.mot_10, R.drawable.mot_11, R.drawable.mot_12,
			R.drawable.mot_13, R.drawable.mot_14, R.drawable.mot_15, R.drawable.mot_16,
			R.drawable.mot_17, R.drawable.mot_18, R.drawable.mot_19, R.drawable.mot_20,
			R.drawable.mot_21, R.drawable.mot_22, R.drawable.mot_23, R.drawable.mot_24,
			R.drawable.mot_25, R.drawable.mot_26, R.drawable.mot_27, R.drawable.mot_28}
	};
	
	/** Array of IDs pointing to letter ImageViews */
	public int[] letterImageIds = { R.id.image_lettre_7, R.id.image_lettre_8, R.id.image_lettre_9, R.id.image_lettre_10,
			R.id.image_lettre_11, R.id.image_lettre_12, R.id.image_lettre_13, R.id.image_lettre_14,
			R.id.image_lettre_15, R.id.image_lettre_16, R.id.image_lettre_17, R.id.image_lettre_18,
			R.id.image_lettre_19, R.id.image_lettre_20, R.id.image_lettre_21, R.id.image_lettre_22,
			R.id.image_lettre_23, R.id.image_lettre_24, R.id.image_lettre_25, R.id.image_lettre_26,
			R.id.image_lettre_27, R.id.image_lettre_28};
	
	/**
	 * On Create
	 */
	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		// requestWindowFeature must come before setContentView, otherwise the platform throws, so
		// the window setup sits between super.onCreate and the layout.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_mots);	
		
		// Stop Background Music
		myApp.getInstance().stopMusic();
		
		// Set locked letter images to translucent mode
		if (myApp.unlocked)
		{
			// Any exception, such as a letter view missing from the layout, silently ends the loop
			// and leaves the remaining images opaque.
			try
			{
				// letterImageIds lists only letters 7 to 28, 22 ids in all, so letters 1 to 6 keep
				// full opacity.
				for(int i : letterImageIds)
				{
					ImageView img = findViewById(i);
					// setAlpha(int) takes 0 to 255, so 60 leaves each image about 24% opaque (60 /
					// 255 ≈ 0.235).
					img.setAlpha(60);
				}
			}
			catch(Exception e) {}
		}
	}
	
	
	/**
	 * Letter pressed
	 * @param v ImageView that has been pressed
	 */
	public void affiche(View v)
	{
		// Both branches repeat the same steps for each letter. A tap on letter n sets
		// currentLetter to n, plays raw lettre_n, and shows column n-1 of rows 0 and 2; for
		// example, letter 3 shows resourceIds[0][2] and resourceIds[2][2]. In this restricted
		// branch, only letters 1 to 6 are handled that way.
		if (myApp.unlocked)
		{
			switch(v.getId())
			{
				case R.id.image_lettre_1:
					currentLetter = 1;
					playSound(R.raw.lettre_1);
					showImages(resourceIds[0][0], resourceIds[2][0]);
					break;
					
				case R.id.image_lettre_2:
					currentLetter = 2;
					playSound(R.raw.lettre_2);
					showImages(resourceIds[0][1], resourceIds[2][1]);
					break;
					
				case R.id.image_lettre_3:
					currentLetter = 3;
					playSound(R.raw.lettre_3);
					showImages(resourceIds[0][2], resourceIds[2][2]);
					break;
					
				case R.id.image_lettre_4:
					currentLetter = 4;
					playSound(R.raw.lettre_4);
					showImages(resourceIds[0][3], resourceIds[2][3]);
					break;
					
				case R.id.image_lettre_5:
					currentLetter = 5;
					playSound(R.raw.lettre_5);
					showImages(resourceIds[0][4], resourceIds[2][4]);
					break;
					
				case R.id.image_lettre_6:
					currentLetter = 6;
					playSound(R.raw.lettre_6);
					showImages(resourceIds[0][5], resourceIds[2][5]);
					break;
				
				// Any other id reaching this handler, which means letters 7 to 28 here, opens the
				// purchase prompt instead of changing currentLetter or the pictures.
				default:
					{
	        			try
	        			{
	        				AlertDialog alert = new AlertDialog.Builder(this)
	        					    .setTitle(R.string.str_info)
	        					    .setMessage(R.string.str_achat)
	        					    .setPositiveButton(R.string.str_acheter, new MotsBuyDialogListener(this))
	        					    .setNegativeButton(R.string.str_achete_pas, new MotsBuyCancelListener(this))
	        					    .create();
	        			    
	        				alert.show();
	        			}
	        			catch (Exception e)
	        			{
	        				// A failure while building or showing the prompt is reported as a long
	        				// toast of the exception message rather than propagating.
	        				Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
	        			}
	        			break;
					}
			}
		}
		else
		{
			// This branch handles all 28 letters; an id not listed falls through the switch,
			// leaving currentLetter, the sound and the pictures unchanged.
			switch(v.getId())
			{
				case R.id.image_lettre_1:
					currentLetter = 1;
					playSound(R.raw.lettre_1);
					showImages(resourceIds[0][0], resourceIds[2][0]);
					break;
					
				case R.id.image_lettre_2:
					currentLetter = 2;
					playSound(R.raw.lettre_2);
					showImages(resourceIds[0][1], resourceIds[2][1]);
					break;
					
				case R.id.image_lettre_3:
					currentLetter = 3;
					playSound(R.raw.lettre_3);
					showImages(resourceIds[0][2], resourceIds[2][2]);
					break;
					
				case R.id.image_lettre_4:
					currentLetter = 4;
					playSound(R.raw.lettre_4);
					showImages(resourceIds[0][3], resourceIds[2][3]);
					break;
					
				case R.id.image_lettre_5:
					currentLetter = 5;
					playSound(R.raw.lettre_5);
					showImages(resourceIds[0][4], resourceIds[2][4]);
					break;
					
				case R.id.image_lettre_6:
					currentLetter = 6;
					playSound(R.raw.lettre_6);
					showImages(resourceIds[0][5], resourceIds[2][5]);
					break;
					
				case R.id.image_lettre_7:
					currentLetter = 7;
					playSound(R.raw.lettre_7);
					showImages(resourceIds[0][6], resourceIds[2][6]);
					break;
	
				case R.id.image_lettre_8:
					currentLetter = 8;
					playSound(R.raw.lettre_8);
					showImages(resourceIds[0][7], resourceIds[2][7]);
					break;
					
				case R.id.image_lettre_9:
					currentLetter = 9;
					playSound(R.raw.lettre_9);
					showImages(resourceIds[0][8], resourceIds[2][8]);
					break;
					
				case R.id.image_lettre_10:
					currentLetter = 10;
					playSound(R.raw.lettre_10);
					showImages(resourceIds[0][9], resourceIds[2][9]);
					break;
					
				case R.id.image_lettre_11:
					currentLetter = 11;
					playSound(R.raw.lettre_11);
					showImages(resourceIds[0][10], resourceIds[2][10]);
					break;
					
				case R.id.image_lettre_12:
					currentLetter = 12;
					playSound(R.raw.lettre_12);
					showImages(resourceIds[0][11], resourceIds[2][11]);
					break;
					
				case R.id.image_lettre_13:
					currentLetter = 13;
					playSound(R.raw.lettre_13);
					showImages(resourceIds[0][12], resourceIds[2][12]);
					break;
					
				case R.id.image_lettre_14:
					currentLetter = 14;
					playSound(R.raw.lettre_14);
					showImages(resourceIds[0][13], resourceIds[2][13]);
					break;
					
				case R.id.image_lettre_15:
					currentLetter = 15;
					playSound(R.raw.lettre_15);
					showImages(resourceIds[0][14], resourceIds[2][14]);
					break;
					
				case R.id.image_lettre_16:
					currentLetter = 16;
					playSound(R.raw.lettre_16);
					showImages(resourceIds[0][15], resourceIds[2][15]);
					break;
					
				case R.id.image_lettre_17:
					currentLetter = 17;
					playSound(R.raw.lettre_17);
					showImages(resourceIds[0][16], resourceIds[2][16]);
					break;
					
				case R.id.image_lettre_18:
					currentLetter = 18;
					playSound(R.raw.lettre_18);
					showImages(resourceIds[0][17], resourceIds[2][17]);
					break;
					
				case R.id.image_lettre_19:
					currentLetter = 19;
					playSound(R.raw.lettre_19);
					showImages(resourceIds[0][18], resourceIds[2][18]);
					break; 
					
				case R.id.image_lettre_20:
					currentLetter = 20;
					playSound(R.raw.lettre_20);
					showImages(resourceIds[0][19], resourceIds[2][19]);
					break; 
					
				case R.id.image_lettre_21:
					currentLetter = 21;
					playSound(R.raw.lettre_21);
					showImages(resourceIds[0][20], resourceIds[2][20]);
					break; 
					
				case R.id.image_lettre_22:
					currentLetter = 22;
					playSound(R.raw.lettre_22);
					showImages(resourceIds[0][21], resourceIds[2][21]);
					break; 
					
				case R.id.image_lettre_23:
					currentLetter = 23;
					playSound(R.raw.lettre_23);
					showImages(resourceIds[0][22], resourceIds[2][22]);
					break; 
					
				case R.id.image_lettre_24:
					currentLetter = 24;
					playSound(R.raw.lettre_24);
					showImages(resourceIds[0][23], resourceIds[2][23]);
					break; 
					
				case R.id.image_lettre_25:
					currentLetter = 25;
					playSound(R.raw.lettre_25);
					showImages(resourceIds[0][24], resourceIds[2][24]);
					break; 
					
				case R.id.image_lettre_26:
					currentLetter = 26;
					playSound(R.raw.lettre_26);
					showImages(resourceIds[0][25], resourceIds[2][25]);
					break; 
					
				case R.id.image_lettre_27:
					currentLetter = 27;
					playSound(R.raw.lettre_27);
					showImages(resourceIds[0][26], resourceIds[2][26]);
					break; 
					
				case R.id.image_lettre_28:
					currentLetter = 28;
					playSound(R.raw.lettre_28);
					showImages(resourceIds[0][27], resourceIds[2][27]);
					break; 
			}
		}
	}
	
	
	/**
	 * Play sound from resource
	 * @param sound Resource id of sound
	 */
	private void playSound(int sound)
	{
		// The previous player is stopped and released first, so only one sound plays at a time; a
		// quick second tap cuts the first sound off.
		if (player != null)
		{
			player.stop();
	        player.release();
		}
		// create() returns a player that is already prepared, so start() can follow at once; this
		// player stays in the field until the next sound or onDestroy.
		player = MediaPlayer.create(this, sound);
		player.start();
	}
	
	
	/**
	 * Releases the last sound's player when the screen goes away
	 */
	@Override
	protected void onDestroy()
	{
		// Only the latest player can still be held here, because playSound releases each earlier
		// one before replacing it.
		if (player != null)
			player.release();
		super.onDestroy();
	}
	
	
	/**
	 * Play letter sound again
	 * @param v Button that was pressed
	 */
	public void lire_image(View v)
	{
		// Passing false runs the button animation without the click sound, so only the replayed
		// sound is heard.
		myApp.getInstance().animateButton(v, false);
		// currentLetter is 1-based, so it is shifted down to a column index; for example, letter 7
		// plays resourceIds[1][6]. Before any tap it is 1, so resourceIds[1][0] plays.
		playSound(resourceIds[1][currentLetter - 1]);
	}


	/**
	 * Show pictures for a letter
	 * @param objectPicture Resource id of the object picture
	 * @param wordPicture Resource id of the word picture
	 */
	private void showImages (int objectPicture, int wordPicture)
	{
		// Both views are looked up in the current layout on every call; the object picture goes to
		// img_tableau and the word picture to img_mot.
		ImageView objectImage = findViewById(R.id.img_tableau);
        ImageView wordImage = findViewById(R.id.img_mot); 
        objectImage.setImageResource(objectPicture);
        wordImage.setImageResource(wordPicture);
	}
		

	/**
	 * Scroll up or down
	 * @param v View that was pressed
	 */
	public void scroll (View v)
	{
		// Initialize scrollview
		ScrollView scrollView = findViewById(R.id.scr_mots_lettres);
		// The height of the first letter image is the scroll step, so each press moves by one
		// image's height; before layout that height is 0, and the view does not move.
		ImageView img = findViewById(R.id.image_lettre_1);
		
		int scrollamount = img.getHeight();

		// Only the felche_haut view scrolls up; any other view passed in scrolls down by the same
		// amount.
		if (v.getId() == R.id.felche_haut)
			scrollView.smoothScrollBy(0, -scrollamount);
		else
			scrollView.smoothScrollBy(0, scrollamount);
	}
	
	
	/**
	 * Return to Main Menu
	 * @param v View that was pressed
	 */
	public void retour_acc(View v)
	{
		// true also plays the click sound along with the button animation before the screen
		// changes.
		myApp.getInstance().animateButton(v, true);
		
			// The menu is started before this activity finishes, so this screen is dropped from
			// the back stack.
			Intent intent = new Intent(this, MenuActivity.class);
			startActivity(intent);
			finish();
	}
	
	
	/**
	 * Hardware Button Pressed
	 * @param keyCode Code of the released key
	 * @param event Key event
	 */
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Acts on key release and only for Back: it shows the quit prompt and returns true, so the
		// default Back handling does not also close the activity. Other keys fall through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// OK goes to MotsExitDialogListener, which finishes the activity and stops the music;
			// Cancel goes to MotsQuitCancelListener, whose click does nothing.
			AlertDialog alert = new AlertDialog.Builder(this)
				    .setTitle(R.string.str_quitter)
				    .setMessage(R.string.str_ask_quit)
				    .setPositiveButton(android.R.string.ok, new MotsExitDialogListener(this))
				    .setNegativeButton(android.R.string.cancel, new MotsQuitCancelListener(this))
				    .create();
				    
			alert.show();
			return true;
	    }
	    return super.onKeyUp(keyCode, event);
	}
}
