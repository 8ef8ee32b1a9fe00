package com.evtevio.thermal;

import static com.evtevio.thermal.Screens.*;
import static org.junit.Assert.*;

import android.app.Instrumentation;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The app's System.currentTimeMillis follows the fake clock only in an instrumented package. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evtevio.thermal")
public class GamePlayTest
{
	@Test
	public void quickGameSwipeUpMovesTheTileBelowTheGap()
	{
		MainActivity activity = start();
		GameFragment game = quickGame(activity);
		assertEquals(16, game.gameBoard.getChildCount());
		GameCellView gap = game.getLastBox();
		int slot = gap.getInitialValue();
		// put the gap off the bottom row by swiping down when needed
		if (slot >= 12) swipe(game, 0, 300);
		gap = game.getLastBox();
		slot = gap.getInitialValue();
		GameCellView below = game.thermals.get(slot + 4);
		int moved = below.getValue();
		int before = game.numberMoves;
		swipe(game, 0, -300);
		assertEquals(moved, game.thermals.get(slot).getValue());
		assertNotEquals("", game.thermals.get(slot).getText().toString());
		assertEquals(game.requestValue(game.thermals.get(slot)), game.thermals.get(slot).getText().toString());
		assertEquals("", below.getText().toString());
		assertEquals("" + (before + 1), text(activity, R.id.moves_value));
	}

	@Test
	public void solvingTheBoardShowsTheScoreAndSavesTheRecord()
	{
		MainActivity activity = start();
		GameFragment game = quickGame(activity);
		assertEquals(0, activity.getRecords().size());
		solve(game);
		// the tile home is coloured as such, the gap as empty
		assertSame(state(activity, R.drawable.game_board_drawable_correct), game.thermals.get(14).getBackground().getConstantState());
		assertSame(state(activity, R.drawable.game_board_drawable_empty), game.thermals.get(15).getBackground().getConstantState());
		idle(3500);
		assertEquals(View.INVISIBLE, game.textCompleted.getVisibility());
		assertEquals(View.VISIBLE, game.scoreLayer.getVisibility());
		// solved is the hottest level
		assertSame(state(activity, R.drawable.heat_1), activity.backgroundLayer.getBackground().getConstantState());
		assertEquals("1", text(activity, R.id.moves_final));
		assertEquals("" + game.getTotalScore(), text(activity, R.id.final_score));
		List<RecordEntry> records = activity.getRecords();
		assertEquals(1, records.size());
		assertEquals(game.getGameModeString(), records.get(0).getGameMode());
		assertEquals(1, records.get(0).getMoves());
		assertEquals(game.getTotalScore(), records.get(0).getScore());
	}

	@Test
	public void pauseAndResumeStopAndRestartTheClock()
	{
		MainActivity activity = start();
		GameFragment game = quickGame(activity);
		idle(1000);
		tap(activity, R.id.btnPause);
		assertEquals(View.VISIBLE, game.pauseLayer.getVisibility());
		long stored = game.storeTime;
		String shown = text(activity, R.id.time_value);
		List<Integer> board = values(game);
		idle(60000);
		// no swipe moves while paused, nor does the clock
		swipe(game, 0, -300);
		swipe(game, 0, 300);
		assertEquals(board, values(game));
		assertEquals("0", text(activity, R.id.moves_value));
		assertEquals(stored, game.storeTime);
		assertEquals(shown, text(activity, R.id.time_value));
		tap(activity, R.id.btnResume);
		idle(2000);
		assertEquals(View.INVISIBLE, game.pauseLayer.getVisibility());
		assertNotEquals(shown, text(activity, R.id.time_value));
		assertTrue(text(activity, R.id.time_value).startsWith("0:0"));
		// leaving the app pauses too, counting only the resumed span
		new Instrumentation().callActivityOnPause(activity);
		idle(100);
		assertTrue(game.gamepaused);
		assertEquals(View.VISIBLE, game.pauseLayer.getVisibility());
		long played = game.storeTime - stored;
		assertTrue(played >= 2000 && played < 60000);
	}

