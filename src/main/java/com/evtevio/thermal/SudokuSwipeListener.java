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
	 * Direction codes sent to doSwipe are up 0, down 1, right 2 and left 3.
	 */
	@Override
	public final void onSwipeDown()
	{
		// shuffleMode runs only when doSwipe returns true.
		if (fragment.doSwipe(1, true))
		{
			fragment.shuffleMode();
		}
	}
	
	@Override
	public final void onSwipeRight()
	{
		if (fragment.doSwipe(2, true))
		{
			fragment.shuffleMode();
		}
	}
	
	@Override
	public final void onSwipeUp()
	{
		if (fragment.doSwipe(0, true))
		{
			fragment.shuffleMode();
		}
	}
	
	@Override
	public final void onSwipeLeft()
	{
		if (fragment.doSwipe(3, true))
		{
			fragment.shuffleMode();
		}
	}
}
