/*
 * Click handler that calls showFragment(5) on the given MenuFragment's activity, on every click.
 */
package com.evtevio.thermal;

import android.view.View;

/**
 * Shows fragment 5.
 *
 */
final class ModeFiveClickListener implements View.OnClickListener
{
	private MenuFragment menu;
	
	
	ModeFiveClickListener(MenuFragment menu)
	{
	    this.menu = menu;
	}
	
	@Override
	public final void onClick(View v)
	{
		
		menu.activity.showFragment(5);
	}
}
