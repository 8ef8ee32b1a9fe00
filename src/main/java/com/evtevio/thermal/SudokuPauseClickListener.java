package com.evtevio.thermal;

import android.view.View;

// pause game
final class SudokuPauseClickListener implements View.OnClickListener
{
	// fields
	private SudokuGameFragment fragment;
	
	// constructors
	SudokuPauseClickListener(SudokuGameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// methods from implemented interface
	@Override
	public final void onClick(View v)
	{
		// Passes the tap straight to the fragment's pause logic.
		fragment.pauseGame();
	}
}
