/*
 * On click, removes the activity's help scroll view from layout with GONE, then calls the
 * activity's hideHelp.
 */
package com.evtevio.thermal;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {
	private MainActivity activity;
	
	HideViewClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.helpScroll.setVisibility(View.GONE);
		activity.hideHelp();
	}
}
