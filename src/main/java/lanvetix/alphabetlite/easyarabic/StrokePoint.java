/*
 * Mutable touch coordinate; WritingTouchListener stores (-1, -1) to mark a lifted finger.
 */
package lanvetix.alphabetlite.easyarabic;

public final class StrokePoint
{
	float x;
	float y;
	
	@Override
	public final String toString()
	{
		return String.valueOf(x) + ", " + String.valueOf(y);
	}
}
