package lanvetix.alphabetlite.easyarabic;

import android.app.Application;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Application object holding the background music, click sound and traced strokes shared across
 * activities.
 */
public class myApp extends Application implements MediaPlayer.OnCompletionListener
{
	private static myApp instance;
	/*
	 * When true, only the first six letters are available (lite version);
	 * the other letters ask for the full version.
	 */
	public static boolean unlocked = true;
	public static String storeUrl = "https://play.google.com/store/apps/details?id=example.alphabet.easyarabic";
	private int page = 1;
	
	/** Music to play in background */
	public MediaPlayer music = null;
	
	/** Sound to play when button animated (clicked) */
	public MediaPlayer clickSound = null;
	
	/** List of traced strokes, if any */
	public ArrayList<StrokePoint> strokes = new ArrayList<StrokePoint>();
	
	
	/**
	 * Get instance
	 * @return Returns current instance
	 */
	public static myApp getInstance()
	{
		return instance;
	}
	
	@Override
	public final void onCreate()
	{
		super.onCreate();
		// Set before any activity is created, so getInstance is non-null from activity code.
		instance = this;
		
		// Play background music
		playMusic();
	}
	
	
	/**
	 * Set page number
	 * @param pg Page number
	 */
	public final void setPage(int pg)
	{
		page = pg;
	}
	
	
    /**
     * Get current page
     */
    public final int getPage()
    {
    	return page;
    }
    
    
    @Override
    public void onTerminate()
    {
        if(music != null && music.isPlaying())
        {
        	music.stop();
        	music.release();
        	music = null;
        }
        super.onTerminate();
    }
    
    @Override
    public void onCompletion(MediaPlayer mp)
    {
    	// Dropping the finished player makes the next playMusic create a new one.
    	mp.release();
    	music = null;
    }
    
    
    /**
     * Play background music
     */
    public final void playMusic()
    {
		// A fresh player is created when there is none or the current one is not playing. A
		// stopped player is replaced rather than restarted.
		if (music == null || !music.isPlaying())
		{
			if (music != null)
				music.release();
			music = MediaPlayer.create(this, R.raw.fond_musical);
        	music.setOnCompletionListener(this);
    		music.start();
		}
    }
    
    
    /**
     * Stop background music
     */
    public final void stopMusic()
    {
    	// The stopped player stays in music; playMusic replaces it because it no longer plays.
    	if(music != null)
    	{
    		if (music.isPlaying())
    		{
        		music.setOnCompletionListener(this);
    			music.stop();
    		}
    			
    	}
    }
    
    
    /**
	 * Animate selected button
	 * @param v View that has been pressed
	 * @param sound Whether to play sound
	 */
	public final void animateButton(View v, boolean sound)
	{	
		// Sound failures are swallowed, so the animation below always runs.
		try
		{
			if (sound)
			{
				if (clickSound != null)
				{
					if (clickSound.isPlaying())
					{
						clickSound.stop();
					}
					clickSound.release();
				}
				// Each click creates a new player; one still playing is stopped first, so clicks
				// do not overlap.
				clickSound = MediaPlayer.create(this, R.raw.bouton);
				clickSound.start();
			}
		}
		catch(Exception e) {}
		v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dezoom));
	}
    
	
	/**
	 * Updates audio icon
	 * @param v Button that was pressed
	 * @param musicPtr Player whose state the icon shows
	 */
	public final void updateButtonIcon (ImageView v, MediaPlayer musicPtr)
	{
		// If playing
		if (musicPtr != null)
		{
			// Shows the pause icon while playing, and the play icon when stopped or when there is
			// no player.
			if (musicPtr.isPlaying())
			{
				v.setImageResource(R.drawable.btn_pause);
			}
			else
			{
				v.setImageResource(R.drawable.btn_chant);
			}
		}
		else
		{
			v.setImageResource(R.drawable.btn_chant);
		}
		// The click sound always plays here.
		animateButton(v, true);
	}
}
