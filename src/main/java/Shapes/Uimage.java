/*
 * Draws one bitmap scaled to fill its box, with the alpha passed down from its parents.
 */
package Shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws its bitmap stretched over its box; a null bitmap draws nothing.
 */
public class Uimage extends Urect {

	public Bitmap image;
	private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public Uimage(double x, double y, double width, double height, Bitmap image) {
		super(x, y, width, height);
		this.image = image;
	}

	@Override
	protected void OnDraw(Canvas canvas, int alpha) {
		if (image == null)
			return;
		paint.setAlpha(alpha);
		// A null source rectangle takes the whole bitmap, stretched over the box in the shape's
		// own coordinates.
		canvas.drawBitmap(image, null, new RectF(0, 0, (float) width, (float) height), paint);
	}
}
