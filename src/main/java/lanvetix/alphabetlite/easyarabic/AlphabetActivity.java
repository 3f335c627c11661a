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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Plays the alphabet chant with letter images animated row by row, and plays single letters on
 * tap. Keeps at most one letter player and one chant player.
 */
public class AlphabetActivity extends Activity implements
		MediaPlayer.OnCompletionListener {
	private MediaPlayer mpLetter = null;
	private MediaPlayer mpChant = null;

	// compteurs et limites
	public int iCompteur = 0;
	/**
	 * Rows only animate while iCompteur differs from iLimite. Once they match, advance() moves on
	 * to the next row.
	 */
	public int iLimite = 2;
	public int iPause = 4000;

	// temps écoulé entre deux lettres
	public int iPetitePause = 600;
	// temps écoulé entre deux lignes
	public int iGrande_Pause = 750;

	public int iPause_Decembre = 0;

	public boolean en_pause = false;

	// indice de la ligne, sert lors de la suspension d'execution
	public int ligne_interuption = 0;

	public int pos_en_pause = 0;

	// indices des images a animer
	Integer[] iImages1 = { R.id.img_lettre_1, R.id.img_lettre_2,
			R.id.img_lettre_3, R.id.img_lettre_4, R.id.img_lettre_5,
			R.id.img_lettre_6, R.id.img_lettre_7, };
	/**
	 * Each row holds exactly seven image ids; animateRow reads indices 0 to 6.
	 */
	Integer[] iImages2 = { R.id.img_lettre_8, R.id.img_lettre_9,
			R.id.img_lettre_10, R.id.img_lettre_11, R.id.img_lettre_12,
			R.id.img_lettre_13, R.id.img_lettre_14, };
	Integer[] iImages3 = { R.id.img_lettre_15, R.id.img_lettre_16,
			R.id.img_lettre_17, R.id.img_lettre_18, R.id.img_lettre_19,
			R.id.img_lettre_20, R.id.img_lettre_21, };
	Integer[] iImages4 = { R.id.img_lettre_22, R.id.img_lettre_23,
			R.id.img_lettre_24, R.id.img_lettre_25, R.id.img_lettre_26,
			R.id.img_lettre_27, R.id.img_lettre_28, };

	// contient l'ensemble des animation des lignes
	public Animation rowAnim1;
	/**
	 * One Animation per letter, because each needs its own start offset. A single shared instance
	 * would hold only one offset.
	 */
	public Animation rowAnim2;
	public Animation rowAnim3;
	public Animation rowAnim4;
	public Animation rowAnim5;
	public Animation rowAnim6;
	public Animation rowAnim7;

	// indices des images en cour
	public Integer[] iIndices = iImages1;

	// indice de l'iteration
	public int cycleStep = 1;

	/**
	 * Window features must be requested before setContentView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// plein ecran
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_alphabet);
		try {
			rowAnim1 = AnimationUtils.loadAnimation(this, R.anim.dezoom);
			rowAnim2 = AnimationUtils.loadAnimation(this, R.anim.dezoom);
			rowAnim3 = AnimationUtils.loadAnimation(this, R.anim.dezoom);
			rowAnim4 = AnimationUtils.loadAnimation(this, R.anim.dezoom);
			rowAnim5 = AnimationUtils.loadAnimation(this, R.anim.dezoom);
			rowAnim6 = AnimationUtils.loadAnimation(this, R.anim.dezoom);
			rowAnim7 = AnimationUtils.loadAnimation(this, R.anim.dezoom);
			// Runs only if every animation loaded, because a failure above skips straight to the
			// empty catch.
			myApp.getInstance().stopMusic();
		} catch (Exception e) {}
	}

	public void joue(View view) {
		switch (view.getId()) {
		case R.id.img_lettre_1:
			playLetter(R.raw.lettre_1, view);
			break;
		case R.id.img_lettre_2:
			playLetter(R.raw.lettre_2, view);
			break;
		case R.id.img_lettre_3:
			playLetter(R.raw.lettre_3, view);
			break;
		case R.id.img_lettre_4:
			playLetter(R.raw.lettre_4, view);
			break;
		case R.id.img_lettre_5:
			playLetter(R.raw.lettre_5, view);
			break;
		case R.id.img_lettre_6:
			playLetter(R.raw.lettre_6, view);
			break;
		case R.id.img_lettre_7:
			playLetter(R.raw.lettre_7, view);
			break;
		case R.id.img_lettre_8:
			playLetter(R.raw.lettre_8, view);
			break;
		case R.id.img_lettre_9:
			playLetter(R.raw.lettre_9, view);
			break;
		case R.id.img_lettre_10:
			playLetter(R.raw.lettre_10, view);
			break;
		case R.id.img_lettre_11:
			playLetter(R.raw.lettre_11, view);
			break;
		case R.id.img_lettre_12:
			playLetter(R.raw.lettre_12, view);
			break;
		case R.id.img_lettre_13:
			playLetter(R.raw.lettre_13, view);
			break;
		case R.id.img_lettre_14:
			playLetter(R.raw.lettre_14, view);
			break;
		case R.id.img_lettre_15:
			playLetter(R.raw.lettre_15, view);
			break;
		case R.id.img_lettre_16:
			playLetter(R.raw.lettre_16, view);
			break;
		case R.id.img_lettre_17:
			playLetter(R.raw.lettre_17, view);
			break;
		case R.id.img_lettre_18:
			playLetter(R.raw.lettre_18, view);
			break;
		case R.id.img_lettre_19:
			playLetter(R.raw.lettre_19, view);
			break;
		case R.id.img_lettre_20:
			playLetter(R.raw.lettre_20, view);
			break;
		case R.id.img_lettre_21:
			playLetter(R.raw.lettre_21, view);
			break;
		case R.id.img_lettre_22:
			playLetter(R.raw.lettre_22, view);
			break;
		case R.id.img_lettre_23:
			playLetter(R.raw.lettre_23, view);
			break;
		case R.id.img_lettre_24:
			playLetter(R.raw.lettre_24, view);
			break;
		case R.id.img_lettre_25:
			playLetter(R.raw.lettre_25, view);
			break;
		case R.id.img_lettre_26:
			playLetter(R.raw.lettre_26, view);
			break;
		case R.id.img_lettre_27:
			playLetter(R.raw.lettre_27, view);
			break;
		case R.id.img_lettre_28:
			playLetter(R.raw.lettre_28, view);
			break;
		case R.id.btn_chant:
			lireChant();
			// lireChant may have just created mpChant, so the icon is updated only after it.
			myApp.getInstance().updateButtonIcon((ImageView) view, mpChant);
			break;
		case R.id.img_acc:
			myApp.getInstance().animateButton(view, true);
			// Stops the chant before leaving so it does not keep playing after finish().
			stopChant();
			startActivity(new Intent(this, MenuActivity.class));
			finish();
			break;
		}
	}
	
	private void playLetter(int raw, View view) {
		// Starts a letter only when no letter is playing and the chant is absent or not playing.
		// mpLetter is cleared only in onCompletion, so letters never overlap.
		if (mpLetter == null && (mpChant == null || (mpChant != null && !mpChant.isPlaying()))) {
			mpLetter = MediaPlayer.create(this, raw);
			mpLetter.setOnCompletionListener(this);
			mpLetter.start();
			myApp.getInstance().animateButton(view, false);
		}
	}

	// anime une ligne
	private boolean animateRow(Integer[] iIndices, int pause) {
		// The parameter iIndices shadows the field of the same name.
		try {
			// si on n'a pas atteint le nombre de cycle limite
			if (iLimite != iCompteur) {
				// Only the seventh letter, which starts last, carries the listener. The row
				// therefore signals once, after its last letter.
				rowAnim7 = AnimationUtils.loadAnimation(this, R.anim.dezoom);
				rowAnim7.setAnimationListener(new AlphabetAnimationListener(this));
				// si on demarre le processus ou si nous sommes en fin de cycle
				// on demarre l'animation avec un temps de pause normal selon la
				// pause spécifiée en paramètre
				if (ligne_interuption == 0) {
					// Example with pause 750 and iPetitePause 600: letters start at 750, 1350,
					// 1950 and so on up to 4350 ms.
					rowAnim1.setStartOffset(pause);
					rowAnim2.setStartOffset(iPetitePause + pause);
					rowAnim3.setStartOffset(iPetitePause * 2 + pause);
					rowAnim4.setStartOffset(iPetitePause * 3 + pause);
					rowAnim5.setStartOffset(iPetitePause * 4 + pause);
					rowAnim6.setStartOffset(iPetitePause * 5 + pause);
					rowAnim7.setStartOffset(iPetitePause * 6 + pause);
				} else {
					// sinon on a suspendu l'execution on reprend l'animation ou
					// elle s'etait interrompue
					switch (ligne_interuption) {
					// Resuming at letter k gives it offset 0 and spaces the later letters 600 ms
					// apart. With k = 3, letter 7 starts at 2400 ms.
					case 1:
						rowAnim1.setStartOffset(0);
						rowAnim2.setStartOffset(iPetitePause);
						rowAnim3.setStartOffset(iPetitePause * 2);
						rowAnim4.setStartOffset(iPetitePause * 3);
						rowAnim5.setStartOffset(iPetitePause * 4);
						rowAnim6.setStartOffset(iPetitePause * 5);
						rowAnim7.setStartOffset(iPetitePause * 6);
						break;
					case 2:
						rowAnim2.setStartOffset(0);
						rowAnim3.setStartOffset(iPetitePause);
						rowAnim4.setStartOffset(iPetitePause * 2);
						rowAnim5.setStartOffset(iPetitePause * 3);
						rowAnim6.setStartOffset(iPetitePause * 4);
						rowAnim7.setStartOffset(iPetitePause * 5);
						break;
					case 3:
						rowAnim3.setStartOffset(0);
						rowAnim4.setStartOffset(iPetitePause);
						rowAnim5.setStartOffset(iPetitePause * 2);
						rowAnim6.setStartOffset(iPetitePause * 3);
						rowAnim7.setStartOffset(iPetitePause * 4);
						break;
					case 4:
						rowAnim4.setStartOffset(0);
						rowAnim5.setStartOffset(iPetitePause);
						rowAnim6.setStartOffset(iPetitePause * 2);
						rowAnim7.setStartOffset(iPetitePause * 3);
						break;
					case 5:
						rowAnim5.setStartOffset(0);
						rowAnim6.setStartOffset(iPetitePause);
						rowAnim7.setStartOffset(iPetitePause * 2);
						break;
					case 6:
						rowAnim6.setStartOffset(0);
						rowAnim7.setStartOffset(iPetitePause);
						break;
					case 7:
						rowAnim7.setStartOffset(0);
						break;
					}
				}
				// on ne demarre pas l'animation si l'en_pause est a vrai et
				// si l'indice de la ligne est celui en pause
				if ((!en_pause) && ligne_interuption <= 1)
					findViewById(iIndices[0]).startAnimation(rowAnim1);
				// Letters before the resume point are skipped, so a resumed row animates only its
				// remaining letters.
				if ((!en_pause) && ligne_interuption <= 2)
					findViewById(iIndices[1]).startAnimation(rowAnim2);
				if ((!en_pause) && ligne_interuption <= 3)
					findViewById(iIndices[2]).startAnimation(rowAnim3);
				if ((!en_pause) && ligne_interuption <= 4)
					findViewById(iIndices[3]).startAnimation(rowAnim4);
				if ((!en_pause) && ligne_interuption <= 5)
					findViewById(iIndices[4]).startAnimation(rowAnim5);
				if ((!en_pause) && ligne_interuption <= 6)
					findViewById(iIndices[5]).startAnimation(rowAnim6);
				if ((!en_pause) && ligne_interuption <= 7)
					findViewById(iIndices[6]).startAnimation(rowAnim7);
				// While paused the resume point is kept, so the next call restarts from it.
				if (!en_pause)
					ligne_interuption = 0;
			}
		} catch (Exception e) {
			Toast.makeText(this, "animer_ligne : " + e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
		return true;
	};

	// methode appelée quand l'animation d'une ligne est terminée
	public final void advance() {
		// The current row has run iLimite cycles, so step on to the next row.
		if (iLimite == iCompteur) {
			// On réinitialise le compteur
			iCompteur = 0;
			// on incrémente
			cycleStep++;
			switch (cycleStep) {
			case 2:
				iIndices = iImages2;
				animateRow(iIndices, iGrande_Pause);
				break;
			case 3:
				// on verifie le flag du code d'acces
				if (myApp.getInstance().unlocked) {
					resetRows();
				} else {
					iIndices = iImages3;
					animateRow(iIndices, iGrande_Pause);
				}
				break;
			case 4:
				if (myApp.getInstance().unlocked) {
					stopChant();
					resetRows();
				} else {
					iIndices = iImages4;
					animateRow(iIndices, iGrande_Pause);
				}
				break;
			// Past row 4 the state resets to row 1 without starting a new animation.
			default:
				resetRows();
				break;
			}
		} else {
			animateRow(iIndices, iGrande_Pause);
		}
	}

	/**
	 * Resets row and cycle state only. No animation is started here.
	 */
	private void resetRows() {
		// on réinitialise le compteur global
		cycleStep = 1;
		// on réinitialise le compteur de cycle
		iCompteur = 0;
		// on réinitialise les indices des images à la première ligne
		iIndices = iImages1;
	}

	private void stopChant(){
		try {
			if (mpChant != null) {
				// on arrete un chant s'il est demaré
				if (mpChant.isPlaying()) {
					mpChant.stop();
				}
				mpChant.release();
			}
		} catch (Exception e) {
		}
	}
	
	// lecture du chant
	public void lireChant() {
		// on demarre le chant si il n'est pas encore demaré
		if (mpChant == null) {
			// on verifie le flag du code d'acces
			if (myApp.getInstance().unlocked) {
				// The chant resource depends on the unlocked flag.
				mpChant = MediaPlayer.create(this, R.raw.chant_alph);
			} else {
				mpChant = MediaPlayer.create(this, R.raw.chant_alphabet);
			}
			mpChant.setOnCompletionListener(this);
			en_pause = false;
			mpChant.start();
			try {
				// on demarre la première ligne après le temps de pause
				// normal
				animateRow(iImages1, iPause);
			} catch (Exception e) {
				Toast.makeText(this, "animer_tableau : " + e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		} else {
			// sinon le chant est demaré
			// on verifie son executioin
			if (mpChant.isPlaying()) {
				// Set before the checks below, so a row started while pausing does not animate.
				en_pause = true;
				// si le media player est en execution, on le suspend
				mpChant.pause();
				// on enregistre sa position
				pos_en_pause = mpChant.getCurrentPosition();
				// puis on suspend les animation en
				// enregistrant l'etat d'execution

				if (rowAnim1.hasEnded())
					ligne_interuption = 1;
				else {
					rowAnim1.cancel();
					rowAnim1.reset();
				}

				// Checks run in order, so ligne_interuption ends as the highest letter index whose
				// animation has ended.
				if (rowAnim2.hasEnded())
					ligne_interuption = 2;
				else {
					rowAnim2.cancel();
					rowAnim2.reset();
				}

				if (rowAnim3.hasEnded())
					ligne_interuption = 3;
				else {
					rowAnim3.cancel();
					rowAnim3.reset();
				}

				if (rowAnim4.hasEnded())
					ligne_interuption = 4;
				else {
					rowAnim4.cancel();
					rowAnim4.reset();
				}

				if (rowAnim5.hasEnded())
					ligne_interuption = 5;
				else {
					rowAnim5.cancel();
					rowAnim5.reset();
				}

				if (rowAnim6.hasEnded())
					ligne_interuption = 6;
				else {
					rowAnim6.cancel();
					rowAnim6.reset();
				}

				if (rowAnim7.hasEnded())
					ligne_interuption = 7;
				else {
					rowAnim7.cancel();
					rowAnim7.reset();
				}

				// Moves to the first letter not yet shown. For example, if letters 1 to 3 ended, 3
				// becomes 4 and the resume starts at the fourth letter. If all seven ended, 0
				// restarts the whole row.
				if (ligne_interuption < 7)
					// une fois toutes s'animations arrêté on passe a la
					// ligne
					// suivante possible
					ligne_interuption++;
				else if (ligne_interuption == 7)
					// si toutes les animation ont ete executer, on remet a
					// zero
					// et on ne reprendra rien
					ligne_interuption = 0;

			} else {
				// sinon si on est en pause
				if (en_pause) {
					// on ne la demaire qu'a cet endroit
					// car c'est seulement la que l'on peur savoir
					// si l'an_pause est a vrai
					// car chaque evenement se declanhe en parallele
					// les uns avec les autres
					// si bien que ce code peur etre executé meme
					// si on vien de mettre le media player en en_pause
					mpChant.setOnCompletionListener(this);
					// on lance les animation
					mpChant.start();
					// on lève la pause
					en_pause = false;
					// on reprend l'animation du tableau ou les indices
					// correspondent a la position du curseur du chant
					animateRow(iIndices, 0);
				} else {
					// sinon si le chant est terminé
					// on le demarre avec le temps d'attente normal
					mpChant.setOnCompletionListener(this);
					// After completion the row restarts with the full initial delay instead of
					// resuming.
					mpChant.start();
					animateRow(iIndices, iPause);
				}
			}
		}
	}

	// evenment onComplition implémenté par notre classe
	// realise une action quand le chant est terminé
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (mp == mpChant)
			myApp.getInstance().updateButtonIcon((ImageView) findViewById(R.id.btn_chant), mp);
		else {
			// Any player other than the chant is taken to be the letter player. Clearing it lets
			// playLetter accept the next tap.
			mpLetter.release();
			mpLetter = null;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(AlphabetActivity.this)
					.setTitle(R.string.str_quitter)
					.setMessage(R.string.str_ask_quit)
					.setPositiveButton(android.R.string.ok,
							new AlphabetExitDialogListener(this))
					.setNegativeButton(android.R.string.cancel,
							new AlphabetCancelDialogListener(this)).create().show();
			// Consumes the back key so the activity only closes through the dialog.
			ret = true;
		} else {
			ret = super.onKeyUp(keyCode, event);
		}
		return ret;
	}

}
