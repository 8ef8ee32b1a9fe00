/*
 * Each tap selects the option number fixed at construction and then refreshes the description, so
 * the refresh runs after the new selection is made.
 */
package com.evtevio.thermal;

import android.view.View;

/**
 * Selects a board size option and refreshes the description.
 *
 */
final class OptionClickListener implements View.OnClickListener
{
	private SettingsFragment settings;
	private final int option;
	
	OptionClickListener(SettingsFragment settings, int option)
	{
	    this.settings = settings;
	    this.option = option;
	}
	
	@Override
	public final void onClick(View v)
	{
		settings.selectOption(option);
		settings.updateDescription();
	}
}
