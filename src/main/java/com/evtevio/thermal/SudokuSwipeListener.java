/*
 * Routes GameController's four swipe callbacks to SudokuGameFragment.doSwipe, passing the matching
 * SWIPE constant and true. Each time doSwipe returns true, shuffleMode is called straight after.
 * The context is only passed on to GameController.
 */
package com.evtevio.thermal;

import android.content.Context;

// controller for swipe gestures
final class SudokuSwipeListener extends GameController
{
	// fields
	private SudokuGameFragment fragment;
	
	// constructors
	SudokuSwipeListener(SudokuGameFragment fragment, Context context)
	{
		super(context);
		this.fragment = fragment;
	}
	
	/**
	 * Each swipe passes doSwipe the code of its own direction.
	 */
	@Override
	public final void onSwipeDown()
	{
		if (fragment.doSwipe(SudokuGameFragment.SWIPE_DOWN, true))
		{
			fragment.shuffleMode();
		}
	}
	
	@Override
	public final void onSwipeRight()
	{
		if (fragment.doSwipe(SudokuGameFragment.SWIPE_RIGHT, true))
		{
			fragment.shuffleMode();
		}
	}
	
	@Override
	public final void onSwipeUp()
	{
		if (fragment.doSwipe(SudokuGameFragment.SWIPE_UP, true))
		{
			fragment.shuffleMode();
		}
	}
	
	@Override
	public final void onSwipeLeft()
	{
		if (fragment.doSwipe(SudokuGameFragment.SWIPE_LEFT, true))
		{
			fragment.shuffleMode();
		}
	}
}
