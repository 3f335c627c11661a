/*
 * Shows a screen where the user picks one of 28 letters, sees ten image variants of that letter,
 * taps a variant to hear it, and can play or pause a chant for the chosen letter. The constructor
 * builds one table per letter pairing drawable IDs with sound IDs. affiche stores the chosen
 * letter in currentLetter and loads its images; lire_voyelle and lireChant later read
 * currentLetter to pick sounds from those tables. Two MediaPlayer fields are shared: letterPlayer
 * for short sounds, replaced on every play, and chantPlayer, created on first use and released
 * whenever a new letter's images are shown. The unlocked flag on the myApp singleton is checked
 * both at creation and on every letter tap; when it is true, buttons 7 to 28 are dimmed and
 * tapping them opens a dialog instead of loading the letter.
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

/**
 * The activity is its own completion listener, so it is told when chantPlayer ends and can refresh
 * the chant button icon.
 */
public class VoyellesActivity extends Activity implements MediaPlayer.OnCompletionListener {

	/**
	 * letterPlayer holds at most one short sound at a time, because playLetterSound releases the
	 * old one before creating the next. chantPlayer stays null until lireChant first runs and
	 * returns to null through stopChant, so null means no chant is loaded.
	 */
	private MediaPlayer letterPlayer = null, chantPlayer = null;
	/**
	 * One-based index of the selected letter, 1 to 28. lire_voyelle switches on it and lireChant
	 * subtracts one from it to index chantSounds. Before any letter is tapped, both read letter
	 * 1's data.
	 */
	public int currentLetter = 1;

	/**
	 * Each table is Integer[2][10]. Row 0 holds the drawable IDs of the ten variants and row 1 the
	 * matching raw sound IDs in the same order, so column k of both rows describes variant k+1.
	 * showVoyelleImages receives row 0 and playVoyelleForView receives row 1.
	 */
	public Integer[][] letter1Resources, letter2Resources, letter3Resources,
	letter4Resources, letter5Resources, letter6Resources, letter7Resources,
	letter8Resources, letter9Resources, letter10Resources, letter11Resources,
	letter12Resources, letter13Resources, letter14Resources, letter15Resources,
	letter16Resources, letter17Resources, letter18Resources, letter19Resources,
	letter20Resources, letter21Resources, letter22Resources, letter23Resources,
	letter24Resources, letter25Resources, letter26Resources, letter27Resources,
	letter28Resources;

	/**
	 * Holds 28 chant sounds indexed by currentLetter - 1. For example, letter 5 reads
	 * chantSounds[4], which is chant_lettre_5.
	 */
	public Integer[] chantSounds;
	/**
	 * Holds the button IDs for letters 7 to 28 only, 22 entries. onCreate dims exactly these
	 * buttons.
	 */
	public int[] letterButtonIds;


	int letterGrid[][] = new int[28][2];

