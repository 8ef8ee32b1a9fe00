/*
 * Hides the sudoku fragment's pause layer when the animation ends. It pairs with
 * SudokuPauseLayerShowListener, which makes the layer visible when its animation starts.
 */
package com.evtevio.thermal;

import android.view.View;
import android.view.animation.Animation;

final class SudokuPauseLayerHideListener implements Animation.AnimationListener
{
	private SudokuGameFragment fragment;
	
	SudokuPauseLayerHideListener(SudokuGameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
    	fragment.pauseLayer.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation) {}
}
