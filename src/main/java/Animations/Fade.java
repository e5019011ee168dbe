package Animations;

import Shapes.Urect;

import Transition.Transition_Type;

import android.animation.ValueAnimator;

/**
 * Animates a shape's alpha from one value to another over a duration in ms, after a delay.
 */
public class Fade {

	public Fade(final Urect shape, double from, double to, double duration, Transition_Type type, double delay) {
		ValueAnimator a = ValueAnimator.ofFloat((float) from, (float) to);
		a.setDuration((long) duration);
		a.setStartDelay((long) delay);
		a.setInterpolator(type);
		a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				shape.setAlpha(Math.round((Float) animation.getAnimatedValue()));
			}
		});
		a.start();
	}

	public Fade(Urect shape, double from, double to, double duration, Transition_Type type) {
		this(shape, from, to, duration, type, 0);
	}
}
