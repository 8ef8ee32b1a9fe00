package com.evtevio.thermal;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

/**
 * What the tests share: starting the app, tapping, swiping and letting the clock run. Under
 * Robolectric no frame is drawn, so settle() plays the display's part for moved cells.
 */
final class Screens
{
	static MainActivity start()
	{
		// the host's clock starts in 1970; a device's shows today
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(100);
		return activity;
	}

	/** Lets the main looper's clock run for ms milliseconds. */
	static void idle(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void tap(MainActivity activity, int id)
	{
		activity.findViewById(id).performClick();
		idle(100);
	}

	/** Taps id; should the tap still spin after 5 s, unhang runs from another thread, so the test fails, not hangs. */
	static void tapUnhanging(MainActivity activity, int id, final Runnable unhang)
	{
		Timer watchdog = new Timer(true);
		watchdog.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				unhang.run();
			}
		}, 5000);
		tap(activity, id);
		watchdog.cancel();
	}

	/** The screen now in fragment_container. */
	static Object screen(MainActivity activity)
	{
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/** Quick game from the menu, through the curtain, until the board is in place. */
	static GameFragment quickGame(MainActivity activity)
	{
		tap(activity, R.id.button1);
		idle(2000);
		return (GameFragment) screen(activity);
	}

	static String text(MainActivity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** One move from solved: the last tile sits right of the gap; a fling left ends the round. */
	static void solve(GameFragment game)
	{
		int n = game.thermals.size();
		for (GameCellView cell : game.thermals)
		{
			cell.setValue(cell.getInitialValue());
		}
		game.thermals.get(n - 2).setValue(n - 1);
		game.thermals.get(n - 1).setValue(n - 2);
		swipe(game, -300, 0);
	}

	/** One move from solved: the blank at 29 (column 3, row 2) holds the solution of the cell right of it. */
	static void nearlySolve(SudokuGameFragment game)
	{
		for (SudokuCellView cell : game.thermals)
		{
			cell.setValue(cell.solution);
			cell.isBlank = false;
		}
		SudokuCellView blank = game.thermals.get(29), right = game.thermals.get(30);
		blank.isBlank = true;
		blank.setValue(right.solution);
		right.setValue(blank.solution);
	}

	/** Start on the Sudoku setup screen, through the curtain, until the board is in place. */
	static SudokuGameFragment startSudoku(MainActivity activity)
	{
		tap(activity, R.id.start_button);
		idle(2000);
		return (SudokuGameFragment) screen(activity);
	}

	/** A fling across the game by dx, dy pixels; the moved cells then settle. */
	static void swipe(GameFragment game, float dx, float dy)
	{
		fling(game.gameFragment, dx, dy);
		for (GameCellView cell : game.thermals)
		{
			cell.onAnimationEnd();
		}
	}

	static void swipe(SudokuGameFragment game, float dx, float dy)
	{
		fling(game.gameFragment, dx, dy);
		for (SudokuCellView cell : game.thermals)
		{
			cell.onAnimationEnd();
		}
	}

	private static void fling(View view, float dx, float dy)
	{
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		// the cells' 100 ms move
		idle(200);
	}
}
