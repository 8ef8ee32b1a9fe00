/*
 * Forwards every click on the attached view to the activity's hideAd method.
 */
package com.evtevio.thermal;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	private MainActivity activity;
	
	ActionClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.hideAd();
	}
}
