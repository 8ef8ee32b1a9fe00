// Stand-in for the Facebook SDK 3.x (sign-in and share), written for this app,
// with only the members the app calls.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;

public class FacebookDialog
{
	public enum ShareDialogFeature
	{
		SHARE_DIALOG
	}

	public static class PendingCall
	{
		private PendingCall()
		{
		}
	}

	private FacebookDialog()
	{
	}

	// no Facebook app here
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features)
	{
		return false;
	}

	public PendingCall present()
	{
		return new PendingCall();
	}

	// only so the callers compile
	public static class ShareDialogBuilder
	{
		public ShareDialogBuilder(Activity activity)
		{
		}

		public ShareDialogBuilder setName(String name)
		{
			return this;
		}

		public ShareDialogBuilder setCaption(String caption)
		{
			return this;
		}

		public ShareDialogBuilder setDescription(String description)
		{
			return this;
		}

		public ShareDialogBuilder setLink(String link)
		{
			return this;
		}

		public ShareDialogBuilder setPicture(String picture)
		{
			return this;
		}

		public FacebookDialog build()
		{
			return new FacebookDialog();
		}
	}
}
