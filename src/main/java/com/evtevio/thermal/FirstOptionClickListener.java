/*
 * Click handler that passes MainActivity.EASY_MODE to SettingsFragment.setMode on every click.
 */
package com.evtevio.thermal;

import android.view.View;

/**
 * Sets the game mode to easy.
 *
 */
final class FirstOptionClickListener implements View.OnClickListener
{
	private SettingsFragment menu;
	
	
	FirstOptionClickListener(SettingsFragment menu)
	{
	    this.menu = menu;
	}
	
	@Override
	public final void onClick(View v)
	{	
		menu.setMode(MainActivity.EASY_MODE);
	}
}
