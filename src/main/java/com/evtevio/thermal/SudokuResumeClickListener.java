package com.evtevio.thermal;

import android.view.View;

// resume game
final class SudokuResumeClickListener implements View.OnClickListener
{
	// fields
	private SudokuGameFragment fragment;
	
	// constructors
	SudokuResumeClickListener(SudokuGameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// methods from implemented interface
	@Override
	public final void onClick(View v)
	{
		// Passes the tap straight to the fragment's resume logic.
		fragment.resumeGame();
	}
}
