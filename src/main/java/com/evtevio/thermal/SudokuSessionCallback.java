package com.evtevio.thermal;

import com.facebook.Session;
import com.facebook.SessionState;

// callback class used to create a proper facebook session 
final class SudokuSessionCallback implements Session.StatusCallback
{
	// fields
	private SudokuGameFragment fragment;
	
	// constructors
	SudokuSessionCallback(SudokuGameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// methods from implemented interface
	@Override
	public final void call(Session session, SessionState state, Exception exception)
	{
		fragment.onSessionStateChange(session, state, exception);
	}
}