	/**
	 * Fills every lookup table when the object is built. The R fields are plain static ints, so no
	 * Context is needed yet.
	 */
	public VoyellesActivity() {
		// Letter 1's table. Drawable k in row 0 and sound k in row 1 both belong to
		// image_voyelle_(k+1), which is why each row must keep exactly ten entries in the same
		// order.
		letter1Resources = new Integer[][]{{R.drawable.lettre_1_voyelle_1,R.drawable.lettre_1_voyelle_2, 
			R.drawable.lettre_1_voyelle_3, R.drawable.lettre_1_voyelle_4, 
			R.drawable.lettre_1_voyelle_5, R.drawable.lettre_1_voyelle_6, 
			R.drawable.lettre_1_voyelle_7, R.drawable.lettre_1_voyelle_8, 
			R.drawable.lettre_1_voyelle_9, R.drawable.lettre_1_voyelle_10}, {
				R.raw.lettre_1_voyelle_1, R.raw.lettre_1_voyelle_2, R.raw.lettre_1_voyelle_3, 
				R.raw.lettre_1_voyelle_4, R.raw.lettre_1_voyelle_5, R.raw.lettre_1_voyelle_6, 
				R.raw.lettre_1_voyelle_7, R.raw.lettre_1_voyelle_8, R.raw.lettre_1_voyelle_9, 
				R.raw.lettre_1_voyelle_10}};
		letter2Resources = new Integer[][]{{R.drawable.lettre_2_voyelle_1,R.drawable.lettre_2_voyelle_2, 
			R.drawable.lettre_2_voyelle_3, R.drawable.lettre_2_voyelle_4,
			R.drawable.lettre_2_voyelle_5,R.drawable.lettre_2_voyelle_6, 
			R.drawable.lettre_2_voyelle_7, R.drawable.lettre_2_voyelle_8,
			R.drawable.lettre_2_voyelle_9, R.drawable.lettre_2_voyelle_10}, {
				R.raw.lettre_2_voyelle_1, R.raw.lettre_2_voyelle_2, R.raw.lettre_2_voyelle_3,
				R.raw.lettre_2_voyelle_4, R.raw.lettre_2_voyelle_5, R.raw.lettre_2_voyelle_6, 
				R.raw.lettre_2_voyelle_7, R.raw.lettre_2_voyelle_8, R.raw.lettre_2_voyelle_9,
				R.raw.lettre_2_voyelle_10}};
		letter3Resources = new Integer[][]{{R.drawable.lettre_3_voyelle_1,R.drawable.lettre_3_voyelle_2, 
			R.drawable.lettre_3_voyelle_3, R.drawable.lettre_3_voyelle_4, 
			R.drawable.lettre_3_voyelle_5, R.drawable.lettre_3_voyelle_6, 
			R.drawable.lettre_3_voyelle_7, R.drawable.lettre_3_voyelle_8, 
			R.drawable.lettre_3_voyelle_9, R.drawable.lettre_3_voyelle_10}, {
				R.raw.lettre_3_voyelle_1, R.raw.lettre_3_voyelle_2, R.raw.lettre_3_voyelle_3, 
				R.raw.lettre_3_voyelle_4, R.raw.lettre_3_voyelle_5, R.raw.lettre_3_voyelle_6, 
				R.raw.lettre_3_voyelle_7, R.raw.lettre_3_voyelle_8, R.raw.lettre_3_voyelle_9, 
				R.raw.lettre_3_voyelle_10}};
		letter4Resources = new Integer[][]{{R.drawable.lettre_4_voyelle_1,R.drawable.lettre_4_voyelle_2, 
			R.drawable.lettre_4_voyelle_3, R.drawable.lettre_4_voyelle_4, 
			R.drawable.lettre_4_voyelle_5, R.drawable.lettre_4_voyelle_6, 
			R.drawable.lettre_4_voyelle_7, R.drawable.lettre_4_voyelle_8, 
			R.drawable.lettre_4_voyelle_9, R.drawable.lettre_4_voyelle_10}, {
				R.raw.lettre_4_voyelle_1, R.raw.lettre_4_voyelle_2, R.raw.lettre_4_voyelle_3,
				R.raw.lettre_4_voyelle_4, R.raw.lettre_4_voyelle_5, R.raw.lettre_4_voyelle_6,
				R.raw.lettre_4_voyelle_7, R.raw.lettre_4_voyelle_8, R.raw.lettre_4_voyelle_9,
				R.raw.lettre_4_voyelle_10}};
		letter5Resources = new Integer[][]{{R.drawable.lettre_5_voyelle_1,R.drawable.lettre_5_voyelle_2, 
			R.drawable.lettre_5_voyelle_3, R.drawable.lettre_5_voyelle_4, 
			R.drawable.lettre_5_voyelle_5, R.drawable.lettre_5_voyelle_6, 
			R.drawable.lettre_5_voyelle_7, R.drawable.lettre_5_voyelle_8, 
			R.drawable.lettre_5_voyelle_9, R.drawable.lettre_5_voyelle_10}, {
				R.raw.lettre_5_voyelle_1, R.raw.lettre_5_voyelle_2, R.raw.lettre_5_voyelle_3,
				R.raw.lettre_5_voyelle_4, R.raw.lettre_5_voyelle_5, R.raw.lettre_5_voyelle_6,
				R.raw.lettre_5_voyelle_7, R.raw.lettre_5_voyelle_8, R.raw.lettre_5_voyelle_9,
				R.raw.lettre_5_voyelle_10}};
		letter6Resources = new Integer[][]{{R.drawable.lettre_6_voyelle_1,R.drawable.lettre_6_voyelle_2, 
			R.drawable.lettre_6_voyelle_3, R.drawable.lettre_6_voyelle_4, 
			R.drawable.lettre_6_voyelle_5, R.drawable.lettre_6_voyelle_6, 
			R.drawable.lettre_6_voyelle_7, R.drawable.lettre_6_voyelle_8, 
			R.drawable.lettre_6_voyelle_9, R.drawable.lettre_6_voyelle_10}, {
				R.raw.lettre_6_voyelle_1, R.raw.lettre_6_voyelle_2, R.raw.lettre_6_voyelle_3,
				R.raw.lettre_6_voyelle_4, R.raw.lettre_6_voyelle_5, R.raw.lettre_6_voyelle_6,
				R.raw.lettre_6_voyelle_7, R.raw.lettre_6_voyelle_8, R.raw.lettre_6_voyelle_9,
				R.raw.lettre_6_voyelle_10}};
		letter7Resources = new Integer[][]{{R.drawable.lettre_7_voyelle_1,R.drawable.lettre_7_voyelle_2, 
			R.drawable.lettre_7_voyelle_3, R.drawable.lettre_7_voyelle_4, 
			R.drawable.lettre_7_voyelle_5, R.drawable.lettre_7_voyelle_6, 
			R.drawable.lettre_7_voyelle_7, R.drawable.lettre_7_voyelle_8, 
			R.drawable.lettre_7_voyelle_9, R.drawable.lettre_7_voyelle_10}, {
				R.raw.lettre_7_voyelle_1, R.raw.lettre_7_voyelle_2, R.raw.lettre_7_voyelle_3,
				R.raw.lettre_7_voyelle_4, R.raw.lettre_7_voyelle_5, R.raw.lettre_7_voyelle_6,
				R.raw.lettre_7_voyelle_7, R.raw.lettre_7_voyelle_8, R.raw.lettre_7_voyelle_9,
				R.raw.lettre_7_voyelle_10}};
		letter8Resources = new Integer[][]{{R.drawable.lettre_8_voyelle_1,R.drawable.lettre_8_voyelle_2, 
			R.drawable.lettre_8_voyelle_3, R.drawable.lettre_8_voyelle_4, 
			R.drawable.lettre_8_voyelle_5, R.drawable.lettre_8_voyelle_6, 
			R.drawable.lettre_8_voyelle_7, R.drawable.lettre_8_voyelle_8, 
			R.drawable.lettre_8_voyelle_9, R.drawable.lettre_8_voyelle_10}, {
				R.raw.lettre_8_voyelle_1, R.raw.lettre_8_voyelle_2, R.raw.lettre_8_voyelle_3,
				R.raw.lettre_8_voyelle_4, R.raw.lettre_8_voyelle_5, R.raw.lettre_8_voyelle_6,
				R.raw.lettre_8_voyelle_7, R.raw.lettre_8_voyelle_8, R.raw.lettre_8_voyelle_9,
				R.raw.lettre_8_voyelle_10}};
		letter9Resources = new Integer[][]{{R.drawable.lettre_9_voyelle_1,R.drawable.lettre_9_voyelle_2, 
			R.drawable.lettre_9_voyelle_3, R.drawable.lettre_9_voyelle_4, 
			R.drawable.lettre_9_voyelle_5, R.drawable.lettre_9_voyelle_6, 
			R.drawable.lettre_9_voyelle_7, R.drawable.lettre_9_voyelle_8, 
			R.drawable.lettre_9_voyelle_9, R.drawable.lettre_9_voyelle_10}, {
				R.raw.lettre_9_voyelle_1, R.raw.lettre_9_voyelle_2, R.raw.lettre_9_voyelle_3,
				R.raw.lettre_9_voyelle_4, R.raw.lettre_9_voyelle_5, R.raw.lettre_9_voyelle_6,
				R.raw.lettre_9_voyelle_7, R.raw.lettre_9_voyelle_8, R.raw.lettre_9_voyelle_9,
				R.raw.lettre_9_voyelle_10}};
		letter10Resources = new Integer[][]{{R.drawable.lettre_10_voyelle_1,R.drawable.lettre_10_voyelle_2, 
			R.drawable.lettre_10_voyelle_3, R.drawable.lettre_10_voyelle_4, 
			R.drawable.lettre_10_voyelle_5, R.drawable.lettre_10_voyelle_6, 
			R.drawable.lettre_10_voyelle_7, R.drawable.lettre_10_voyelle_8, 
			R.drawable.lettre_10_voyelle_9, R.drawable.lettre_10_voyelle_10}, {
				R.raw.lettre_10_voyelle_1, R.raw.lettre_10_voyelle_2, R.raw.lettre_10_voyelle_3,
				R.raw.lettre_10_voyelle_4, R.raw.lettre_10_voyelle_5, R.raw.lettre_10_voyelle_6,
				R.raw.lettre_10_voyelle_7, R.raw.lettre_10_voyelle_8, R.raw.lettre_10_voyelle_9,
				R.raw.lettre_10_voyelle_10}};
		letter11Resources = new Integer[][]{{R.drawable.lettre_11_voyelle_1,R.drawable.lettre_11_voyelle_2, 
			R.drawable.lettre_11_voyelle_3, R.drawable.lettre_11_voyelle_4, 
			R.drawable.lettre_11_voyelle_5, R.drawable.lettre_11_voyelle_6, 
			R.drawable.lettre_11_voyelle_7, R.drawable.lettre_11_voyelle_8, 
			R.drawable.lettre_11_voyelle_9, R.drawable.lettre_11_voyelle_10}, {
				R.raw.lettre_11_voyelle_1, R.raw.lettre_11_voyelle_2, R.raw.lettre_11_voyelle_3,
				R.raw.lettre_11_voyelle_4, R.raw.lettre_11_voyelle_5, R.raw.lettre_11_voyelle_6,
				R.raw.lettre_11_voyelle_7, R.raw.lettre_11_voyelle_8, R.raw.lettre_11_voyelle_9,
				R.raw.lettre_11_voyelle_10}};
		letter12Resources = new Integer[][]{{R.drawable.lettre_12_voyelle_1,R.drawable.lettre_12_voyelle_2, 
			R.drawable.lettre_12_voyelle_3, R.drawable.lettre_12_voyelle_4, 
			R.drawable.lettre_12_voyelle_5, R.drawable.lettre_12_voyelle_6, 
			R.drawable.lettre_12_voyelle_7, R.drawable.lettre_12_voyelle_8, 
			R.drawable.lettre_12_voyelle_9, R.drawable.lettre_12_voyelle_10}, {
				R.raw.lettre_12_voyelle_1, R.raw.lettre_12_voyelle_2, R.raw.lettre_12_voyelle_3,
				R.raw.lettre_12_voyelle_4, R.raw.lettre_12_voyelle_5, R.raw.lettre_12_voyelle_6,
				R.raw.lettre_12_voyelle_7, R.raw.lettre_12_voyelle_8, R.raw.lettre_12_voyelle_9,
				R.raw.lettre_12_voyelle_10}};
		letter13Resources = new Integer[][]{{R.drawable.lettre_13_voyelle_1,R.drawable.lettre_13_voyelle_2, 
			R.drawable.lettre_13_voyelle_3, R.drawable.lettre_13_voyelle_4, 
			R.drawable.lettre_13_voyelle_5, R.drawable.lettre_13_voyelle_6, 
			R.drawable.lettre_13_voyelle_7, R.drawable.lettre_13_voyelle_8, 
			R.drawable.lettre_13_voyelle_9, R.drawable.lettre_13_voyelle_10}, {
				R.raw.lettre_13_voyelle_1, R.raw.lettre_13_voyelle_2, R.raw.lettre_13_voyelle_3,
				R.raw.lettre_13_voyelle_4, R.raw.lettre_13_voyelle_5, R.raw.lettre_13_voyelle_6,
				R.raw.lettre_13_voyelle_7, R.raw.lettre_13_voyelle_8, R.raw.lettre_13_voyelle_9,
				R.raw.lettre_13_voyelle_10}};
		letter14Resources = new Integer[][]{{R.drawable.lettre_14_voyelle_1,R.drawable.lettre_14_voyelle_2, 
			R.drawable.lettre_14_voyelle_3, R.drawable.lettre_14_voyelle_4, 
			R.drawable.lettre_14_voyelle_5, R.drawable.lettre_14_voyelle_6, 
			R.drawable.lettre_14_voyelle_7, R.drawable.lettre_14_voyelle_8, 
			R.drawable.lettre_14_voyelle_9, R.drawable.lettre_14_voyelle_10}, {
				R.raw.lettre_14_voyelle_1, R.raw.lettre_14_voyelle_2, R.raw.lettre_14_voyelle_3,
				R.raw.lettre_14_voyelle_4, R.raw.lettre_14_voyelle_5, R.raw.lettre_14_voyelle_6,
				R.raw.lettre_14_voyelle_7, R.raw.lettre_14_voyelle_8, R.raw.lettre_14_voyelle_9,
				R.raw.lettre_14_voyelle_10}};
		letter15Resources = new Integer[][]{{R.drawable.lettre_15_voyelle_1,R.drawable.lettre_15_voyelle_2, 
			R.drawable.lettre_15_voyelle_3, R.drawable.lettre_15_voyelle_4, 
			R.drawable.lettre_15_voyelle_5, R.drawable.lettre_15_voyelle_6, 
			R.drawable.lettre_15_voyelle_7, R.drawable.lettre_15_voyelle_8, 
			R.drawable.lettre_15_voyelle_9, R.drawable.lettre_15_voyelle_10}, {
				R.raw.lettre_15_voyelle_1, R.raw.lettre_15_voyelle_2, R.raw.lettre_15_voyelle_3,
				R.raw.lettre_15_voyelle_4, R.raw.lettre_15_voyelle_5, R.raw.lettre_15_voyelle_6,
				R.raw.lettre_15_voyelle_7, R.raw.lettre_15_voyelle_8, R.raw.lettre_15_voyelle_9,
				R.raw.lettre_15_voyelle_10}};
		letter16Resources = new Integer[][]{{R.drawable.lettre_16_voyelle_1,R.drawable.lettre_16_voyelle_2, 
			R.drawable.lettre_16_voyelle_3, R.drawable.lettre_16_voyelle_4, 
			R.drawable.lettre_16_voyelle_5, R.drawable.lettre_16_voyelle_6, 
			R.drawable.lettre_16_voyelle_7, R.drawable.lettre_16_voyelle_8, 
			R.drawable.lettre_16_voyelle_9, R.drawable.lettre_16_voyelle_10}, {
				R.raw.lettre_16_voyelle_1, R.raw.lettre_16_voyelle_2, R.raw.lettre_16_voyelle_3,
				R.raw.lettre_16_voyelle_4, R.raw.lettre_16_voyelle_5, R.raw.lettre_16_voyelle_6,
				R.raw.lettre_16_voyelle_7, R.raw.lettre_16_voyelle_8, R.raw.lettre_16_voyelle_9,
				R.raw.lettre_16_voyelle_10}};
		letter17Resources = new Integer[][]{{R.drawable.lettre_17_voyelle_1,R.drawable.lettre_17_voyelle_2, 
			R.drawable.lettre_17_voyelle_3, R.drawable.lettre_17_voyelle_4, 
			R.drawable.lettre_17_voyelle_5, R.drawable.lettre_17_voyelle_6, 
			R.drawable.lettre_17_voyelle_7, R.drawable.lettre_17_voyelle_8, 
			R.drawable.lettre_17_voyelle_9, R.drawable.lettre_17_voyelle_10}, {
				R.raw.lettre_17_voyelle_1, R.raw.lettre_17_voyelle_2, R.raw.lettre_17_voyelle_3,
				R.raw.lettre_17_voyelle_4, R.raw.lettre_17_voyelle_5, R.raw.lettre_17_voyelle_6,
				R.raw.lettre_17_voyelle_7, R.raw.lettre_17_voyelle_8, R.raw.lettre_17_voyelle_9,
				R.raw.lettre_17_voyelle_10}};
		letter18Resources = new Integer[][]{{R.drawable.lettre_18_voyelle_1,R.drawable.lettre_18_voyelle_2, 
			R.drawable.lettre_18_voyelle_3, R.drawable.lettre_18_voyelle_4, 
			R.drawable.lettre_18_voyelle_5, R.drawable.lettre_18_voyelle_6, 
			R.drawable.lettre_18_voyelle_7, R.drawable.lettre_18_voyelle_8, 
			R.drawable.lettre_18_voyelle_9, R.drawable.lettre_18_voyelle_10}, {
				R.raw.lettre_18_voyelle_1, R.raw.lettre_18_voyelle_2, R.raw.lettre_18_voyelle_3,
				R.raw.lettre_18_voyelle_4, R.raw.lettre_18_voyelle_5, R.raw.lettre_18_voyelle_6,
				R.raw.lettre_18_voyelle_7, R.raw.lettre_18_voyelle_8, R.raw.lettre_18_voyelle_9,
				R.raw.lettre_18_voyelle_10}};
		letter19Resources = new Integer[][]{{R.drawable.lettre_19_voyelle_1,R.drawable.lettre_19_voyelle_2, 
			R.drawable.lettre_19_voyelle_3, R.drawable.lettre_19_voyelle_4, 
			R.drawable.lettre_19_voyelle_5, R.drawable.lettre_19_voyelle_6, 
			R.drawable.lettre_19_voyelle_7, R.drawable.lettre_19_voyelle_8, 
			R.drawable.lettre_19_voyelle_9, R.drawable.lettre_19_voyelle_10}, {
				R.raw.lettre_19_voyelle_1, R.raw.lettre_19_voyelle_2, R.raw.lettre_19_voyelle_3,
				R.raw.lettre_19_voyelle_4, R.raw.lettre_19_voyelle_5, R.raw.lettre_19_voyelle_6,
				R.raw.lettre_19_voyelle_7, R.raw.lettre_19_voyelle_8, R.raw.lettre_19_voyelle_9,
				R.raw.lettre_19_voyelle_10}};
		letter20Resources = new Integer[][]{{R.drawable.lettre_20_voyelle_1,R.drawable.lettre_20_voyelle_2, 
			R.drawable.lettre_20_voyelle_3, R.drawable.lettre_20_voyelle_4, 
			R.drawable.lettre_20_voyelle_5, R.drawable.lettre_20_voyelle_6, 
			R.drawable.lettre_20_voyelle_7, R.drawable.lettre_20_voyelle_8, 
			R.drawable.lettre_20_voyelle_9, R.drawable.lettre_20_voyelle_10}, {
				R.raw.lettre_20_voyelle_1, R.raw.lettre_20_voyelle_2, R.raw.lettre_20_voyelle_3,
				R.raw.lettre_20_voyelle_4, R.raw.lettre_20_voyelle_5, R.raw.lettre_20_voyelle_6,
				R.raw.lettre_20_voyelle_7, R.raw.lettre_20_voyelle_8, R.raw.lettre_20_voyelle_9,
				R.raw.lettre_20_voyelle_10}};
		letter21Resources = new Integer[][]{{R.drawable.lettre_21_voyelle_1,R.drawable.lettre_21_voyelle_2, 
			R.drawable.lettre_21_voyelle_3, R.drawable.lettre_21_voyelle_4, 
			R.drawable.lettre_21_voyelle_5, R.drawable.lettre_21_voyelle_6, 
			R.drawable.lettre_21_voyelle_7, R.drawable.lettre_21_voyelle_8, 
			R.drawable.lettre_21_voyelle_9, R.drawable.lettre_21_voyelle_10}, {
				R.raw.lettre_21_voyelle_1, R.raw.lettre_21_voyelle_2, R.raw.lettre_21_voyelle_3,
				R.raw.lettre_21_voyelle_4, R.raw.lettre_21_voyelle_5, R.raw.lettre_21_voyelle_6,
				R.raw.lettre_21_voyelle_7, R.raw.lettre_21_voyelle_8, R.raw.lettre_21_voyelle_9,
				R.raw.lettre_21_voyelle_10}};
		letter22Resources = new Integer[][]{{R.drawable.lettre_22_voyelle_1,R.drawable.lettre_22_voyelle_2, 
			R.drawable.lettre_22_voyelle_3, R.drawable.lettre_22_voyelle_4, 
			R.drawable.lettre_22_voyelle_5, R.drawable.lettre_22_voyelle_6, 
			R.drawable.lettre_22_voyelle_7, R.drawable.lettre_22_voyelle_8, 
			R.drawable.lettre_22_voyelle_9, R.drawable.lettre_22_voyelle_10}, {
				R.raw.lettre_22_voyelle_1, R.raw.lettre_22_voyelle_2, R.raw.lettre_22_voyelle_3,
				R.raw.lettre_22_voyelle_4, R.raw.lettre_22_voyelle_5, R.raw.lettre_22_voyelle_6,
				R.raw.lettre_22_voyelle_7, R.raw.lettre_22_voyelle_8, R.raw.lettre_22_voyelle_9,
				R.raw.lettre_22_voyelle_10}};
		letter23Resources = new Integer[][]{{R.drawable.lettre_23_voyelle_1,R.drawable.lettre_23_voyelle_2, 
			R.drawable.lettre_23_voyelle_3, R.drawable.lettre_23_voyelle_4, 
			R.drawable.lettre_23_voyelle_5, R.drawable.lettre_23_voyelle_6, 
			R.drawable.lettre_23_voyelle_7, R.drawable.lettre_23_voyelle_8, 
			R.drawable.lettre_23_voyelle_9, R.drawable.lettre_23_voyelle_10}, {
				R.raw.lettre_23_voyelle_1, R.raw.lettre_23_voyelle_2, R.raw.lettre_23_voyelle_3,
				R.raw.lettre_23_voyelle_4, R.raw.lettre_23_voyelle_5, R.raw.lettre_23_voyelle_6,
				R.raw.lettre_23_voyelle_7, R.raw.lettre_23_voyelle_8, R.raw.lettre_23_voyelle_9,
				R.raw.lettre_23_voyelle_10}};
		letter24Resources = new Integer[][]{{R.drawable.lettre_24_voyelle_1,R.drawable.lettre_24_voyelle_2, 
			R.drawable.lettre_24_voyelle_3, R.drawable.lettre_24_voyelle_4, 
			R.drawable.lettre_24_voyelle_5, R.drawable.lettre_24_voyelle_6, 
			R.drawable.lettre_24_voyelle_7, R.drawable.lettre_24_voyelle_8, 
			R.drawable.lettre_24_voyelle_9, R.drawable.lettre_24_voyelle_10}, {
				R.raw.lettre_24_voyelle_1, R.raw.lettre_24_voyelle_2, R.raw.lettre_24_voyelle_3,
				R.raw.lettre_24_voyelle_4, R.raw.lettre_24_voyelle_5, R.raw.lettre_24_voyelle_6,
				R.raw.lettre_24_voyelle_7, R.raw.lettre_24_voyelle_8, R.raw.lettre_24_voyelle_9,
				R.raw.lettre_24_voyelle_10}};
		letter25Resources = new Integer[][]{{R.drawable.lettre_25_voyelle_1,R.drawable.lettre_25_voyelle_2, 
			R.drawable.lettre_25_voyelle_3, R.drawable.lettre_25_voyelle_4, 
			R.drawable.lettre_25_voyelle_5, R.drawable.lettre_25_voyelle_6, 
			R.drawable.lettre_25_voyelle_7, R.drawable.lettre_25_voyelle_8, 
			R.drawable.lettre_25_voyelle_9, R.drawable.lettre_25_voyelle_10}, {
				R.raw.lettre_25_voyelle_1, R.raw.lettre_25_voyelle_2, R.raw.lettre_25_voyelle_3,
				R.raw.lettre_25_voyelle_4, R.raw.lettre_25_voyelle_5, R.raw.lettre_25_voyelle_6,
				R.raw.lettre_25_voyelle_7, R.raw.lettre_25_voyelle_8, R.raw.lettre_25_voyelle_9,
				R.raw.lettre_25_voyelle_10}};
		letter26Resources = new Integer[][]{{R.drawable.lettre_26_voyelle_1,R.drawable.lettre_26_voyelle_2, 
			R.drawable.lettre_26_voyelle_3, R.drawable.lettre_26_voyelle_4, 
			R.drawable.lettre_26_voyelle_5, R.drawable.lettre_26_voyelle_6, 
			R.drawable.lettre_26_voyelle_7, R.drawable.lettre_26_voyelle_8, 
			R.drawable.lettre_26_voyelle_9, R.drawable.lettre_26_voyelle_10}, {
				R.raw.lettre_26_voyelle_1, R.raw.lettre_26_voyelle_2, R.raw.lettre_26_voyelle_3,
				R.raw.lettre_26_voyelle_4, R.raw.lettre_26_voyelle_5, R.raw.lettre_26_voyelle_6,
				R.raw.lettre_26_voyelle_7, R.raw.lettre_26_voyelle_8, R.raw.lettre_26_voyelle_9,
				R.raw.lettre_26_voyelle_10}};
		letter27Resources = new Integer[][]{{R.drawable.lettre_27_voyelle_1,R.drawable.lettre_27_voyelle_2, 
			R.drawable.lettre_27_voyelle_3, R.drawable.lettre_27_voyelle_4, 
			R.drawable.lettre_27_voyelle_5, R.drawable.lettre_27_voyelle_6, 
			R.drawable.lettre_27_voyelle_7, R.drawable.lettre_27_voyelle_8, 
			R.drawable.lettre_27_voyelle_9, R.drawable.lettre_27_voyelle_10}, {
				R.raw.lettre_27_voyelle_1, R.raw.lettre_27_voyelle_2, R.raw.lettre_27_voyelle_3,
				R.raw.lettre_27_voyelle_4, R.raw.lettre_27_voyelle_5, R.raw.lettre_27_voyelle_6,
				R.raw.lettre_27_voyelle_7, R.raw.lettre_27_voyelle_8, R.raw.lettre_27_voyelle_9,
				R.raw.lettre_27_voyelle_10}};
		// The last of the 28 tables. The table count must match the 28 cases in lire_voyelle and
		// affiche and the 28 entries of chantSounds.
		letter28Resources = new Integer[][]{{R.drawable.lettre_28_voyelle_1,R.drawable.lettre_28_voyelle_2, 
			R.drawable.lettre_28_voyelle_3, R.drawable.lettre_28_voyelle_4, 
			R.drawable.lettre_28_voyelle_5, R.drawable.lettre_28_voyelle_6, 
			R.drawable.lettre_28_voyelle_7, R.drawable.lettre_28_voyelle_8, 
			R.drawable.lettre_28_voyelle_9, R.drawable.lettre_28_voyelle_10}, {
				R.raw.lettre_28_voyelle_1, R.raw.lettre_28_voyelle_2, R.raw.lettre_28_voyelle_3, R.raw.lettre_28_voyelle_4, R.raw.lettre_28_voyelle_5, R.raw.lettre_28_voyelle_6, R.raw.lettre_28_voyelle_7, R.raw.lettre_28_voyelle_8, R.raw.lettre_28_voyelle_9, R.raw.lettre_28_voyelle_10}};

		// Lookup is by position, so entries must stay in letter order: entry i is the chant for
		// letter i+1.
		chantSounds = new Integer[] {R.raw.chant_lettre_1, R.raw.chant_lettre_2, 
			R.raw.chant_lettre_3, R.raw.chant_lettre_4, R.raw.chant_lettre_5, 
			R.raw.chant_lettre_6, R.raw.chant_lettre_7, R.raw.chant_lettre_8,
			R.raw.chant_lettre_9, R.raw.chant_lettre_10, R.raw.chant_lettre_11, 
			R.raw.chant_lettre_12, R.raw.chant_lettre_13, R.raw.chant_lettre_14, 
			R.raw.chant_lettre_15, R.raw.chant_lettre_16, R.raw.chant_lettre_17, 
			R.raw.chant_lettre_18, R.raw.chant_lettre_19, R.raw.chant_lettre_20, 
			R.raw.chant_lettre_21, R.raw.chant_lettre_22, R.raw.chant_lettre_23, 
			R.raw.chant_lettre_24, R.raw.chant_lettre_25, R.raw.chant_lettre_26, 
			R.raw.chant_lettre_27, R.raw.chant_lettre_28};


		// The list starts at lettre_seule_7, so letters 1 to 6 are never dimmed. This matches the
		// six letters affiche still loads when unlocked is true.
		letterButtonIds = new int[]{R.id.lettre_seule_7, R.id.lettre_seule_8, 
			R.id.lettre_seule_9, R.id.lettre_seule_10, R.id.lettre_seule_11, 
			R.id.lettre_seule_12, R.id.lettre_seule_13, R.id.lettre_seule_14, 
			R.id.lettre_seule_15, R.id.lettre_seule_16, R.id.lettre_seule_17, 
			R.id.lettre_seule_18, R.id.lettre_seule_19, R.id.lettre_seule_20, 
			R.id.lettre_seule_21, R.id.lettre_seule_22, R.id.lettre_seule_23, 
			R.id.lettre_seule_24, R.id.lettre_seule_25, R.id.lettre_seule_26, 
			R.id.lettre_seule_27, R.id.lettre_seule_28};
	}

