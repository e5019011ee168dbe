package Transition;

import android.animation.TimeInterpolator;

/**
 * The easing curves of the engine's animations.
 */
public enum Transition_Type implements TimeInterpolator {
	easeInQuad, Special4;

	@Override
	public float getInterpolation(float t) {
		// Special4 eases out: fast at first, slowing to the end.
		return this == easeInQuad ? t * t : 1 - (1 - t) * (1 - t);
	}
}
