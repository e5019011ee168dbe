/*
 * Sets up and runs the lock screen's drawing and touch handling. StartGame records the context and
 * screen size, loads the media, and builds Scene as a full-screen shape holding the lock layer and
 * then the keypad. It then inserts a GameView into the overlay and starts the frame loop. While
 * Running is true, each onDraw asks for another frame, so Pause ends the loop after the current
 * frame. close also drops view, which stops the old view's loop for good. Touches go to the
 * topmost shape under the finger.
 */
package GameAdapters;

import Layers.CodeLayer;
import Layers.IphoneLockLayer;

import Media.Media_2;

import Shapes.Urect;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.garrivan.lockscreen.OnTopService;

/**
 * Runs the lock screen's scene: a view in the lock window that draws Scene frame after frame while
 * running, and hands its touches to the shapes.
 */
public class GameAdapter {

	public static Context ctx;
	public static Urect Scene;
	public static GameView view;
	/**
	 * Gates the redraw loop in onDraw; setting it false stops the loop after the frame in
	 * progress.
	 */
	private static boolean Running = false;

	public static void StartGame(Context context) {
		ctx = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Screen.Width = dm.widthPixels;
		Screen.Height = dm.heightPixels;
		// Must run before the layers are built, because their constructors read Media_2 bitmaps.
		Media_2.inicial();

		Scene = new Urect(0, 0, Screen.Width, Screen.Height);
		Scene.AddChild(new IphoneLockLayer());
		// Added last, so it is drawn over the lock layer and checked first by FindTouched, which
		// walks children from the end.
		Scene.AddChild(new CodeLayer());

		view = new GameView(context);
		// Index 0 puts the scene beneath the layout's own views, such as btnUnlock.
		OnTopService.mOverlay.addView(view, 0, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		Resume();
	}

	public static void Resume() {
		Running = true;
		// view is null after close or before StartGame; invalidate triggers the first onDraw,
		// which keeps the loop going.
		if (view != null)
			view.invalidate();
	}

	public static void Pause() {
		Running = false;
	}

	public static void close() {
		Pause();
		// With view cleared, the old view's check view == this fails, so its loop cannot restart
		// even if Resume is called later.
		view = null;
	}

	public static class GameView extends View {

		private Urect touched;

		public GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			Scene.Draw(canvas, 255);
			if (Running && view == this)
				postInvalidateOnAnimation();
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				// Scene sits at (0, 0), so view pixels already are the parent coordinates that
				// FindTouched expects.
				touched = Scene.FindTouched(e.getX(), e.getY());
				if (touched != null)
					touched.ClickDown(e.getX(), e.getY());
			} else if (e.getAction() == MotionEvent.ACTION_UP && touched != null) {
				// The up event goes to the shape that took the down, even if the finger moved off
				// it.
				touched.ClickUp(e.getX(), e.getY());
				touched = null;
			}
			// Returning true for the down keeps the rest of the gesture, including the up, coming
			// to this view.
			return true;
		}
	}
}
