package com.evtevio.thermal;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The app's typeface helper: gives a TextView the game's typeface.
 */
public final class TypefaceHelper
{
	public static void apply(Context context, TextView view)
	{
		view.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
	}
}
