package com.evtevio.thermal;

import android.util.Log;

// task to initialise game only 
// after UI elements have been drawn
final class InitWaitTask implements Runnable
{
	// fields
	private GameFragment fragment;
	
	// constructors
	InitWaitTask(GameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// methods from implemented interface
	@Override
	public final void run()
	{
		// The board is built only once the layout has a non-zero width.
		if (fragment.gameFragment.getWidth() != 0)
		{
			Log.v("Thermal", "GameFragment: Timer Loading...");
			fragment.initGame();
		}
		else
		{
			// Checks again every 100 ms until the layout is measured.
			fragment.handlerLoading.postDelayed(this, 100);
		}
	}
}
