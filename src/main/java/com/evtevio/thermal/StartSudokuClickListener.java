/*
 * Asks the activity to show fragment 3 on the first click only; after that, the clicked flag makes
 * this listener ignore further taps.
 */
package com.evtevio.thermal;

import android.view.View;

// start game
final class StartSudokuClickListener implements View.OnClickListener
{
	// fields
	private DifficultyFragment difficulty;
	private boolean clicked;
	
	// constructors
	StartSudokuClickListener(DifficultyFragment difficulty)
	{
		this.difficulty = difficulty;
		clicked = false;
	}
	
	@Override
	public final void onClick(View view)
    {
		if (!clicked)
		{
			clicked = true;
			difficulty.activity.showFragment(3);
		}
    }
}
