package com.evtevio.thermal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity under Robolectric, its host, and prints what the first screen shows.
 * Run it with: mvn -q test -Dtest=ShowApp
 */
@RunWith(RobolectricTestRunner.class)
public class ShowApp
{
	@Test
	public void show()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view)
	{
		if (!view.isShown()) return;
		if (view instanceof TextView)
		{
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
