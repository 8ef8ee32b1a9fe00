/*
 * Each tap calls toggleEndless on the settings screen, and repeated taps are not blocked.
 */
package com.evtevio.thermal;

import android.view.View;

/**
 * Turns endless mode on or off.
 *
 */
final class ResetClickListener implements View.OnClickListener
{
	private SettingsFragment menu;
	
	ResetClickListener(SettingsFragment menu)
	{
	    this.menu = menu;
	}
	
	@Override
	public final void onClick(View v)
	{
		menu.toggleEndless();
	}
}
