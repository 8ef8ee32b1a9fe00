/*
 * Completion callback for the Facebook feed dialog. With or without an error, it leaves the
 * fragment's published flag false once the dialog completes.
 */
package com.evtevio.thermal;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

// callback from facebook to indicate status of publishing
final class PublishListener implements WebDialog.OnCompleteListener
{
	// fields
	private GameFragment fragment;
	
	// constructors
	PublishListener(GameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onComplete(Bundle values, FacebookException error)
	{
		if (error == null)
		{
			fragment.published = false;
			values.getString("post_id");
		}
        fragment.published = false;
	}
}
