/*
 * Passes a click to DifficultyFragment.selectDifficulty with index 0, which selects the easy
 * button and the first hint.
 */
package com.evtevio.thermal;

import android.view.View;

// select first difficulty
final class FirstDifficultyClickListener implements View.OnClickListener
{
	// fields
	private DifficultyFragment difficulty;
	
	// constructors
	FirstDifficultyClickListener(DifficultyFragment difficulty)
	{
		this.difficulty = difficulty;
	}
	
	@Override
	public final void onClick(View view)
    {
        difficulty.selectDifficulty(0);
    }
}
