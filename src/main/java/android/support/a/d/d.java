package android.support.a.d;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The app's typeface helper: gives a TextView the game's typeface.
 */
public final class d
{
	public static void a(Context context, TextView view)
	{
		view.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
	}
}