	/**
	 * Sets up a full-screen window with no title, loads the layout, silences the app-wide music
	 * and, depending on the unlocked flag, dims buttons 7 to 28.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; calling it afterwards makes
		// Android throw. The order of these lines keeps that rule.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The FLAG_FULLSCREEN flag hides the status bar for this window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_voyelles);
		// Stops the shared background music, so only this screen's letter and chant sounds are
		// heard.
		myApp.getInstance().stopMusic();

		// dims the letters 7 to 28
		if(myApp.getInstance().unlocked){
			// Any exception, for example from an ID whose view is missing or is not an ImageView,
			// is swallowed. Because the whole loop sits inside the try, a failure also leaves
			// every later button undimmed.
			try{
				// setAlpha(int) takes 0 to 255, so 60 leaves roughly 24% opacity (60 / 255 ≈
				// 0.235).
				for(int id:letterButtonIds){
					((ImageView)findViewById(id)).setAlpha(60);
				}
			}catch(Exception e){};
		}

	}

	/**
	 * Puts resources[k] into image_voyelle_(k+1) for k from 0 to 9. The array needs at least ten
	 * entries, or indexing throws ArrayIndexOutOfBoundsException.
	 */
	private void showVoyelleImages(Integer[] resources) {
		// Stopping the chant first releases the previous letter's player. The next lireChant call
		// then builds a player for the new currentLetter instead of resuming the old letter's
		// chant.
		stopChant();
		ImageView imgViewVoyelle1 = findViewById(R.id.image_voyelle_1), 
		imgViewVoyelle2 = findViewById(R.id.image_voyelle_2), 
		imgViewVoyelle3 = findViewById(R.id.image_voyelle_3),
		imgViewVoyelle4 = findViewById(R.id.image_voyelle_4), 
		imgViewVoyelle5 = findViewById(R.id.image_voyelle_5), 
		imgViewVoyelle6 = findViewById(R.id.image_voyelle_6),
		imgViewVoyelle7 = findViewById(R.id.image_voyelle_7),
		imgViewVoyelle8 = findViewById(R.id.image_voyelle_8),
		imgViewVoyelle9 = findViewById(R.id.image_voyelle_9),
		imgViewVoyelle10 = findViewById(R.id.image_voyelle_10);

		imgViewVoyelle1.setImageResource(resources[0]);
		imgViewVoyelle2.setImageResource(resources[1]);
		imgViewVoyelle3.setImageResource(resources[2]);
		imgViewVoyelle4.setImageResource(resources[3]);
		imgViewVoyelle5.setImageResource(resources[4]);
		imgViewVoyelle6.setImageResource(resources[5]);
		imgViewVoyelle7.setImageResource(resources[6]);
		imgViewVoyelle8.setImageResource(resources[7]);
		imgViewVoyelle9.setImageResource(resources[8]);
		imgViewVoyelle10.setImageResource(resources[9]);
	}

