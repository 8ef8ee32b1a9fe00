/*
 * Runs X.access$200 on its three stored values, then X.access$100 with null under c.e's lock.
 */
package com.google.ads;

final class Y implements Runnable {

	private X c;

	private b_2 b;

	private U a;

	Y(X x, U u, b_2 b) {
		this.c = x;
		this.a = u;
		this.b = b;
	}

	@Override
	public void run() {
		X.access$200(c, a, b);
		synchronized (c.e) {
			X.access$100(c, null);
		}
	}
}
