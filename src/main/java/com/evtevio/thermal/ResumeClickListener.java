package com.evtevio.thermal;

import android.view.View;

// resume game
final class ResumeClickListener implements View.OnClickListener
{
	// fields
	private GameFragment fragment;
	
	// constructors
	ResumeClickListener(GameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// methods from implemented interface
	@Override
	public final void onClick(View v)
	{
		// Passes the tap to the fragment's resumeGame.
		fragment.resumeGame();
	}
}
