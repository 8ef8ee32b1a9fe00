/*
 * Passes each click on its view to the given game fragment's connectFacebook method.
 */
package com.evtevio.thermal;

import android.view.View;

final class ConnectFacebookClickListener implements View.OnClickListener
{
	private GameFragment fragment;
	
	ConnectFacebookClickListener(GameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v)
	{
		fragment.connectFacebook();
	}
}
