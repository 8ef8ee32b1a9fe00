/*
 * Click handler that shows fragment 0 through the MenuFragment's activity on the first click only;
 * started makes any later click return early.
 */
package com.evtevio.thermal;

import android.view.View;

/**
 * Shows fragment 0, once.
 *
 */
final class ModeZeroClickListener implements View.OnClickListener
{
	private MenuFragment menu;
	private boolean started;
	
	ModeZeroClickListener(MenuFragment menu)
	{
	    this.menu = menu;
	    this.started = false;
	}
	
	@Override
	public void onClick(View v)
	{
		if (this.started) return;
		this.started = true;
		
		menu.activity.showFragment(0);
	}
}
