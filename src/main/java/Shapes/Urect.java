package Shapes;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's base shape: a box placed inside its parent, with children drawn over it in the
 * order they were added. Alpha (0..255) and scale, about the box's centre, pass on to the children.
 */
public class Urect {

	public double x, y, width, height;
	public double scaleX = 1, scaleY = 1;
	private int alpha = 255;
	public List<Urect> Children = new ArrayList<Urect>();
	public List<ClickDownListner> DownListners = new ArrayList<ClickDownListner>();
	public List<ClickUpListner> UpListners = new ArrayList<ClickUpListner>();

	public interface ClickDownListner {
		void OnClickDownDo(double X, double Y);
	}

	public interface ClickUpListner {
		void OnClickUpDo(double X, double Y);
	}

	public Urect(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public double Width() {
		return width;
	}

	public double Height() {
		return height;
	}

	public void AddChild(Urect child) {
		Children.add(child);
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = Math.max(0, Math.min(255, alpha));
	}

	public void addOnClickDownListner(ClickDownListner l) {
		DownListners.add(l);
	}

	public void addOnClickUpListner(ClickUpListner l) {
		UpListners.add(l);
	}

	public void Draw(Canvas canvas, int parentAlpha) {
		int a = parentAlpha * alpha / 255;
		if (a == 0)
			return;
		canvas.save();
		canvas.scale((float) scaleX, (float) scaleY, (float) (x + width / 2), (float) (y + height / 2));
		canvas.translate((float) x, (float) y);
		OnDraw(canvas, a);
		for (Urect c : Children)
			c.Draw(canvas, a);
		canvas.restore();
	}

	// What the shape itself draws, in its own coordinates; a plain Urect draws nothing.
	protected void OnDraw(Canvas canvas, int alpha) {
	}

	/**
	 * The topmost visible shape at (X, Y), in the parent's coordinates, that has listeners.
	 */
	public Urect FindTouched(double X, double Y) {
		if (alpha == 0)
			return null;
		for (int i = Children.size() - 1; i >= 0; i--) {
			Urect found = Children.get(i).FindTouched(X - x, Y - y);
			if (found != null)
				return found;
		}
		boolean inside = X >= x && X <= x + width && Y >= y && Y <= y + height;
		return inside && (DownListners.size() > 0 || UpListners.size() > 0) ? this : null;
	}

	public void ClickDown(double X, double Y) {
		for (ClickDownListner l : DownListners)
			l.OnClickDownDo(X, Y);
	}

	public void ClickUp(double X, double Y) {
		for (ClickUpListner l : UpListners)
			l.OnClickUpDo(X, Y);
	}
}
