// Minimal stand-in for ads SDK internals that V, Y and z call.
package com.google.ads.e;

import java.util.ArrayList;
import java.util.List;

final class y
{
	// entries registered by z
	private final List<z<?>> entries = new ArrayList<z<?>>();

	static void access$000(y owner, z<?> entry)
	{
		owner.entries.add(entry);
	}
}
