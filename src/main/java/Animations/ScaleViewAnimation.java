package Animations;

import Shapes.Urect;

import Transition.Transition_Type;

import android.animation.ValueAnimator;

/**
 * Scales a shape about its centre from (fromX, fromY) to (toX, toY) over a duration in ms, after a
 * delay.
 */
public class ScaleViewAnimation {

	public ScaleViewAnimation(final Urect shape, final double fromX, final double fromY, final double toX,
			final double toY, double duration, Transition_Type type, double delay) {
		Fade.Run(0, 1, duration, type, delay, new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float f = (Float) animation.getAnimatedValue();
				shape.scaleX = fromX + (toX - fromX) * f;
				shape.scaleY = fromY + (toY - fromY) * f;
			}
		});
	}
}
