/*
 * Passes a click to DifficultyFragment.selectDifficulty with index 1, which selects the medium
 * button and the second hint.
 */
package com.evtevio.thermal;

import android.view.View;

// select second difficulty
final class SecondDifficultyClickListener implements View.OnClickListener
{
	// fields
	private DifficultyFragment difficulty;
	
	// constructors
	SecondDifficultyClickListener(DifficultyFragment difficulty)
	{
		this.difficulty = difficulty;
	}

	@Override
	public final void onClick(View view)
    {
        difficulty.selectDifficulty(1);
    }
}
