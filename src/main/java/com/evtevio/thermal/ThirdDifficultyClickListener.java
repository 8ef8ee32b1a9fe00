/*
 * Passes a click to DifficultyFragment.selectDifficulty with index 2, which selects the hard
 * button and the three-star rating.
 */
package com.evtevio.thermal;

import android.view.View;

// select third difficulty
final class ThirdDifficultyClickListener implements View.OnClickListener
{
	// fields
	private DifficultyFragment difficulty;
	
	// constructors
	ThirdDifficultyClickListener(DifficultyFragment difficulty)
	{
		this.difficulty = difficulty;
	}

	@Override
	public final void onClick(View view)
    {
        difficulty.selectDifficulty(2);
    }
}
