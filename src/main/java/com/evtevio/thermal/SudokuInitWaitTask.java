package com.evtevio.thermal;

import android.util.Log;

// task to initialise game only 
// after UI elements have been drawn
final class SudokuInitWaitTask implements Runnable
{
	// fields
	private SudokuGameFragment fragment;
	
	// constructors
	SudokuInitWaitTask(SudokuGameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// methods from implemented interface
	@Override
	public final void run()
	{
		// A width of 0 means the layout has not been measured yet, so the board cannot be built.
		if (fragment.gameFragment.getWidth() != 0)
		{
			Log.v("Thermal", "GameFragment: Timer Loading...");
			fragment.initGame();
		}
		else
		{
			// Checks again every 100 ms until the layout has a width.
			fragment.handlerLoading.postDelayed(this, 100);
		}
	}
}
