// Stand-in for the Facebook SDK 3.x (sign-in and share), written for this app,
// with only the members the app calls.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog extends Dialog
{
	private static int posts;

	private final Session session;
	private OnCompleteListener listener;

	public interface OnCompleteListener
	{
		void onComplete(Bundle values, FacebookException error);
	}

	private WebDialog(Context context, Session session, Bundle params)
	{
		super(context);
		this.session = session;
		// the story: name, caption, description, link, a line each
		StringBuilder story = new StringBuilder();
		for (String key : new String[] {"name", "caption", "description", "link"})
		{
			String value = params == null ? null : params.getString(key);
			if (value != null)
			{
				if (story.length() > 0)
				{
					story.append('\n');
				}
				story.append(value);
			}
		}
		TextView text = new TextView(context);
		text.setId(android.R.id.message);
		text.setText(story);
		setContentView(text);
	}

	/**
	 * Unlike the SDK's feed dialog, which loads a web page and reports only when the user posts or
	 * cancels, show() reports success at once with a made-up post_id and posts nothing.
	 */
	@Override
	public void show()
	{
		super.show();
		// post_id: user id from the session's token, then a count
		String token = session == null ? null : session.getAccessToken();
		String user = token == null ? "0" : token.substring(0, Math.max(0, token.indexOf('.')));
		Bundle values = new Bundle();
		values.putString("post_id", user + "_" + (++posts));
		if (listener != null)
		{
			listener.onComplete(values, null);
		}
	}

	public static class FeedDialogBuilder
	{
		private final Context context;
		private final Session session;
		private final Bundle params;
		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle params)
		{
			this.context = context;
			this.session = session;
			this.params = params;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener)
		{
			this.listener = listener;
			return this;
		}

		public WebDialog build()
		{
			WebDialog dialog = new WebDialog(context, session, params);
			dialog.listener = listener;
			return dialog;
		}
	}
}
