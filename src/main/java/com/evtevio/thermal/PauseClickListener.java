package com.evtevio.thermal;

import android.view.View;

// pause game
final class PauseClickListener implements View.OnClickListener
{
	// fields
	private GameFragment fragment;
	
	// constructors
	PauseClickListener(GameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// methods from implemented interface
	@Override
	public final void onClick(View v)
	{
		// Passes the tap to the fragment's pauseGame.
		fragment.pauseGame();
	}
}
