/*
 * Updates the sudoku fragment's time label as m:ss, using time since startTime plus storeTime, and
 * posts itself again every 500 ms.
 */
package com.evtevio.thermal;

final class SudokuElapsedTicker implements Runnable
{
	// fields
	private SudokuGameFragment fragment;
	
	SudokuElapsedTicker(SudokuGameFragment fragment)
	{
		this.fragment = fragment;
	}
	
    @Override
    public final void run()
    {
    	// Division truncates: 59999 ms in total gives 59 s, shown as 0:59.
    	int timerSec = (int) ((System.currentTimeMillis() - fragment.startTime + fragment.storeTime) / 1000L);
    	int timeTakenMin = timerSec / 60;
    	int timeTakenSec = timerSec % 60;
    	
    	fragment.timeTaken2.setText(String.format("%d:%02d", timeTakenMin, timeTakenSec));
    	
        // 500 ms
    	fragment.handler.postDelayed(this, 500);
    }
}
