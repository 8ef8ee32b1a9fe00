/*
 * Each tap passes HARD_MODE (2) to the settings screen's setMode, and repeated taps are not
 * blocked.
 */
package com.evtevio.thermal;

import android.view.View;

/**
 * Sets the game mode to hard.
 *
 */
final class ModeTwoClickListener implements View.OnClickListener
{
	private SettingsFragment menu;
	
	ModeTwoClickListener(SettingsFragment menu)
	{
	    this.menu = menu;
	}
	
	@Override
	public final void onClick(View v)
	{
		menu.setMode(MainActivity.HARD_MODE);
	}
}
