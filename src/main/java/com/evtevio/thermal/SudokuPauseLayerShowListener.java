/*
 * Makes the sudoku fragment's pause layer visible as soon as the animation starts, so the layer is
 * on screen for the whole animation.
 */
package com.evtevio.thermal;

import android.view.View;
import android.view.animation.Animation;

final class SudokuPauseLayerShowListener implements Animation.AnimationListener
{
	private SudokuGameFragment fragment;
	
	SudokuPauseLayerShowListener(SudokuGameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		fragment.pauseLayer.setVisibility(View.VISIBLE);
	}
}