	/**
	 * Click handler for the ten variant images. It passes row 1, the sounds, of the current
	 * letter's table together with the tapped view's ID to playVoyelleForView.
	 */
	public void lire_voyelle(View v) {
		// The tap animation runs only when no chant is playing. This mirrors playLetterSound,
		// which also plays nothing while the chant plays.
		if (chantPlayer == null || !chantPlayer.isPlaying()){
			myApp.getInstance().animateButton(v, false);
		}
		// A currentLetter outside 1 to 28 matches no case and plays nothing. Only affiche changes
		// the value, and only to 1 to 28.
		switch(currentLetter){
		case 1:  
			playVoyelleForView(letter1Resources[1], v.getId());
			break;
		case 2:  
			playVoyelleForView(letter2Resources[1], v.getId());
			break;
		case 3:  
			playVoyelleForView(letter3Resources[1], v.getId());
			break;
		case 4:  
			playVoyelleForView(letter4Resources[1], v.getId());
			break;
		case 5:  
			playVoyelleForView(letter5Resources[1], v.getId());
			break;
		case 6:  
			playVoyelleForView(letter6Resources[1], v.getId());
			break;
		case 7:  
			playVoyelleForView(letter7Resources[1], v.getId());
			break;
		case 8:  
			playVoyelleForView(letter8Resources[1], v.getId());
			break;
		case 9:  
			playVoyelleForView(letter9Resources[1], v.getId());
			break;
		case 10:  
			playVoyelleForView(letter10Resources[1], v.getId());
			break;
		case 11:  
			playVoyelleForView(letter11Resources[1], v.getId());
			break;
		case 12:  
			playVoyelleForView(letter12Resources[1], v.getId());
			break;
		case 13:  
			playVoyelleForView(letter13Resources[1], v.getId());
			break;
		case 14:  
			playVoyelleForView(letter14Resources[1], v.getId());
			break;
		case 15:  
			playVoyelleForView(letter15Resources[1], v.getId());
			break;
		case 16:  
			playVoyelleForView(letter16Resources[1], v.getId());
			break;
		case 17:  
			playVoyelleForView(letter17Resources[1], v.getId());
			break;
		case 18:  
			playVoyelleForView(letter18Resources[1], v.getId());
			break;
		case 19:  
			playVoyelleForView(letter19Resources[1], v.getId());
			break;
		case 20:  
			playVoyelleForView(letter20Resources[1], v.getId());
			break;
		case 21:  
			playVoyelleForView(letter21Resources[1], v.getId());
			break;
		case 22:  
			playVoyelleForView(letter22Resources[1], v.getId());
			break;
		case 23:  
			playVoyelleForView(letter23Resources[1], v.getId());
			break;
		case 24:  
			playVoyelleForView(letter24Resources[1], v.getId());
			break;
		case 25:  
			playVoyelleForView(letter25Resources[1], v.getId());
			break;
		case 26:  
			playVoyelleForView(letter26Resources[1], v.getId());
			break;
		case 27:  
			playVoyelleForView(letter27Resources[1], v.getId());
			break;
		case 28:  
			playVoyelleForView(letter28Resources[1], v.getId());
			break;
		}
	}

