/*
 * When the closing animation ends, logs it, hides the sudoku fragment's completed text and then
 * calls showScore, so the score appears only after the completion message is gone.
 */
package com.evtevio.thermal;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

final class SudokuScoreCloseListener implements Animation.AnimationListener
{
	// fields
	private SudokuGameFragment fragment;
	
	// constructors
	SudokuScoreCloseListener(SudokuGameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// methods from implemented interface
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		Log.v("Thermal", "Closing completed");
		fragment.textCompleted.setVisibility(View.INVISIBLE);
		fragment.showScore();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation) {}
}
