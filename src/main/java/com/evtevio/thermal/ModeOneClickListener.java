/*
 * Each tap passes MEDIUM_MODE (1) to the settings screen's setMode, and repeated taps are not
 * blocked.
 */
package com.evtevio.thermal;

import android.view.View;

/**
 * Sets the game mode to normal.
 *
 */
final class ModeOneClickListener implements View.OnClickListener
{
	private SettingsFragment menu;
	
	ModeOneClickListener(SettingsFragment menu)
	{
	    this.menu = menu;
	}
	
	@Override
	public final void onClick(View v)
	{
		menu.setMode(MainActivity.MEDIUM_MODE);
	}
}