	/**
	 * Maps an image ID to a sound index: image_voyelle_N plays resourcesSons[N - 1]. For example,
	 * tapping image_voyelle_7 plays index 6, the seventh sound. The order of the cases does not
	 * matter, and an ID that is not one of the ten images plays nothing.
	 */
	private void playVoyelleForView(Integer[] resourcesSons, int id){
		switch (id) {
		case R.id.image_voyelle_3:
			playLetterSound(resourcesSons[2]);
			break;
		case R.id.image_voyelle_2:
			playLetterSound(resourcesSons[1]);
			break;
		case R.id.image_voyelle_1:
			playLetterSound(resourcesSons[0]);
			break;
		case R.id.image_voyelle_6:
			playLetterSound(resourcesSons[5]);
			break;
		case R.id.image_voyelle_5:
			playLetterSound(resourcesSons[4]);
			break;
		case R.id.image_voyelle_4:
			playLetterSound(resourcesSons[3]);
			break;
		case R.id.image_voyelle_9:
			playLetterSound(resourcesSons[8]);
			break;
		case R.id.image_voyelle_8:
			playLetterSound(resourcesSons[7]);
			break;
		case R.id.image_voyelle_7:
			playLetterSound(resourcesSons[6]);
			break;
		case R.id.image_voyelle_10:
			playLetterSound(resourcesSons[9]);
			break;
		}
	}

