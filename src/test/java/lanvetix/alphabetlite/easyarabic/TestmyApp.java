package lanvetix.alphabetlite.easyarabic;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Robolectric uses this in place of myApp in every test: its players need media info before
 * myApp.onCreate creates the first one. Clips last one second unless a test says otherwise.
 */
public class TestmyApp extends myApp
{
	public TestmyApp()
	{
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}
}
