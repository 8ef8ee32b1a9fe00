package com.evtevio.thermal;

import android.content.Context;

// controller for swipe gestures
final class GameSwipeListener extends GameController
{
	// fields
	private GameFragment fragment;
	
	// constructors
	GameSwipeListener(GameFragment fragment, Context context)
	{
		super(context);
		this.fragment = fragment;
	}
	
	@Override
	public final void onSwipeDown()
	{
		// Directions map to doSwipe codes: up 0, down 1, right 2, left 3.
		if (fragment.doSwipe(1, true))
		{
			// The shuffle runs only when doSwipe reports true.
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
