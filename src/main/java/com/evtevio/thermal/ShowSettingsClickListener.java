/*
 * On the first click, reaches the activity through the menu fragment and shows fragment 2.
 */
package com.evtevio.thermal;

import android.view.View;

/**
 * Shows fragment 2, the Sudoku setup, once.
 *
 */
final class ShowSettingsClickListener implements View.OnClickListener
{
	private MenuFragment menu;
	private boolean started;
	
	ShowSettingsClickListener(MenuFragment menu)
	{
	    this.menu = menu;
	    this.started = false;
	}
	
	@Override
	public final void onClick(View v)
	{
		// started is never reset, so every later tap on this listener is ignored.
		if (this.started) return;
		this.started = true;
		
		menu.activity.showFragment(2);
	}
}
