/*
 * Draws one line of text in its paint's colour, font and size, scaled by the alpha passed down the
 * shape tree.
 */
package Shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * One line of text, centred down its box and placed across it by its align.
 */
public class ULabel extends Urect {

	public String text;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ULabel(double x, double y, double width, double height, String text) {
		super(x, y, width, height);
		this.text = text;
	}

	public void setTextAlign(Paint.Align align) {
		paint.setTextAlign(align);
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void setFont(Typeface font) {
		paint.setTypeface(font);
	}

	public void SetTextSize(float size) {
		paint.setTextSize(size);
	}

	@Override
	protected void OnDraw(Canvas canvas, int alpha) {
		int colorAlpha = paint.getAlpha();
		// Scales the colour's own alpha by the inherited one; for example, 200 × 128 / 255 gives
		// 100.
		paint.setAlpha(colorAlpha * alpha / 255);
		float tx = paint.getTextAlign() == Paint.Align.CENTER ? (float) width / 2
				: paint.getTextAlign() == Paint.Align.RIGHT ? (float) width : 0;
		// ascent is negative, so this places the baseline where the text's vertical middle meets
		// the box's middle.
		float ty = (float) height / 2 - (paint.ascent() + paint.descent()) / 2;
		canvas.drawText(text, tx, ty, paint);
		// Restores the colour's alpha, so the next frame scales from the set value and not from an
		// already faded one.
		paint.setAlpha(colorAlpha);
	}
}
