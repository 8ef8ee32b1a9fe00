/*
 * Shows the fragment's elapsed time as m:ss and posts itself again every 500 ms on the fragment's
 * handler.
 */
package com.evtevio.thermal;

final class ElapsedTicker implements Runnable
{
	// fields
	private GameFragment fragment;
	
	ElapsedTicker(GameFragment fragment)
	{
		this.fragment = fragment;
	}
	
    @Override
    public final void run()
    {
    	// Stored time is added to time since startTime: 125400 ms in total gives 125 s, shown as
    	// 2:05.
    	int timerSec = (int) ((System.currentTimeMillis() - fragment.startTime + fragment.storeTime) / 1000L);
    	int timeTakenMin = timerSec / 60;
    	int timeTakenSec = timerSec % 60;
    	
    	fragment.timeTaken2.setText(String.format("%d:%02d", timeTakenMin, timeTakenSec));
    	
        // 500 ms
    	fragment.handler.postDelayed(this, 500);
    }
}
