/*
 * Runs a letter-tracing screen: a model image of one of 28 letters in one of four forms is shown
 * on a drawing view, and the user traces over it. Every per-letter table is indexed by letter
 * minus one, and the four forms are walked in order: single, start, middle, end. checkStroke
 * compares colorMode plus offset against a per-letter code taken from the count and offset tables.
 * On a match it turns that form's thumbnail green and loads the next form, or after the end form
 * the next letter. Most of the state lives in public fields that reset clears for each form. The
 * app-wide page and the letter field must stay equal, because checkStroke reads its index from the
 * page while the images use letter.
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

public class EcritureActivity extends Activity {

	/**
	 * The single MediaPlayer this screen holds; it is null until the first sound. playSound stops
	 * and releases it before creating the next one, and onDestroy releases the last one.
	 */
	private MediaPlayer player = null;

	/**
	 * Picks which trace colour containsColor compares against: 0 is colorTrace, 1 is colorTraceMid
	 * and 2 is colorTraceAlt. checkStroke also adds it to offset, and reset sets it back to 0.
	 */
	public int colorMode = 0;
	/**
	 * checkStroke sets this at its very end, after any reset it triggers, so it is true whenever
	 * checkStroke returns; reset clears it.
	 */
	public boolean strokeDone = false;
	/**
	 * Set by showError together with the red paint mode and cleared by reset.
	 */
	public boolean error = false;
	public boolean letterComplete = false;

	public String colorsPale = "#FFFFF5#FFFFF6#FFFFF7";
	public String colorsYellow = "#FFFF00#FFFFF2#2B2B1E" + colorsPale;

	/**
	 * Trace colours used by containsColor, one for each colorMode value from 0 to 2.
	 */
	public String colorTrace = "#00FFFF";
	public String colorTraceMid = "#11FFFF";
	public String colorTraceAlt = "#22FFFF";
	/**
	 * Emptied by reset at the start of every form.
	 */
	public String strokeBuffer = "";
	/**
	 * Added to colorMode in checkStroke; the form counts as done only when the sum equals the
	 * letter's code. reset sets it to 0.
	 */
	public int offset = 0;
	/**
	 * The current letter, 1-based from 1 to 28, used as letter minus one in every per-letter
	 * table.
	 */
	public int letter = 1;

	/**
	 * Form codes in the order checkStroke walks them; kind++ in checkStroke depends on their
	 * running 1, 2, 3, 4 with no gaps.
	 */
	public final int kindSingle = 1;
	public final int kindStart = 2;
	public final int kindMiddle = 3;
	public final int kindEnd = 4;
	public int kind = kindSingle;
	/**
	 * Counts clicks on letters that the first branch of affiche does not handle; the second click
	 * opens the dialog and sets it back to 0.
	 */
	public int clickCount = 0;

	/**
	 * Each per-letter array below holds 28 entries for letters 1 to 28; the four model arrays give
	 * the large tracing image for each form.
	 */
	public Integer[] singleModels = {
			R.drawable.modele_seule_1, R.drawable.modele_seule_2, R.drawable.modele_seule_3, R.drawable.modele_seule_4,
			R.drawable.modele_seule_5, R.drawable.modele_seule_6, R.drawable.modele_seule_7, R.drawable.modele_seule_8,
			R.drawable.modele_seule_9, R.drawable.modele_seule_10, R.drawable.modele_seule_11, R.drawable.modele_seule_12,
			R.drawable.modele_seule_13, R.drawable.modele_seule_14, R.drawable.modele_seule_15, R.drawable.modele_seule_16,
			R.drawable.modele_seule_17, R.drawable.modele_seule_18, R.drawable.modele_seule_19, R.drawable.modele_seule_20,
			R.drawable.modele_seule_21, R.drawable.modele_seule_22, R.drawable.modele_seule_23, R.drawable.modele_seule_24,
			R.drawable.modele_seule_25, R.drawable.modele_seule_26, R.drawable.modele_seule_27, R.drawable.modele_seule_28
	};

	public Integer[] startModels = {
			R.drawable.modele_debut_1, R.drawable.modele_debut_2, R.drawable.modele_debut_3, R.drawable.modele_debut_4,
			R.drawable.modele_debut_5, R.drawable.modele_debut_6, R.drawable.modele_debut_7, R.drawable.modele_debut_8,
			R.drawable.modele_debut_9, R.drawable.modele_debut_10, R.drawable.modele_debut_11, R.drawable.modele_debut_12,
			R.drawable.modele_debut_13, R.drawable.modele_debut_14, R.drawable.modele_debut_15, R.drawable.modele_debut_16,
			R.drawable.modele_debut_17, R.drawable.modele_debut_18, R.drawable.modele_debut_19, R.drawable.modele_debut_20,
			R.drawable.modele_debut_21, R.drawable.modele_debut_22, R.drawable.modele_debut_23, R.drawable.modele_debut_24,
			R.drawable.modele_debut_25, R.drawable.modele_debut_26, R.drawable.modele_debut_27, R.drawable.modele_debut_28
	};

	public Integer[] middleModels = {
			R.drawable.modele_milieu_1, R.drawable.modele_milieu_2, R.drawable.modele_milieu_3, R.drawable.modele_milieu_4,
			R.drawable.modele_milieu_5, R.drawable.modele_milieu_6, R.drawable.modele_milieu_7, R.drawable.modele_milieu_8,
			R.drawable.modele_milieu_9, R.drawable.modele_milieu_10, R.drawable.modele_milieu_11, R.drawable.modele_milieu_12,
			R.drawable.modele_milieu_13, R.drawable.modele_milieu_14, R.drawable.modele_milieu_15, R.drawable.modele_milieu_16,
			R.drawable.modele_milieu_17, R.drawable.modele_milieu_18, R.drawable.modele_milieu_19, R.drawable.modele_milieu_20,
			R.drawable.modele_milieu_21, R.drawable.modele_milieu_22, R.drawable.modele_milieu_23, R.drawable.modele_milieu_24,
			R.drawable.modele_milieu_25, R.drawable.modele_milieu_26, R.drawable.modele_milieu_27, R.drawable.modele_milieu_28
	};

	public Integer[] endModels = {
			R.drawable.modele_fin_1, R.drawable.modele_fin_2, R.drawable.modele_fin_3, R.drawable.modele_fin_4,
			R.drawable.modele_fin_5, R.drawable.modele_fin_6, R.drawable.modele_fin_7, R.drawable.modele_fin_8,
			R.drawable.modele_fin_9, R.drawable.modele_fin_10, R.drawable.modele_fin_11, R.drawable.modele_fin_12,
			R.drawable.modele_fin_13, R.drawable.modele_fin_14, R.drawable.modele_fin_15, R.drawable.modele_fin_16,
			R.drawable.modele_fin_17, R.drawable.modele_fin_18, R.drawable.modele_fin_19, R.drawable.modele_fin_20,
			R.drawable.modele_fin_21, R.drawable.modele_fin_22, R.drawable.modele_fin_23, R.drawable.modele_fin_24,
			R.drawable.modele_fin_25, R.drawable.modele_fin_26, R.drawable.modele_fin_27, R.drawable.modele_fin_28
	};

	/**
	 * Sound for each letter, played through playLetterSound with a 1-based index.
	 */
	public Integer[] letterSounds = {
			R.raw.lettre_1, R.raw.lettre_2, R.raw.lettre_3, R.raw.lettre_4,
			R.raw.lettre_5, R.raw.lettre_6, R.raw.lettre_7, R.raw.lettre_8,
			R.raw.lettre_9, R.raw.lettre_10, R.raw.lettre_11, R.raw.lettre_12,
			R.raw.lettre_13, R.raw.lettre_14, R.raw.lettre_15, R.raw.lettre_16,
			R.raw.lettre_17, R.raw.lettre_18, R.raw.lettre_19, R.raw.lettre_20,
			R.raw.lettre_21, R.raw.lettre_22, R.raw.lettre_23, R.raw.lettre_24,
			R.raw.lettre_25, R.raw.lettre_26, R.raw.lettre_27, R.raw.lettre_28
	};

	/**
	 * Plain thumbnails for each form, set by showLetter; at the same index, the matching Green
	 * array replaces one of them in checkStroke once that form is traced.
	 */
	public Integer[] miniSingle = {
			R.drawable.mini_1_seule, R.drawable.mini_2_seule, R.drawable.mini_3_seule, R.drawable.mini_4_seule,
			R.drawable.mini_5_seule, R.drawable.mini_6_seule, R.drawable.mini_7_seule, R.drawable.mini_8_seule,
			R.drawable.mini_9_seule, R.drawable.mini_10_seule, R.drawable.mini_11_seule, R.drawable.mini_12_seule,
			R.drawable.mini_13_seule, R.drawable.mini_14_seule, R.drawable.mini_15_seule, R.drawable.mini_16_seule,
			R.drawable.mini_17_seule, R.drawable.mini_18_seule, R.drawable.mini_19_seule, R.drawable.mini_20_seule,
			R.drawable.mini_21_seule, R.drawable.mini_22_seule, R.drawable.mini_23_seule, R.drawable.mini_24_seule,
			R.drawable.mini_25_seule, R.drawable.mini_26_seule, R.drawable.mini_27_seule, R.drawable.mini_28_seule
	};

	public Integer[] miniStart = {
			R.drawable.mini_1_debut, R.drawable.mini_2_debut, R.drawable.mini_3_debut, R.drawable.mini_4_debut,
			R.drawable.mini_5_debut, R.drawable.mini_6_debut, R.drawable.mini_7_debut, R.drawable.mini_8_debut,
			R.drawable.mini_9_debut, R.drawable.mini_10_debut, R.drawable.mini_11_debut, R.drawable.mini_12_debut,
			R.drawable.mini_13_debut, R.drawable.mini_14_debut, R.drawable.mini_15_debut, R.drawable.mini_16_debut,
			R.drawable.mini_17_debut, R.drawable.mini_18_debut, R.drawable.mini_19_debut, R.drawable.mini_20_debut,
			R.drawable.mini_21_debut, R.drawable.mini_22_debut, R.drawable.mini_23_debut, R.drawable.mini_24_debut,
			R.drawable.mini_25_debut, R.drawable.mini_26_debut, R.drawable.mini_27_debut, R.drawable.mini_28_debut
	};

	public Integer[] miniMiddle = {
			R.drawable.mini_1_milieu, R.drawable.mini_2_milieu, R.drawable.mini_3_milieu, R.drawable.mini_4_milieu,
			R.drawable.mini_5_milieu, R.drawable.mini_6_milieu, R.drawable.mini_7_milieu, R.drawable.mini_8_milieu,
			R.drawable.mini_9_milieu, R.drawable.mini_10_milieu, R.drawable.mini_11_milieu, R.drawable.mini_12_milieu,
			R.drawable.mini_13_milieu, R.drawable.mini_14_milieu, R.drawable.mini_15_milieu, R.drawable.mini_16_milieu,
			R.drawable.mini_17_milieu, R.drawable.mini_18_milieu, R.drawable.mini_19_milieu, R.drawable.mini_20_milieu,
			R.drawable.mini_21_milieu, R.drawable.mini_22_milieu, R.drawable.mini_23_milieu, R.drawable.mini_24_milieu,
			R.drawable.mini_25_milieu, R.drawable.mini_26_milieu, R.drawable.mini_27_milieu, R.drawable.mini_28_milieu
	};

	public Integer[] miniEnd = {
			R.drawable.mini_1_fin, R.drawable.mini_2_fin, R.drawable.mini_3_fin, R.drawable.mini_4_fin,
			R.drawable.mini_5_fin, R.drawable.mini_6_fin, R.drawable.mini_7_fin, R.drawable.mini_8_fin,
			R.drawable.mini_9_fin, R.drawable.mini_10_fin, R.drawable.mini_11_fin, R.drawable.mini_12_fin,
			R.drawable.mini_13_fin, R.drawable.mini_14_fin, R.drawable.mini_15_fin, R.drawable.mini_16_fin,
			R.drawable.mini_17_fin, R.drawable.mini_18_fin, R.drawable.mini_19_fin, R.drawable.mini_20_fin,
			R.drawable.mini_21_fin, R.drawable.mini_22_fin, R.drawable.mini_23_fin, R.drawable.mini_24_fin,
			R.drawable.mini_25_fin, R.drawable.mini_26_fin, R.drawable.mini_27_fin, R.drawable.mini_28_fin
	};

	public Integer[] miniSingleGreen = {
			R.drawable.mini_1_seule_vert, R.drawable.mini_2_seule_vert, R.drawable.mini_3_seule_vert, R.drawable.mini_4_seule_vert,
			R.drawable.mini_5_seule_vert, R.drawable.mini_6_seule_vert, R.drawable.mini_7_seule_vert, R.drawable.mini_8_seule_vert,
			R.drawable.mini_9_seule_vert, R.drawable.mini_10_seule_vert, R.drawable.mini_11_seule_vert, R.drawable.mini_12_seule_vert,
			R.drawable.mini_13_seule_vert, R.drawable.mini_14_seule_vert, R.drawable.mini_15_seule_vert, R.drawable.mini_16_seule_vert,
			R.drawable.mini_17_seule_vert, R.drawable.mini_18_seule_vert, R.drawable.mini_19_seule_vert, R.drawable.mini_20_seule_vert,
			R.drawable.mini_21_seule_vert, R.drawable.mini_22_seule_vert, R.drawable.mini_23_seule_vert, R.drawable.mini_24_seule_vert,
			R.drawable.mini_25_seule_vert, R.drawable.mini_26_seule_vert, R.drawable.mini_27_seule_vert, R.drawable.mini_28_seule_vert
	};

	public Integer[] miniStartGreen = {
			R.drawable.mini_1_debut_vert, R.drawable.mini_2_debut_vert, R.drawable.mini_3_debut_vert, R.drawable.mini_4_debut_vert,
			R.drawable.mini_5_debut_vert, R.drawable.mini_6_debut_vert, R.drawable.mini_7_debut_vert, R.drawable.mini_8_debut_vert,
			R.drawable.mini_9_debut_vert, R.drawable.mini_10_debut_vert, R.drawable.mini_11_debut_vert, R.drawable.mini_12_debut_vert,
			R.drawable.mini_13_debut_vert, R.drawable.mini_14_debut_vert, R.drawable.mini_15_debut_vert, R.drawable.mini_16_debut_vert,
			R.drawable.mini_17_debut_vert, R.drawable.mini_18_debut_vert, R.drawable.mini_19_debut_vert, R.drawable.mini_20_debut_vert,
			R.drawable.mini_21_debut_vert, R.drawable.mini_22_debut_vert, R.drawable.mini_23_debut_vert, R.drawable.mini_24_debut_vert,
			R.drawable.mini_25_debut_vert, R.drawable.mini_26_debut_vert, R.drawable.mini_27_debut_vert, R.drawable.mini_28_debut_vert
	};

	public Integer[] miniMiddleGreen = {
			R.drawable.mini_1_milieu_vert, R.drawable.mini_2_milieu_vert, R.drawable.mini_3_milieu_vert, R.drawable.mini_4_milieu_vert,
			R.drawable.mini_5_milieu_vert, R.drawable.mini_6_milieu_vert, R.drawable.mini_7_milieu_vert, R.drawable.mini_8_milieu_vert,
			R.drawable.mini_9_milieu_vert, R.drawable.mini_10_milieu_vert, R.drawable.mini_11_milieu_vert, R.drawable.mini_12_milieu_vert,
			R.drawable.mini_13_milieu_vert, R.drawable.mini_14_milieu_vert, R.drawable.mini_15_milieu_vert, R.drawable.mini_16_milieu_vert,
			R.drawable.mini_17_milieu_vert, R.drawable.mini_18_milieu_vert, R.drawable.mini_19_milieu_vert, R.drawable.mini_20_milieu_vert,
			R.drawable.mini_21_milieu_vert, R.drawable.mini_22_milieu_vert, R.drawable.mini_23_milieu_vert, R.drawable.mini_24_milieu_vert,
			R.drawable.mini_25_milieu_vert, R.drawable.mini_26_milieu_vert, R.drawable.mini_27_milieu_vert, R.drawable.mini_28_milieu_vert
	};

	public Integer[] miniEndGreen = {
			R.drawable.mini_1_fin_vert, R.drawable.mini_2_fin_vert, R.drawable.mini_3_fin_vert, R.drawable.mini_4_fin_vert,
			R.drawable.mini_5_fin_vert, R.drawable.mini_6_fin_vert, R.drawable.mini_7_fin_vert, R.drawable.mini_8_fin_vert,
			R.drawable.mini_9_fin_vert, R.drawable.mini_10_fin_vert, R.drawable.mini_11_fin_vert, R.drawable.mini_12_fin_vert,
			R.drawable.mini_13_fin_vert, R.drawable.mini_14_fin_vert, R.drawable.mini_15_fin_vert, R.drawable.mini_16_fin_vert,
			R.drawable.mini_17_fin_vert, R.drawable.mini_18_fin_vert, R.drawable.mini_19_fin_vert, R.drawable.mini_20_fin_vert,
			R.drawable.mini_21_fin_vert, R.drawable.mini_22_fin_vert, R.drawable.mini_23_fin_vert, R.drawable.mini_24_fin_vert,
			R.drawable.mini_25_fin_vert, R.drawable.mini_26_fin_vert, R.drawable.mini_27_fin_vert, R.drawable.mini_28_fin_vert
	};

	public Integer[] letterImages = {
			R.drawable.lettre_seule_1, R.drawable.lettre_seule_2, R.drawable.lettre_seule_3, R.drawable.lettre_seule_4,
			R.drawable.lettre_seule_5, R.drawable.lettre_seule_6, R.drawable.lettre_seule_7, R.drawable.lettre_seule_8,
			R.drawable.lettre_seule_9, R.drawable.lettre_seule_10, R.drawable.lettre_seule_11, R.drawable.lettre_seule_12,
			R.drawable.lettre_seule_13, R.drawable.lettre_seule_14, R.drawable.lettre_seule_15, R.drawable.lettre_seule_16,
			R.drawable.lettre_seule_17, R.drawable.lettre_seule_18, R.drawable.lettre_seule_19, R.drawable.lettre_seule_20,
			R.drawable.lettre_seule_21, R.drawable.lettre_seule_22, R.drawable.lettre_seule_23, R.drawable.lettre_seule_24,
			R.drawable.lettre_seule_25, R.drawable.lettre_seule_26, R.drawable.lettre_seule_27, R.drawable.lettre_seule_28
	};

	/**
	 * checkStroke adds count and offset for the same letter and form to get the target code; for
	 * letter 1 in the single form that is 2 + 0 = 2. getStrokeCount returns the count alone.
	 */
	public Integer[] singleCounts = {2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 1};
	/**
	 * The four offset arrays hold the same values, so only the count arrays differ between forms;
	 * single and start counts differ only for letter 22, which is 2 against 1.
	 */
	public Integer[] singleOffsets = {0, 1, 2, 3, 1, 0, 1, 0, 1, 0, 1, 0, 3, 0, 1, 0, 1, 0, 1, 1, 2, 0, 0, 0, 1, 0, 0, 2};

	public Integer[] startCounts = {2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
	public Integer[] startOffsets = {0, 1, 2, 3, 1, 0, 1, 0, 1, 0, 1, 0, 3, 0, 1, 0, 1, 0, 1, 1, 2, 0, 0, 0, 1, 0, 0, 2};

	/**
	 * Example: letter 16 in the middle form gives a code of 3 + 0 = 3.
	 */
	public Integer[] middleCounts = {2, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 1, 1, 2, 2, 3, 3, 1, 1, 1, 1, 2, 2, 2, 1, 2, 1, 1};
	public Integer[] middleOffsets = {0, 1, 2, 3, 1, 0, 1, 0, 1, 0, 1, 0, 3, 0, 1, 0, 1, 0, 1, 1, 2, 0, 0, 0, 1, 0, 0, 2};

	public Integer[] endCounts = {2, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 1, 1, 2, 2, 3, 3, 1, 1, 1, 1, 3, 2, 2, 1, 2, 1, 1};
	public Integer[] endOffsets = {0, 1, 2, 3, 1, 0, 1, 0, 1, 0, 1, 0, 3, 0, 1, 0, 1, 0, 1, 1, 2, 0, 0, 0, 1, 0, 0, 2};

	/**
	 * The 22 button ids for letters 7 to 28; letters 1 to 6 are left out because affiche handles
	 * those on its own in both branches.
	 */
	public int[] letterButtonIds = {
			R.id.lettre_seule_7, R.id.lettre_seule_8, R.id.lettre_seule_9, R.id.lettre_seule_10,
			R.id.lettre_seule_11, R.id.lettre_seule_12, R.id.lettre_seule_13, R.id.lettre_seule_14,
			R.id.lettre_seule_15, R.id.lettre_seule_16, R.id.lettre_seule_17, R.id.lettre_seule_18,
			R.id.lettre_seule_19, R.id.lettre_seule_20, R.id.lettre_seule_21, R.id.lettre_seule_22,
			R.id.lettre_seule_23, R.id.lettre_seule_24, R.id.lettre_seule_25, R.id.lettre_seule_26,
			R.id.lettre_seule_27, R.id.lettre_seule_28
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The page starts at 1 to match the starting value of letter, because checkStroke takes
		// its table index from the page.
		myApp.getInstance().setPage(1);
		setContentView(R.layout.activity_ecriture);
		// This call has to follow setContentView because reset looks up the drawing view by id.
		reset();

		ImageView imageView = findViewById(R.id.img_model);
		// Touches on the model image go to a WritingTouchListener, which is given both this
		// activity and the view.
		imageView.setOnTouchListener(new WritingTouchListener(this, imageView));
		myApp.getInstance().stopMusic();

		// dim the letters 7 to 28 when the flag is set
		try {
			// ImageView.setAlpha(int) takes values from 0 to 255, so 60 makes these buttons faint.
			// Any exception thrown here is caught and dropped, so the screen still opens.
			if (myApp.unlocked) {
				for (int id : letterButtonIds) {
					((ImageView) findViewById(id)).setAlpha(60);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true when color occurs as a substring of the trace colour that colorMode selects,
	 * and false for a colorMode outside 0 to 2. Example: with colorMode 1, "#11FFFF" gives true
	 * and "#00FFFF" gives false.
	 */
	public final boolean containsColor(String color) {
		boolean result = false;

		switch (colorMode) {
			case 0:
				result = colorTrace.contains(color);
				break;
			case 1:
				result = colorTraceMid.contains(color);
				break;
			case 2:
				result = colorTraceAlt.contains(color);
				break;
		}
		return result;
	}

	/**
	 * Marks the current form as failed and switches the canvas to the red paint, MODE_RED. Both the
	 * flag and the paint mode stay until reset() restores MODE_BLUE.
	 */
	public final void showError() {
		playSound(R.raw.error);
		((Dessin) findViewById(R.id.img_model)).setPaintMode(Dessin.MODE_RED);
		error = true;
	}

	/**
	 * Returns the count for the 1-based letter value under the current kind; kind middle with
	 * value 16 gives middleCounts[15] = 3. A value outside 1 to 28 makes the array access throw,
	 * and an unknown kind returns 0.
	 */
	public final int getStrokeCount(int value) {
		int result = 0;

		switch (kind) {
			case kindSingle:
				result = singleCounts[value - 1];
				break;
			case kindStart:
				result = startCounts[value - 1];
				break;
			case kindMiddle:
				result = middleCounts[value - 1];
				break;
			case kindEnd:
				result = endCounts[value - 1];
				break;
		}
		return result;
	}

	/**
	 * Called once a stroke is finished: it works out the target code for the current letter and
	 * form, then either moves to the next form or letter, or plays the mismatch sound. It ends by
	 * setting strokeDone.
	 */
	public final void checkStroke() {
		int code = 0;
		// The index comes from the app page and not from letter; affiche and the end-of-letter
		// step below keep the two equal.
		int index = myApp.getInstance().getPage();

		switch (kind) {
			case kindSingle:
				code = singleCounts[index - 1] + singleOffsets[index - 1];
				break;
			case kindStart:
				code = startCounts[index - 1] + startOffsets[index - 1];
				break;
			case kindMiddle:
				code = middleCounts[index - 1] + middleOffsets[index - 1];
				break;
			case kindEnd:
				code = endCounts[index - 1] + endOffsets[index - 1];
				break;
		}

		// Example: letter 4 in the single form has code 1 + 3 = 4, so it completes only when
		// colorMode + offset is 4.
		if (code == (colorMode + offset)) {
			ImageView imgSeule = findViewById(R.id.mini_seule);
			ImageView imgDebut = findViewById(R.id.mini_debut);
			ImageView imgMilieu = findViewById(R.id.mini_milieu);
			ImageView imgFin = findViewById(R.id.mini_fin);

			// kind still holds the form just traced, so only that form's thumbnail turns green.
			switch (kind) {
				case kindSingle:
					imgSeule.setImageResource(miniSingleGreen[letter - 1]);
					break;
				case kindStart:
					imgDebut.setImageResource(miniStartGreen[letter - 1]);
					break;
				case kindMiddle:
					imgMilieu.setImageResource(miniMiddleGreen[letter - 1]);
					break;
				case kindEnd:
					imgFin.setImageResource(miniEndGreen[letter - 1]);
					break;
			}

			// letterComplete is set here, but the showLetter or showModel call that follows runs
			// reset in both branches.
			playSound(R.raw.fin);
			letterComplete = true;

			// Only after the end form does the next letter start. Letter 28 wraps to 1, and with
			// the flag set, letter 6 also wraps to 1, so progress stays within letters 1 to 6.
			if (kind == kindEnd) {
				if (letter == 28) {
					kind = kindSingle;
					letter = 1;
				} else {
					if (myApp.getInstance().unlocked) {
						if (letter == 6) {
							kind = kindSingle;
							letter = 1;
						} else {
							letter++;
						}
					} else {
						letter++;
					}
				}

				// The page is updated before the next letter is shown, so that the next
				// checkStroke indexes the new letter.
				myApp.getInstance().setPage(letter);

				// wait until the current sound has finished
				while (player.isPlaying()) {
				}
				// showLetter sets kind back to single and restores all four plain thumbnails,
				// which undoes the green ones from the letter just finished.
				showLetter(singleModels[letter - 1]);
				playLetterSound(letter);
			} else {
				// Forms 1 to 3 step to the next form; showModel loads its image and resets the
				// tracing state.
				kind++;
				showModel(kind);
			}
		} else {
			// On a mismatch the tracing state is left as it is and only a different sound plays.
			playSound(R.raw.gagner);
		}

		// This is set after any reset in the branches above, so it survives until the method
		// returns.
		strokeDone = true;
	}

	/**
	 * Loads the model image for the given form at the current letter, first waiting for any sound
	 * that is playing. It does not change kind, so callers set it first. A position outside 1 to 4
	 * leaves resourceId at 0 and changes nothing, not even the reset.
	 */
	private void showModel(int position) {
		if (player != null) {
			// wait until the current sound has finished
			while (player.isPlaying()) {
			}
		}

		int resourceId = 0;
		switch (position) {
			case kindEnd:
				resourceId = endModels[letter - 1];
				break;
			case kindMiddle:
				resourceId = middleModels[letter - 1];
				break;
			case kindStart:
				resourceId = startModels[letter - 1];
				break;
			case kindSingle:
				resourceId = singleModels[letter - 1];
				break;
		}

		if (resourceId != 0) {
			ImageView preview = findViewById(R.id.img_model);
			preview.setImageResource(resourceId);
			reset();
		}
	}

	/**
	 * Scrolls the letter list by one button's height, measured from the first letter button: up
	 * for fleche_haut and down for any other view.
	 */
	public void scroll(View view) {
		int buttonId = view.getId();
		ScrollView scrollView = findViewById(R.id.scr_lettres);

		ImageView refImage = findViewById(R.id.lettre_seule_1);
		// getHeight returns 0 before layout, in which case the scroll does not move.
		int distance = refImage.getHeight();

		if (buttonId == R.id.fleche_haut) {
			scrollView.smoothScrollBy(0, -distance);
		} else {
			scrollView.smoothScrollBy(0, distance);
		}
	}

	/**
	 * Click handler for the letter buttons. It clears the drawing, records the chosen letter as
	 * the app page, plays its sound, and then reloads the single form of whichever letter the page
	 * now holds.
	 */
	public void affiche(View view) {
		((Dessin) findViewById(R.id.img_model)).clearDrawing();
		int viewId = view.getId();

		// With the flag set, only letters 1 to 6 change the page; every other button goes through
		// the click counter in the default case.
		if (myApp.getInstance().unlocked) {
			switch (viewId) {
				case R.id.lettre_seule_1:
					myApp.getInstance().setPage(1);
					playLetterSound(1);
					break;
				case R.id.lettre_seule_2:
					myApp.getInstance().setPage(2);
					playLetterSound(2);
					break;
				case R.id.lettre_seule_3:
					myApp.getInstance().setPage(3);
					playLetterSound(3);
					playLetterSound(3);
					break;
				case R.id.lettre_seule_4:
					myApp.getInstance().setPage(4);
					playLetterSound(4);
					break;
				case R.id.lettre_seule_5:
					myApp.getInstance().setPage(5);
					playLetterSound(5);
					break;
				case R.id.lettre_seule_6:
					myApp.getInstance().setPage(6);
					playLetterSound(6);
					break;
				default:
					// The first click shows a toast. The second opens a dialog whose buttons go to
					// WritingBuyDialogListener and WritingBuyCancelListener, and then the count
					// goes back to 0. The page stays the same, so the current letter is shown
					// again.
					clickCount++;
					if (clickCount == 1) {
						Toast.makeText(EcritureActivity.this, "Cliquez une deuxi\u00e8me fois", Toast.LENGTH_LONG).show();
					}
					if (clickCount == 2) {
						try {
							new AlertDialog.Builder(EcritureActivity.this)
									.setTitle(R.string.str_info)
									.setMessage(R.string.str_achat)
									.setPositiveButton(R.string.str_acheter,
											new WritingBuyDialogListener(EcritureActivity.this))
									.setNegativeButton(R.string.str_achete_pas,
											new WritingBuyCancelListener(EcritureActivity.this))
									.create()
									.show();
						} catch (Exception e) {
							// If building or showing the dialog fails, the exception message is
							// shown as a toast.
							Toast.makeText(EcritureActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
						}
						clickCount = 0;
					}
					break;
			}
		} else {
			// Without the flag, the click counter is cleared and each of the 28 buttons sets its
			// own page and sound.
			clickCount = 0;
			switch (viewId) {
				case R.id.lettre_seule_1:
					myApp.getInstance().setPage(1);
					playLetterSound(1);
					break;
				case R.id.lettre_seule_2:
					myApp.getInstance().setPage(2);
					playLetterSound(2);
					break;
				case R.id.lettre_seule_3:
					myApp.getInstance().setPage(3);
					playLetterSound(3);
					playLetterSound(3);
					break;
				case R.id.lettre_seule_4:
					myApp.getInstance().setPage(4);
					playLetterSound(4);
					break;
				case R.id.lettre_seule_5:
					myApp.getInstance().setPage(5);
					playLetterSound(5);
					break;
				case R.id.lettre_seule_6:
					myApp.getInstance().setPage(6);
					playLetterSound(6);
					break;
				case R.id.lettre_seule_7:
					myApp.getInstance().setPage(7);
					playLetterSound(7);
					break;
				case R.id.lettre_seule_8:
					myApp.getInstance().setPage(8);
					playLetterSound(8);
					break;
				case R.id.lettre_seule_9:
					myApp.getInstance().setPage(9);
					playLetterSound(9);
					break;
				case R.id.lettre_seule_10:
					myApp.getInstance().setPage(10);
					playLetterSound(10);
					break;
				case R.id.lettre_seule_11:
					myApp.getInstance().setPage(11);
					playLetterSound(11);
					break;
				case R.id.lettre_seule_12:
					myApp.getInstance().setPage(12);
					playLetterSound(12);
					break;
				case R.id.lettre_seule_13:
					myApp.getInstance().setPage(13);
					playLetterSound(13);
					break;
				case R.id.lettre_seule_14:
					myApp.getInstance().setPage(14);
					playLetterSound(14);
					break;
				case R.id.lettre_seule_15:
					myApp.getInstance().setPage(15);
					playLetterSound(15);
					break;
				case R.id.lettre_seule_16:
					myApp.getInstance().setPage(16);
					playLetterSound(16);
					break;
				case R.id.lettre_seule_17:
					myApp.getInstance().setPage(17);
					playLetterSound(17);
					break;
				case R.id.lettre_seule_18:
					myApp.getInstance().setPage(18);
					playLetterSound(18);
					break;
				case R.id.lettre_seule_19:
					myApp.getInstance().setPage(19);
					playLetterSound(19);
					break;
				case R.id.lettre_seule_20:
					myApp.getInstance().setPage(20);
					playLetterSound(20);
					break;
				case R.id.lettre_seule_21:
					myApp.getInstance().setPage(21);
					playLetterSound(21);
					break;
				case R.id.lettre_seule_22:
					myApp.getInstance().setPage(22);
					playLetterSound(22);
					break;
				case R.id.lettre_seule_23:
					myApp.getInstance().setPage(23);
					playLetterSound(23);
					break;
				case R.id.lettre_seule_24:
					myApp.getInstance().setPage(24);
					playLetterSound(24);
					break;
				case R.id.lettre_seule_25:
					myApp.getInstance().setPage(25);
					playLetterSound(25);
					break;
				case R.id.lettre_seule_26:
					myApp.getInstance().setPage(26);
					playLetterSound(26);
					break;
				case R.id.lettre_seule_27:
					myApp.getInstance().setPage(27);
					playLetterSound(27);
					break;
				case R.id.lettre_seule_28:
					myApp.getInstance().setPage(28);
					playLetterSound(28);
					break;
			}
		}

		// letter is read back from the page, so an id that matched no case keeps the current
		// letter.
		letter = myApp.getInstance().getPage();
		showLetter(singleModels[letter - 1]);
	}

	/**
	 * Shows the given model image, resets tracing, returns to the single form and restores the
	 * four plain thumbnails for letter. Callers must set letter before the call, since the
	 * thumbnails are chosen by it.
	 */
	private void showLetter(int resourceId) {
		ImageView preview = findViewById(R.id.img_model);
		preview.setImageResource(resourceId);
		reset();

		kind = kindSingle;

		ImageView imgSeule = findViewById(R.id.mini_seule);
		ImageView imgDebut = findViewById(R.id.mini_debut);
		ImageView imgMilieu = findViewById(R.id.mini_milieu);
		ImageView imgFin = findViewById(R.id.mini_fin);

		imgSeule.setImageResource(miniSingle[letter - 1]);
		imgDebut.setImageResource(miniStart[letter - 1]);
		imgMilieu.setImageResource(miniMiddle[letter - 1]);
		imgFin.setImageResource(miniEnd[letter - 1]);
	}

	/**
	 * Click handler for the four form thumbnails. It sets kind to the tapped form and loads that
	 * form's model for the current letter through showModel, which also resets tracing. Any other
	 * id only clears the drawing and animates the button.
	 */
	public void re_affiche(View view) {
		((Dessin) findViewById(R.id.img_model)).clearDrawing();
		myApp.getInstance().animateButton(view, true);

		switch (view.getId()) {
			case R.id.mini_fin:
				kind = kindEnd;
				showModel(kindEnd);
				break;
			case R.id.mini_milieu:
				kind = kindMiddle;
				showModel(kindMiddle);
				break;
			case R.id.mini_debut:
				kind = kindStart;
				showModel(kindStart);
				break;
			case R.id.mini_seule:
				kind = kindSingle;
				showModel(kindSingle);
				break;
		}
	}

	/**
	 * Stops and releases the previous player before creating a new one, so the field never keeps
	 * an old player alive. The new one starts playing at once.
	 */
	private void playSound(int soundId) {
		if (player != null) {
			player.stop();
			player.release();
		}

		player = MediaPlayer.create(this, soundId);
		player.start();
	}

	/**
	 * index is 1-based like letter, so 1 plays the first entry of letterSounds.
	 */
	private void playLetterSound(int index) {
		playSound(letterSounds[index - 1]);
	}

	/**
	 * Clears the state for one form. colorMode returns to 0, so colour matching restarts from
	 * colorTrace, and the canvas returns to the blue paint, MODE_BLUE, with an empty drawing.
	 */
	public final void reset() {
		error = false;
		strokeDone = false;
		colorMode = 0;
		offset = 0;
		strokeBuffer = "";
		letterComplete = false;

		// img_model is looked up as an ImageView elsewhere and as a Dessin here, so the same view
		// is both the model image and the drawing surface.
		Dessin canvas = findViewById(R.id.img_model);
		canvas.clearDrawing();
		canvas.setPaintMode(Dessin.MODE_BLUE);
	}

	/**
	 * The back key opens a quit confirmation that uses WritingExitDialogListener and
	 * WritingExitCancelListener, and returns true so the system does not handle the key itself.
	 * Other keys go to the superclass.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(EcritureActivity.this)
					.setTitle(R.string.str_quitter)
					.setMessage(R.string.str_ask_quit)
					.setPositiveButton(android.R.string.ok,
							new WritingExitDialogListener(EcritureActivity.this))
					.setNegativeButton(android.R.string.cancel,
							new WritingExitCancelListener(EcritureActivity.this))
					.create()
					.show();
			result = true;
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	/**
	 * Opens MenuActivity and finishes this activity, so this screen leaves the back stack.
	 */
	public void retour_acc(View view) {
		myApp.getInstance().animateButton(view, true);
		Intent intent = new Intent(EcritureActivity.this, MenuActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * onStart, onPause and onStop only call the superclass.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The last sound's player is released when the screen goes away.
		if (player != null) {
			player.release();
		}
		super.onDestroy();
	}
}
