/*
 * Checks a finger tracing a letter against the pixel colors of the letter picture. Each handled
 * touch reads the color under the finger as a #RRGGBB string and, depending on the event type and
 * the activity's error flag, records the point in myApp's shared strokes list or reports an error
 * through the activity. Presses are checked against the start and pale colors, moves against
 * black, and releases against the yellow colors, after which the activity checks the stroke. Once
 * letterComplete is set, touches are consumed but ignored.
 */
package lanvetix.alphabetlite.easyarabic;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class WritingTouchListener implements View.OnTouchListener
{
	final EcritureActivity activity;
	
	private final ImageView imageView;

	WritingTouchListener (EcritureActivity activity, ImageView imageView)
	{
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		StrokePoint point;
		// After the letter is finished, every touch is swallowed without being recorded or
		// checked, because onTouch still returns true.
		if(!activity.letterComplete)
		{
			// Casting truncates toward zero, so a touch at x = 12.9 reads pixel column 12.
			final int touchedX = (int) event.getX();
			final int touchedY = (int) event.getY();
			point = new StrokePoint();
		        
			// The cast throws ClassCastException if the view holds any drawable other than a
			// BitmapDrawable.
			BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
			Bitmap imageBitmap = drawable.getBitmap();

			// Touch coordinates are used directly as bitmap pixels. Touches outside the bitmap are
			// ignored, since getPixel throws for them, except a release, which reads as the white
			// ground off the letter.
			boolean inside = (touchedX < imageBitmap.getWidth()) && (touchedY < imageBitmap.getHeight()) && touchedY >= 0 && touchedX >= 0;
			if(inside || event.getAction() == MotionEvent.ACTION_UP) 
			{
				// Get color of current pixel
				int rgb = inside ? imageBitmap.getPixel(touchedX, touchedY) : Color.WHITE;
		       
		       int redValue = Color.red(rgb);
		       int blueValue = Color.blue(rgb);
		       int greenValue = Color.green(rgb);
		       // Alpha is dropped, so pure red gives "#FF0000"; these strings are what the
		       // activity's color collections and strokeBuffer are searched for.
		       String hex = String.format("#%02X%02X%02X", redValue, greenValue, blueValue);
				
				switch(event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						point.x = touchedX;
						point.y = touchedY;
						// With an error pending, the point is not recorded. A press on a
						// colorTrace color calls reset(), and the checks below reread
						// activity.error, so they see whatever reset() left.
						if(!activity.error)
							myApp.getInstance().strokes.add(point);
						// If touched non-impassable color
						if (activity.colorTrace.contains(hex) && activity.error)
							activity.reset();
						// If not tracing
						if(activity.colorMode < activity.getStrokeCount(activity.letter) && !activity.error)
						{
							// While colorMode is below the letter's stroke count, each press on a
							// color accepted by containsColor raises colorMode by one, from k to k
							// + 1; any other press is an error.
							if (activity.containsColor(hex))
								activity.colorMode++;
							else
								activity.showError();
						}
						// If tracing
						else
						{
							// Once colorMode reaches the stroke count, a press must land on a pale
							// color that has not been used yet.
							if (activity.colorsPale.contains(hex) && !activity.error)
							{
								// strokeBuffer is a String, so this is a substring test on the
								// joined codes; after "#AABBCC" is appended, pressing that color
								// again is an error, and each new color also increments offset.
								if (!activity.strokeBuffer.contains(hex))
								{
									activity.strokeBuffer += hex;
									activity.offset++;
								}
								else
									activity.showError();
							}
							else
							{
								activity.showError();
							}
						}
						break;
					// Moves add points only while no error is pending; crossing a black pixel
					// raises an error, and every other color is accepted.
					case MotionEvent.ACTION_MOVE:
										point.x = touchedX;
										point.y = touchedY;
										if(!activity.error)
										{
											myApp.getInstance().strokes.add(point);
											// If current pixel is black (outline color)
											if (hex.equals("#000000"))
												activity.showError();
										}
										break;
					case MotionEvent.ACTION_UP:
						Log.i("UP","X= " + touchedX + " Y= " + touchedY);
						// (-1, -1) goes into the shared strokes list after a stroke's points,
						// separating them from the next stroke's points.
						point.x = -1;
						point.y = -1;
						if(!activity.error)
						{
							// A release on a yellow color hands the stroke to checkStroke(); a
							// release on any other color raises an error.
							myApp.getInstance().strokes.add(point);
							// If right color
							if (activity.colorsYellow.contains(hex) && !activity.error)
								activity.checkStroke();
							else
							{
								if(!activity.error)
									activity.showError();
							}
						}
						break;
					default:
						break;
				}
				// A redraw is requested after each handled event; touches ignored outside the
				// bitmap skip it.
				imageView.invalidate();
			}
		}
		// Returning true for every event, even ignored ones, keeps the later move and release
		// events of the gesture coming to this listener.
		return true;
	}
}
