package com.evtevio.thermal;

import android.view.View;

// shuffle the game
final class ShuffleClickListener implements View.OnClickListener
{
	// fields
	private GameFragment fragment;
	
	// constructors
	ShuffleClickListener(GameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// methods from implemented interface
	@Override
	public final void onClick(View v)
	{
		// Passes the tap to the fragment's onBtnShuffle.
		fragment.onBtnShuffle();
	}
}
