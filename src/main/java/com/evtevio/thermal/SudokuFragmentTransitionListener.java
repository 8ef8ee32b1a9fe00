/*
 * Animation listener that makes the activity's fragment container visible when an animation
 * begins, then swaps in a new SudokuGameFragment when it ends. The swap slides in from the left,
 * slides out right, and is kept on the back stack.
 */
package com.evtevio.thermal;

import android.view.View;
import android.view.animation.Animation;

final class SudokuFragmentTransitionListener implements Animation.AnimationListener {
	private MainActivity activity;
	
	SudokuFragmentTransitionListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		activity.fragmentContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		android.support.v4.app.FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        // These set enter, exit, pop enter and pop exit in that order, so back reverses the same
        // slides.
        transaction.setCustomAnimations(R.anim.slide_in_left,
				R.anim.slide_out_right,
				R.anim.slide_in_left,
				R.anim.slide_out_right);
        // With the back stack entry, pressing back removes the sudoku fragment and returns to the
        // earlier one.
        transaction.replace(R.id.fragment_container, new SudokuGameFragment())
				.addToBackStack(null)
				.commit();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}
}
