package com.evtevio.thermal;

import com.facebook.Session;
import com.facebook.SessionState;

// callback class used to create a proper facebook session 
final class GameSessionCallback implements Session.StatusCallback
{
	private GameFragment fragment;
	
	GameSessionCallback(GameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void call(Session session, SessionState state, Exception exception)
	{
		// Every session state change is forwarded to the fragment.
		fragment.onSessionStateChange(session, state, exception);
	}
}
