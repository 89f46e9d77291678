/*
 * Fades views in or out through each view's ViewPropertyAnimator; BaseStateFragment uses it for
 * its loading bar and empty state.
 */
package org.bravoza.tube.util;

import android.view.View;

public class AnimationUtils {
	/** Fades the view in, or out and then hides it. A new call cancels the last one's animation. */
	public static void animateView(View view, boolean show, long duration) {
		// An end action does not run on a cancelled animation, so an earlier hide cannot set GONE
		// after this show.
		view.animate().cancel();
		if (show) {
			// The view is made visible first so the fade up from its current alpha can be seen.
			view.setVisibility(View.VISIBLE);
			view.animate().alpha(1f).setDuration(duration);
		} else {
			view.animate().alpha(0f).setDuration(duration).withEndAction(() -> view.setVisibility(View.GONE));
		}
	}
}
