/*
 * Takes a finished Graph request, logs the response's name property and hands it as text to the
 * fragment's publishFeedDialog2.
 */
package com.evtevio.thermal;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;

final class FacebookResponseCallback implements Request.Callback
{
	private SudokuGameFragment fragment;
	
	FacebookResponseCallback(SudokuGameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onCompleted(Response response)
	{
		GraphObject go = response.getGraphObject();
		Log.v("Thermal", "Result:" + go.getProperty("name"));
		// The property is read again and toString is called on it directly, so a graph object with
		// a name is needed here.
		fragment.publishFeedDialog2(go.getProperty("name").toString());
	}
}