	@Test
	public void shuffleRescramblesThreeTimesThenTurnsOnShuffleMode()
	{
		MainActivity activity = start();
		GameFragment game = quickGame(activity);
		// paused, shuffle does nothing: no swap could be made
		tap(activity, R.id.btnPause);
		List<Integer> board = values(game);
		tapUnhanging(activity, R.id.btnShuffle, () -> game.gamepaused = false);
		assertEquals(board, values(game));
		assertEquals(0, game.shuffle);
		tap(activity, R.id.btnResume);
		idle(1000);
		// past ten moves shuffle does nothing
		game.totalMoves = 11;
		tap(activity, R.id.btnShuffle);
		assertEquals(board, values(game));
		game.totalMoves = 0;
		// five silent swaps always move the gap
		for (int i = 1; i <= 3; i++)
		{
			int gap = game.getLastBox().getInitialValue();
			tap(activity, R.id.btnShuffle);
			assertNotEquals(gap, game.getLastBox().getInitialValue());
			assertFalse(game.shufflemode);
		}
		assertEquals(0, game.numberMoves);
		board = values(game);
		tap(activity, R.id.btnShuffle);
		assertTrue(game.shufflemode);
		assertEquals(board, values(game));
		assertEquals(activity.getString(R.string.toast_shuffle_complete), ShadowToast.getTextOfLatestToast());
		assertTrue(game.getGameModeString().startsWith(activity.getString(R.string.prefixMode_shuffle)));
		// the first move in shuffle mode rescrambles after it
		int gap = game.getLastBox().getInitialValue();
		swipe(game, 0, gap < 12 ? -300 : 300);
		int moved = gap < 12 ? gap + 4 : gap - 4;
		assertEquals(1, game.numberMoves);
		assertNotEquals(moved, game.getLastBox().getInitialValue());
	}

	@Test
	public void scoresFollowTheAllowanceOfMovesAndTime()
	{
		GameFragment game = quickGame(start());
		// size 3 easy: basic 90; 61 of 180 moves leaves 59.5, cut to 59 before the x10
		score(game, 3, 0, 61, 270000);
		assertEquals(590, game.scoreMoveBuffer);
		assertEquals(450, game.scoreTimeBuffer);
		assertEquals(90, game.scoreBasicBuffer);
		// size 4 hard: basic 480; past the allowance (960 moves, 48 min) nothing, not below 0
		score(game, 4, 2, 2000, 9000000);
		assertEquals(0, game.scoreMoveBuffer);
		assertEquals(0, game.scoreTimeBuffer);
		assertEquals(480, game.scoreBasicBuffer);
	}

	@Test
	public void swipeTowardAnEdgeOrWhenStoppedDoesNothing()
	{
		MainActivity activity = start();
		GameFragment game = quickGame(activity);
		for (int dir = 0; dir < 4; dir++)
		{
			// silent swaps up to the edge count no move
			while (game.doSwipe(dir, false));
			List<Integer> board = values(game);
			assertFalse(game.doSwipe(dir, true));
			assertEquals(board, values(game));
		}
		assertEquals(0, game.numberMoves);
		// the gap is on the top row: a fling down has no tile to move
		List<Integer> board = values(game);
		swipe(game, 0, 300);
		assertEquals(board, values(game));
		assertEquals("0", text(activity, R.id.moves_value));
		game.gamepaused = true;
		assertFalse(game.doSwipe(GameFragment.SWIPE_UP, true));
		game.gamepaused = false;
		game.gameend = true;
		assertFalse(game.doSwipe(GameFragment.SWIPE_UP, true));
		assertEquals(board, values(game));
	}

	private static void score(GameFragment game, int size, int mode, int moves, long time)
	{
		game.scoreMoveBuffer = game.scoreTimeBuffer = game.scoreBasicBuffer = 0;
		game.gameend = false;
		game.gameSize = size;
		game.gameMode = mode;
		game.numberMoves = moves;
		game.storeTime = time;
		// the app's clock is uptime here, so stopTimer adds nothing
		game.startTime = SystemClock.uptimeMillis();
		game.gameComplete();
	}

	private static List<Integer> values(GameFragment game)
	{
		List<Integer> list = new ArrayList<>();
		for (GameCellView cell : game.thermals)
		{
			list.add(cell.getValue());
		}
		return list;
	}

	private static Object state(MainActivity activity, int id)
	{
		return activity.getDrawable(id).getConstantState();
	}
}