	/**
	 * Click handler for the letter buttons. Each case sets currentLetter, plays the letter's own
	 * sound and then shows its ten images. Because playLetterSound runs before showVoyelleImages
	 * stops the chant, tapping a letter while a chant plays skips the letter sound; the images
	 * still change and the chant stops.
	 */
	public void affiche(View v) {
		// When unlocked is true, only lettre_seule_1 to 6 load. Every other ID, including the
		// buttons for letters 7 to 28, reaches default and opens the dialog.
		if(myApp.getInstance().unlocked){
			switch (v.getId()) {

			case R.id.lettre_seule_1:
				currentLetter = 1;
				playLetterSound(R.raw.lettre_1);
				showVoyelleImages(letter1Resources[0]);
				break;
			case R.id.lettre_seule_2:
				currentLetter = 2;
				playLetterSound(R.raw.lettre_2);
				showVoyelleImages(letter2Resources[0]);
				break;
			case R.id.lettre_seule_3:
				currentLetter = 3;
				playLetterSound(R.raw.lettre_3);
				showVoyelleImages(letter3Resources[0]);
				break;
			case R.id.lettre_seule_4:
				currentLetter = 4;
				playLetterSound(R.raw.lettre_4);
				showVoyelleImages(letter4Resources[0]);
				break;
			case R.id.lettre_seule_5:
				currentLetter = 5;
				playLetterSound(R.raw.lettre_5);
				showVoyelleImages(letter5Resources[0]);
				break;
			case R.id.lettre_seule_6:
				currentLetter = 6;
				playLetterSound(R.raw.lettre_6);
				showVoyelleImages(letter6Resources[0]);
				break;
			// Builds a dialog whose positive button uses OpenUriClickListener and whose negative
			// button uses StayClickListener, both given this activity. Tapping a dimmed letter
			// therefore leaves currentLetter and the images unchanged.
			default:	
				try{
					 new AlertDialog.Builder(VoyellesActivity.this)
					.setTitle(R.string.str_info)
					.setMessage(R.string.str_achat)
					.setPositiveButton(R.string.str_acheter,
		                    new OpenUriClickListener(VoyellesActivity.this))
					.setNegativeButton(R.string.str_achete_pas,
							new StayClickListener(VoyellesActivity.this))
									.create().show();
				}catch(Exception e){
					// If building or showing the dialog throws, the exception message appears in a
					// long toast instead of the dialog.
					Toast.makeText(VoyellesActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
				}

			}
		}
		else
		{
			// When unlocked is false, all 28 letter buttons load their letter. Each case follows
			// the same order: set currentLetter, play the letter sound, show the images.
			switch (v.getId()) {

			case R.id.lettre_seule_1:
				currentLetter = 1;
				playLetterSound(R.raw.lettre_1);
				showVoyelleImages(letter1Resources[0]);
				break;
			case R.id.lettre_seule_2:
				currentLetter = 2;
				playLetterSound(R.raw.lettre_2);
				showVoyelleImages(letter2Resources[0]);
				break;
			case R.id.lettre_seule_3:
				currentLetter = 3;
				playLetterSound(R.raw.lettre_3);
				showVoyelleImages(letter3Resources[0]);
				break;
			case R.id.lettre_seule_4:
				currentLetter = 4;
				playLetterSound(R.raw.lettre_4);
				showVoyelleImages(letter4Resources[0]);
				break;
			case R.id.lettre_seule_5:
				currentLetter = 5;
				playLetterSound(R.raw.lettre_5);
				showVoyelleImages(letter5Resources[0]);
				break;
			case R.id.lettre_seule_6:
				currentLetter = 6;
				playLetterSound(R.raw.lettre_6);
				showVoyelleImages(letter6Resources[0]);
				break;
			// Letters 7 to 28 can only be reached in this branch.
			case R.id.lettre_seule_7:
				currentLetter = 7;
				playLetterSound(R.raw.lettre_7);
				showVoyelleImages(letter7Resources[0]);
				break;
			case R.id.lettre_seule_8:
				currentLetter = 8;
				playLetterSound(R.raw.lettre_8);
				showVoyelleImages(letter8Resources[0]);
				break;
			case R.id.lettre_seule_9:
				currentLetter = 9;
				playLetterSound(R.raw.lettre_9);
				showVoyelleImages(letter9Resources[0]);
				break;
			case R.id.lettre_seule_10:
				currentLetter = 10;
				playLetterSound(R.raw.lettre_10);
				showVoyelleImages(letter10Resources[0]);
				break;
			case R.id.lettre_seule_11:
				currentLetter = 11;
				playLetterSound(R.raw.lettre_11);
				showVoyelleImages(letter11Resources[0]);
				break;
			case R.id.lettre_seule_12:
				currentLetter = 12;
				playLetterSound(R.raw.lettre_12);
				showVoyelleImages(letter12Resources[0]);
				break;
			case R.id.lettre_seule_13:
				currentLetter = 13;
				playLetterSound(R.raw.lettre_13);
				showVoyelleImages(letter13Resources[0]);
				break;
			case R.id.lettre_seule_14:
				currentLetter = 14;
				playLetterSound(R.raw.lettre_14);
				showVoyelleImages(letter14Resources[0]);
				break;
			case R.id.lettre_seule_15:
				currentLetter = 15;
				playLetterSound(R.raw.lettre_15);
				showVoyelleImages(letter15Resources[0]);
				break;
			case R.id.lettre_seule_16:
				currentLetter = 16;
				playLetterSound(R.raw.lettre_16);
				showVoyelleImages(letter16Resources[0]);
				break;
			case R.id.lettre_seule_17:
				currentLetter = 17;
				playLetterSound(R.raw.lettre_17);
				showVoyelleImages(letter17Resources[0]);
				break;
			case R.id.lettre_seule_18:
				currentLetter = 18;
				playLetterSound(R.raw.lettre_18);
				showVoyelleImages(letter18Resources[0]);
				break;
			case R.id.lettre_seule_19:
				currentLetter = 19;
				playLetterSound(R.raw.lettre_19);
				showVoyelleImages(letter19Resources[0]);
				break;
			case R.id.lettre_seule_20:
				currentLetter = 20;
				playLetterSound(R.raw.lettre_20);
				showVoyelleImages(letter20Resources[0]);
				break;
			case R.id.lettre_seule_21:
				currentLetter = 21;
				playLetterSound(R.raw.lettre_21);
				showVoyelleImages(letter21Resources[0]);
				break;
			case R.id.lettre_seule_22:
				currentLetter = 22;
				playLetterSound(R.raw.lettre_22);
				showVoyelleImages(letter22Resources[0]);
				break;
			case R.id.lettre_seule_23:
				currentLetter = 23;
				playLetterSound(R.raw.lettre_23);
				showVoyelleImages(letter23Resources[0]);
				break;
			case R.id.lettre_seule_24:
				currentLetter = 24;
				playLetterSound(R.raw.lettre_24);
				showVoyelleImages(letter24Resources[0]);
				break;
			case R.id.lettre_seule_25:
				currentLetter = 25;
				playLetterSound(R.raw.lettre_25);
				showVoyelleImages(letter25Resources[0]);
				break;
			case R.id.lettre_seule_26:
				currentLetter = 26;
				playLetterSound(R.raw.lettre_26);
				showVoyelleImages(letter26Resources[0]);
				break;
			case R.id.lettre_seule_27:
				currentLetter = 27;
				playLetterSound(R.raw.lettre_27);
				showVoyelleImages(letter27Resources[0]);
				break;
			case R.id.lettre_seule_28:
				currentLetter = 28;
				playLetterSound(R.raw.lettre_28);
				showVoyelleImages(letter28Resources[0]);
				break;
			// The empty default leaves currentLetter and the shown images unchanged for any other
			// view.
			default:	

			}
		}

	}

	/**
	 * Toggles the current letter's chant through three states: no player, so it creates and starts
	 * one; playing, so it pauses; paused or finished, so it starts again. The tapped button is
	 * then animated and its icon updated from the player.
	 */
	public void lireChant(View img) {
		// Any exception is swallowed, so a failure leaves the sound and the button icon unchanged.
		// One example is MediaPlayer.create returning null, which then fails on the next call.
		try{
			if(chantPlayer == null)
			{	
				// For letter 12 this reads chantSounds[11]. MediaPlayer.create returns an already
				// prepared player, so start can follow at once.
				chantPlayer = MediaPlayer.create(VoyellesActivity.this, chantSounds[currentLetter - 1]);
				// Registers this activity so that onCompletion refreshes the chant button icon
				// when the chant ends.
				chantPlayer.setOnCompletionListener(this);
				chantPlayer.start();
			}
			else if(chantPlayer.isPlaying())
			{
				// Pausing keeps the player and its position, so the next tap resumes it through
				// the last branch.
				chantPlayer.pause();
			}
			else
			{
				// Reached after a pause or after the chant has finished. start resumes a paused
				// player, and on a finished one it plays again from the beginning.
				chantPlayer.setOnCompletionListener(this);
				chantPlayer.start();
			}

			// The icon update runs after the play or pause above, so it receives the player in its
			// new state.
			myApp.getInstance().animateButton(img, true);
			myApp.getInstance().updateButtonIcon((ImageView) img, chantPlayer);
		}catch(Exception e){}
	}

	/**
	 * Does nothing when no chant is loaded, so it can be called repeatedly. Setting the field to
	 * null after release keeps a released player from being reused and makes lireChant create a
	 * fresh one.
	 */
	private void stopChant() {
		if(chantPlayer != null){
			chantPlayer.stop();
			chantPlayer.release();
			chantPlayer = null;
		}
	}

	/**
	 * Plays a one-off sound, but skips it entirely while the chant is playing, so the two never
	 * overlap.
	 */
	private void playLetterSound(int id) {
		if(chantPlayer == null || !chantPlayer.isPlaying())
		{
			// The previous short sound is stopped and its native player released before being
			// replaced, so at most one short sound plays and old players are not left open.
			if(letterPlayer != null){
				letterPlayer.stop();
				letterPlayer.release();
			}
			// create prepares the player synchronously, so start can follow immediately.
			letterPlayer = MediaPlayer.create(this, id);
			letterPlayer.start();
		}
	}
	
	// BACK BUTTON
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// On release of the back key, opens a confirmation dialog: OK goes to ExitAppClickListener
		// and cancel to IgnoreClickListener. Other keys get the default handling.
		boolean isHandled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(VoyellesActivity.this)
		    .setTitle(R.string.str_quitter)
		    .setMessage(R.string.str_ask_quit)
		    .setPositiveButton(android.R.string.ok,
		            new ExitAppClickListener(VoyellesActivity.this))
		    .setNegativeButton(android.R.string.cancel,
		            new IgnoreClickListener(VoyellesActivity.this))
		    .create().show();
            isHandled = true; // don't rely on default behavior of backbutton
        }
        // Returning true for back stops the default handling, which would otherwise close the
        // activity before the dialog is answered. Other keys return whatever super.onKeyUp
        // returns.
        return isHandled ? isHandled : super.onKeyUp(keyCode, event);
	}

	/**
	 * Home button: animates the button, opens MenuActivity, then finishes this activity. The
	 * overridden finish releases both players.
	 */
	public void retour_acc(View v) {
		myApp.getInstance().animateButton(v, true);
		Intent openScreen = new Intent(VoyellesActivity.this, MenuActivity.class);
		startActivity(openScreen);
		this.finish();
	}

	/**
	 * Releases both players when the activity is finished through finish(), including from
	 * retour_acc. letterPlayer is released but its field keeps the reference.
	 */
	@Override
	public void finish() {
		stopChant();
		if (letterPlayer != null)
			letterPlayer.release();
		super.finish();
	}

	/**
	 * Called when chantPlayer ends; lireChant is the only place that registers this listener. It
	 * refreshes btn_chant's icon from the finished player, then releases letterPlayer and sets it
	 * to null, so the next playLetterSound skips the stop and release step. chantPlayer is kept,
	 * so the next lireChant tap plays the chant again.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		myApp.getInstance().updateButtonIcon((ImageView) findViewById(R.id.btn_chant), mp);
		if (letterPlayer != null)
			letterPlayer.release();
		letterPlayer = null;
	}

	/**
	 * Handles both scroll arrows: felche_haut scrolls the letter list up by one letter button's
	 * height, and any other view scrolls it down. For example, with lettre_seule_1 120 px tall,
	 * the up arrow scrolls by -120 px. Before layout the height is 0 and nothing moves.
	 */
	public void scroll(View v){
		ScrollView scr = findViewById(R.id.scr_liste_lettres);
		int lettreHeight = findViewById(R.id.lettre_seule_1).getHeight();
		if(v.getId() == R.id.felche_haut){
			scr.smoothScrollBy(0, -lettreHeight);
		}
		else{
			scr.smoothScrollBy(0, lettreHeight);
		}
	}
}
