/*
 * When the hide animation ends, sets the sudoku fragment's game layer invisible and only then
 * calls finishAnim, just as GameLayerHideListener does for the other game.
 */
package com.evtevio.thermal;

import android.view.View;
import android.view.animation.Animation;

final class SudokuGameLayerHideListener implements Animation.AnimationListener
{
	private SudokuGameFragment fragment;
	
	SudokuGameLayerHideListener(SudokuGameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		fragment.gameLayer.setVisibility(View.INVISIBLE);
		fragment.finishAnim();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation) {}
}
