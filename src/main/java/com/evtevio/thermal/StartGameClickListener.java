/*
 * On the first click only, sets the menu's activity to a 4 x 4 medium game with endless and cycle
 * off, then shows fragment 1. Later clicks return early.
 */
package com.evtevio.thermal;

import android.view.View;

/**
 * Starts a new 4 x 4 game, once.
 *
 */
final class StartGameClickListener implements View.OnClickListener
{
	private MenuFragment menu;	
	/**
	 * Nothing in this class clears the flag once it is set, so each instance acts at most once.
	 */
	private boolean started;
	
	StartGameClickListener(MenuFragment menu)
	{
	    this.menu = menu;
	    this.started = false;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (this.started) return;
		this.started = true;
		
		menu.activity.setGameSize(4);

		menu.activity.setGameMode(MainActivity.MEDIUM_MODE);
		menu.activity.setEndless(false);
		menu.activity.setCycle(false);
	    menu.activity.showFragment(1);
	}
}
