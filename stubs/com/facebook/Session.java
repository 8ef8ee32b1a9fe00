// Stand-in for the Facebook SDK 3.x (sign-in and share), written for this app,
// with only the members the app calls.
package com.facebook;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Session
{
	// setting that names the signed-in user
	static final String USER_PROPERTY = "thermal.facebook.user";
	static final String DEFAULT_USER = "Thermal Player";

	private static Session active;

	private SessionState state = SessionState.CREATED;
	private String accessToken;
	private final Set<StatusCallback> callbacks = new LinkedHashSet<StatusCallback>();

	public interface StatusCallback
	{
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest
	{
		StatusCallback callback;

		public OpenRequest(android.support.v4.app.Fragment fragment)
		{
		}

		public OpenRequest setCallback(StatusCallback callback)
		{
			this.callback = callback;
			return this;
		}
	}

	public Session(Context context)
	{
	}

	static String userName()
	{
		return System.getProperty(USER_PROPERTY, DEFAULT_USER);
	}

	static void setActiveSession(Session session)
	{
		active = session;
	}

	public static Session getActiveSession()
	{
		return active;
	}

	/**
	 * Unlike the SDK, where opening may show a login screen and report back later, this signs in
	 * at once and calls back before returning. allowLoginUI is ignored.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback)
	{
		if (active != null && active.isOpened())
		{
			// already signed in: just report it
			active.addCallback(callback);
			if (callback != null)
			{
				callback.call(active, SessionState.OPENED, null);
			}
			return active;
		}
		active = new Session(activity);
		active.open(callback);
		return active;
	}

	public void openForRead(OpenRequest request)
	{
		open(request == null ? null : request.callback);
	}

	void addCallback(StatusCallback callback)
	{
		if (callback != null)
		{
			callbacks.add(callback);
		}
	}

	// signs in at once
	private void open(StatusCallback callback)
	{
		addCallback(callback);
		// token: numeric user id, then a fresh UUID
		accessToken = (userName().hashCode() & 0x7fffffff) + "." + UUID.randomUUID();
		setState(SessionState.OPENED);
	}

	public void closeAndClearTokenInformation()
	{
		accessToken = null;
		setState(SessionState.CLOSED);
	}

	private void setState(SessionState newState)
	{
		state = newState;
		for (StatusCallback callback : callbacks.toArray(new StatusCallback[0]))
		{
			callback.call(this, newState, null);
		}
	}

	public boolean isOpened()
	{
		return state.isOpened();
	}

	public boolean isClosed()
	{
		return state.isClosed();
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	/**
	 * The SDK's Session uses this to finish a login through its own activity; here every result
	 * gives false.
	 */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		// no login activity here
		return false;
	}
}
