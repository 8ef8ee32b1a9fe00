/*
 * Maps GameController's four swipe callbacks to GameFragment.doSwipe, passing the matching SWIPE
 * constant and true. Whenever doSwipe returns true, the fragment's shuffleMode runs straight after
 * it.
 */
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
		// Each swipe passes doSwipe the code of its own direction.
		if (fragment.doSwipe(GameFragment.SWIPE_DOWN, true))
		{
			fragment.shuffleMode();
		}
	}
	
	@Override
	public final void onSwipeRight()
	{
		if (fragment.doSwipe(GameFragment.SWIPE_RIGHT, true))
		{
			fragment.shuffleMode();
		}
	}
	
	@Override
	public final void onSwipeUp()
	{
		if (fragment.doSwipe(GameFragment.SWIPE_UP, true))
		{
			fragment.shuffleMode();
		}
	}
	
	@Override
	public final void onSwipeLeft()
	{
		if (fragment.doSwipe(GameFragment.SWIPE_LEFT, true))
		{
			fragment.shuffleMode();
		}
	}
}
