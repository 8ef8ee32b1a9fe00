/*
 * Drives the whole activity under Robolectric: the menu buttons, the fragment swaps and the back
 * stack. It covers the help overlay, the heat-background crossfade and the ad bar. Choreographer
 * frames are paused so that animations advance only as the clock moves, in the run() steps below.
 */
package com.evtevio.thermal;

import static com.evtevio.thermal.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void startShowsTheMenuAndEachButtonOpensItsScreen()
	{
		MainActivity activity = start();
		// frames follow the clock, so the endless bubbles cannot stall idle()
		ShadowChoreographer.setPaused(true);
		assertTrue(screen(activity) instanceof MenuFragment);
		// button1, 2, 6 and 7 map to showFragment 1, 0, 6 and 2, according to the screen each
		// opens below; button5 opens help.
		int[] ids = { R.id.button1, R.id.button2, R.id.button5, R.id.button6, R.id.button7 };
		String[] labels = { "Quick game", "Custom game", "Help", "High scores", "Sudoku" };
		for (int i = 0; i < ids.length; i++)
		{
			assertEquals(labels[i], ((Button) activity.findViewById(ids[i])).getText().toString());
		}
		// the bubbles spawn on the first focus only, then drift
		ViewGroup bg = (ViewGroup) activity.findViewById(R.id.animatedBg);
		assertEquals(0, bg.getChildCount());
		View window = activity.getWindow().getDecorView();
		// Focus is given, lost and given again; a count of exactly 6 afterwards shows the bubbles
		// are added on the first focus only.
		window.dispatchWindowFocusChanged(true);
		window.dispatchWindowFocusChanged(false);
		window.dispatchWindowFocusChanged(true);
		assertEquals(6, bg.getChildCount());
		float[] x = new float[6];
		for (int i = 0; i < 6; i++)
		{
			assertTrue(bg.getChildAt(i) instanceof FloatingCircle);
			x[i] = bg.getChildAt(i).getX();
		}
		assertScreen(activity, R.id.button2, SettingsFragment.class);
		assertScreen(activity, R.id.button7, DifficultyFragment.class);
		assertScreen(activity, R.id.button6, ScoreListFragment.class);
		// some bubble has drifted
		boolean moved = false;
		for (int i = 0; i < 6; i++)
		{
			// Positions are compared after about 3 s of screen tests, which is shorter than any
			// drift, but the bubbles are already moving.
			moved |= x[i] != bg.getChildAt(i).getX();
		}
		assertTrue(moved);
		// the games come in behind the curtain, which fades in and out again
		tap(activity, R.id.button1);
		// Right after the tap the curtain is showing and the menu is still in place; the game
		// arrives only when the fade ends.
		assertEquals(View.VISIBLE, activity.fragmentContainer.getVisibility());
		assertTrue(screen(activity) instanceof MenuFragment);
		run(2000);
		assertTrue(screen(activity) instanceof GameFragment);
		assertEquals(View.INVISIBLE, activity.fragmentContainer.getVisibility());
		back(activity);
		// The Sudoku path is started by calling showFragment directly instead of tapping.
		activity.showFragment(3);
		run(100);
		assertEquals(View.VISIBLE, activity.fragmentContainer.getVisibility());
		assertTrue(screen(activity) instanceof MenuFragment);
		run(2000);
		assertTrue(screen(activity) instanceof SudokuGameFragment);
		assertEquals(View.INVISIBLE, activity.fragmentContainer.getVisibility());
		back(activity);
	}

	@Test
	public void helpOpensOverTheMenuAndItsCloseButtonBringsTheMenuBack()
	{
		MainActivity activity = start();
		View screens = activity.findViewById(R.id.fragment_container);
		// twice: help opens again after a close
		for (int round = 0; round < 2; round++)
		{
			tap(activity, R.id.button5);
			assertEquals(View.VISIBLE, activity.helpScroll.getVisibility());
			assertEquals(View.GONE, screens.getVisibility());
			assertEquals(activity.getString(R.string.game_rules),
					((TextView) activity.findViewById(R.id.helpText)).getText().toString());
			tap(activity, R.id.helpClose);
			assertEquals(View.GONE, activity.helpScroll.getVisibility());
			assertEquals(View.VISIBLE, screens.getVisibility());
			assertTrue(screen(activity) instanceof MenuFragment);
		}
	}

	@Test
	public void heatBackgroundFadesInTheLevelsColourAndTheAdBarShowsAndCloses()
	{
		MainActivity activity = start();
		ShadowChoreographer.setPaused(true);
		activity.applyHeatBackground(1);
		// 150 ms into the 500 ms fade: the skin holds the new colour, and the background still
		// holds the old one.
		run(150);
		// mid-fade: the skin shows the new colour over the old one
		assertEquals(View.VISIBLE, activity.skinLayer.getVisibility());
		assertEquals(R.drawable.heat_1, resId(activity.skinLayer));
		assertEquals(R.drawable.heat_7, resId(activity.backgroundLayer));
		// 150 + 450 = 600 ms, past the end of the fade, so the background has taken the colour and
		// the skin is hidden.
		run(450);
		assertEquals(R.drawable.heat_1, resId(activity.backgroundLayer));
		assertEquals(View.INVISIBLE, activity.skinLayer.getVisibility());
		activity.applyHeatBackground(7);
		run(600);
		assertEquals(R.drawable.heat_7, resId(activity.backgroundLayer));
		assertEquals(View.INVISIBLE, activity.skinLayer.getVisibility());
		// the ad bar
		View adBar = activity.findViewById(R.id.adBar);
		assertEquals(View.GONE, adBar.getVisibility());
		activity.showAd();
		assertEquals(View.VISIBLE, adBar.getVisibility());
		tap(activity, R.id.adClose);
		assertEquals(View.GONE, adBar.getVisibility());
		activity.showAd();
		activity.hideAd();
		assertEquals(View.GONE, adBar.getVisibility());
	}

	/** Paused frames: one a call to idle(), so the clock runs in frame steps. */
	private static void run(int ms)
	{
		// Steps of 15 ms round up: run(500) makes 34 calls, or 510 ms, and run(2000) makes 134
		// calls, or 2010 ms.
		for (int t = 0; t < ms; t += 15)
		{
			idle(15);
		}
	}

	private static void assertScreen(MainActivity activity, int button, Class<?> type)
	{
		tap(activity, button);
		run(500);
		assertTrue(type.isInstance(screen(activity)));
		back(activity);
	}

	private static void back(MainActivity activity)
	{
		// Pops the entry added by the screen transaction, with time for the slide-out before the
		// menu check.
		activity.onBackPressed();
		run(500);
		assertTrue(screen(activity) instanceof MenuFragment);
	}

	private static int resId(View view)
	{
		// The shadow reports the resource id the drawable was inflated from, which is how the two
		// layers' colours are told apart.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}
}
