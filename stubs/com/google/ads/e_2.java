// Minimal stand-in for ads SDK internals that V, Y and z call.
package com.google.ads;

enum e_2
{
	a,
	b,
	c,
	d,
	e
}
