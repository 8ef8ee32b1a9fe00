// Minimal stand-in for ads SDK internals that V, Y and z call.
package com.google.ads;

final class X
{
	// lock that Y holds
	final Object e = new Object();

	private Object pending;

	// sets the pending value; Y clears it with null
	static Object access$100(X x, Object value)
	{
		x.pending = value;
		return value;
	}

	// nothing to load here
	static void access$200(X x, U u, b_2 b)
	{
	}
}
