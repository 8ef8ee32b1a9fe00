/*
 * On the first click, reaches the activity through the settings fragment and shows fragment 1.
 */
package com.evtevio.thermal;

import android.view.View;

/**
 * Starts the game with the chosen settings, once.
 *
 */
final class OnceClickListener implements View.OnClickListener
{
	private SettingsFragment menu;
	private boolean started;
	
	OnceClickListener(SettingsFragment menu)
	{
	    this.menu = menu;
	    this.started = false;
	}
	
	@Override
	public final void onClick(View v)
	{
		// started is never cleared, so repeated taps on this listener cannot show the screen
		// twice.
		if (this.started) return;
		this.started = true;
		
		menu.activity.showFragment(1);
	}
}
