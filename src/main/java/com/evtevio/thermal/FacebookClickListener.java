/*
 * Passes each click on its view straight to the game fragment's connectFacebook, keeping no state
 * of its own.
 */
package com.evtevio.thermal;

import android.view.View;

final class FacebookClickListener implements View.OnClickListener
{
	private SudokuGameFragment fragment;
	
	FacebookClickListener(SudokuGameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v)
	{
		fragment.connectFacebook();
	}
}
