package com.evtevio.thermal;

import android.view.View;

// shuffle the game
final class SudokuShuffleClickListener implements View.OnClickListener
{
	// fields
	private SudokuGameFragment fragment;
	
	// constructors
	SudokuShuffleClickListener(SudokuGameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// methods from implemented interface
	@Override
	public final void onClick(View v)
	{
		// Passes the tap to the fragment's shuffle button handler.
		fragment.onBtnShuffle();
	}
}
