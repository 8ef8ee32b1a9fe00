/*
 * Animation listener that shows the activity's fragment container when an animation starts and,
 * once it ends, replaces the container's content with a new GameFragment. The replacement uses
 * slide animations and goes on the back stack.
 */
package com.evtevio.thermal;

import android.view.View;
import android.view.animation.Animation;

final class GameFragmentTransitionListener implements Animation.AnimationListener {
	private MainActivity activity;
	
	GameFragmentTransitionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.activity.fragmentContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		android.support.v4.app.FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop enter and pop exit, so going back slides with
        // the same pair.
        transaction.setCustomAnimations(R.anim.slide_in_left,
				R.anim.slide_out_right,
				R.anim.slide_in_left,
				R.anim.slide_out_right);
        // Adding the transaction to the back stack lets back undo the replacement and restore the
        // previous fragment.
        transaction.replace(R.id.fragment_container, new GameFragment())
					.addToBackStack(null)
					.commit();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}
}
