// Stand-in for the Facebook SDK 3.x (sign-in and share), written for this app,
// with only the members the app calls.
package com.facebook;

public enum SessionState
{
	CREATED,
	OPENED,
	CLOSED;

	public boolean isOpened()
	{
		return this == OPENED;
	}

	public boolean isClosed()
	{
		return this == CLOSED;
	}
}
