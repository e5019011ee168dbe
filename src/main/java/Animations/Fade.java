package Animations;

import Shapes.Urect;

import Transition.Transition_Type;

import android.animation.ValueAnimator;

/**
 * Animates a shape's alpha from one value to another over a duration in ms, after a delay.
 */
public class Fade {

	public Fade(final Urect shape, double from, double to, double duration, Transition_Type type, double delay) {
		Run(from, to, duration, type, delay, new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				shape.setAlpha(Math.round((Float) animation.getAnimatedValue()));
			}
		});
	}

	public Fade(Urect shape, double from, double to, double duration, Transition_Type type) {
		this(shape, from, to, duration, type, 0);
	}

	// Runs a value from one number to another, eased by type; the engine's animations share it.
	static void Run(double from, double to, double duration, Transition_Type type, double delay,
			ValueAnimator.AnimatorUpdateListener listner) {
		ValueAnimator a = ValueAnimator.ofFloat((float) from, (float) to);
		a.setDuration((long) duration);
		a.setStartDelay((long) delay);
		a.setInterpolator(type);
		a.addUpdateListener(listner);
		a.start();
	}
}
