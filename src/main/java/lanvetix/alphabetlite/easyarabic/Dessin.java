/*
 * Draws touch strokes as a single path over an image view, reading the points from
 * myApp.getInstance().strokes on every draw. The constructors build two round-capped stroke
 * paints. setPaintMode chooses which of them onDraw uses, and clearDrawing empties both the path
 * and the shared list before forcing a redraw.
 */
package lanvetix.alphabetlite.easyarabic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Dessin extends ImageView {
	public static int STROKE_WIDTH = 20;
	public static int MODE_BLUE = 1;
	public static int MODE_RED = 2;
	public Paint currentPaint = new Paint();
	public Paint bluePaint = new Paint();
	public Paint redPaint = new Paint();
	public Path path = new Path();

	public Dessin(Context context) {
		super(context);
		initPaints();
	}

	public Dessin(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public Dessin(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * Only 1 and 2 change the paint; any other value leaves currentPaint as it was.
	 */
	public final void setPaintMode(int i) {
		switch (i) {
		case 1:
			currentPaint = bluePaint;
			break;
		case 2:
			currentPaint = redPaint;
			break;
		}
	}

	private void initPaints() {
		bluePaint.setColor(Color.BLUE);
		bluePaint.setStrokeWidth(STROKE_WIDTH);
		bluePaint.setStyle(Paint.Style.STROKE);
		bluePaint.setStrokeJoin(Paint.Join.ROUND);
		bluePaint.setStrokeCap(Paint.Cap.ROUND);
		bluePaint.setAntiAlias(true);
		bluePaint.setDither(true);
		redPaint.setColor(Color.RED);
		redPaint.setStrokeWidth(STROKE_WIDTH);
		redPaint.setStyle(Paint.Style.STROKE);
		redPaint.setStrokeJoin(Paint.Join.ROUND);
		redPaint.setStrokeCap(Paint.Cap.ROUND);
		redPaint.setAntiAlias(true);
		redPaint.setDither(true);
		// Every constructor ends here, so currentPaint starts as the blue paint.
		setPaintMode(MODE_BLUE);
	}

	public final void clearDrawing() {
		path.reset();
		myApp.getInstance().strokes.clear();
		this.invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
			// The path is rebuilt from scratch on each draw, so the shared list is the only
			// lasting record of the drawing.
			path.reset();

			// un point avec x == -1 sépare deux traits
			boolean first = true;
			for (StrokePoint stroke : myApp.getInstance().strokes) {
				if (first && stroke.x != -1) {
					first = false;
					path.moveTo(stroke.x, stroke.y);
					// The one-pixel diagonal segment makes a stroke with a single point still show
					// as a dot.
					path.lineTo(stroke.x + 1, stroke.y + 1);
				} else if (stroke.x == -1) {
					first = true;
				} else {
					path.lineTo(stroke.x, stroke.y);
				}
			}
			canvas.drawPath(path, currentPaint);
		} catch (Exception e) {}
	}

}
