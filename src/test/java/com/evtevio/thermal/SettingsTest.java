/*
 * Drives the custom-game settings screen, checking the title and star count each option click
 * gives and that the game it starts has the chosen board size and counters. The second test plays
 * endless and endless-cycle rounds by solving the board over and over with Screens.solve. Options
 * are picked by child position in optionsLayout, so reordering that layout changes what each click
 * selects.
 */
package com.evtevio.thermal;

import static com.evtevio.thermal.Screens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	@Test
	public void customGameStartsWithTheChosenSettings()
	{
		MainActivity activity = start();
		tap(activity, R.id.button2);
		// button2 on the menu opens the settings screen.
		assertTrue(screen(activity) instanceof SettingsFragment);
		// 6 x 6, hard, endless
		option(activity, 3);
		tap(activity, R.id.button5);
		tap(activity, R.id.button7);
		assertEquals("Hard Endless", text(activity, R.id.titleView));
		// stars counts the asterisks in detailView, so hard endless on 6 x 6 shows four.
		assertEquals(4, stars(activity));
		// cycle gives three stars for size; a size turns it off again
		option(activity, 7);
		assertTrue(activity.isCycle());
		assertEquals("Hard Endless Cycle", text(activity, R.id.titleView));
		assertEquals(5, stars(activity));
		option(activity, 3);
		assertFalse(activity.isCycle());
		// endless toggles off and on
		tap(activity, R.id.button7);
		assertEquals("Hard", text(activity, R.id.titleView));
		tap(activity, R.id.button7);
		tap(activity, R.id.button6);
		// The 2000 ms lets the curtain pass before the game replaces the settings screen.
		idle(2000);
		GameFragment game = (GameFragment) screen(activity);
		assertEquals(36, game.gameBoard.getChildCount());
		// trim() drops the spaces the mode string carries around it.
		assertEquals("Hard Endless 6x6", game.getGameModeString().trim());
		// Endless shows the round counter, and cycle stays hidden because the size pick turned it
		// off.
		assertEquals(View.VISIBLE, game.roundMaster.getVisibility());
		assertEquals(View.GONE, game.cycleMaster.getVisibility());
	}

	@Test
	public void endlessAndCycleFollowASolvedBoardWithANewOne()
	{
		MainActivity activity = start();
		tap(activity, R.id.button2);
		// Endless on the default size; the nine children checked below show that this size is 3 x
		// 3.
		tap(activity, R.id.button7);
		tap(activity, R.id.button6);
		idle(2000);
		// endless 3 x 3: a fresh board of the same size, one round
		GameFragment game = (GameFragment) screen(activity);
		List<GameCellView> board = game.thermals;
		solve(game);
		idle(1000);
		assertEquals("1", text(activity, R.id.rounds_value));
		// A different list proves the board was rebuilt rather than its cells reset.
		assertNotSame(board, game.thermals);
		assertEquals(9, game.gameBoard.getChildCount());
		assertFalse(game.gameend);
		assertEquals("0", text(activity, R.id.moves_value));
		assertEquals(View.INVISIBLE, game.scoreLayer.getVisibility());
		// back to the settings: endless cycle grows 3 to 9, then starts again at 3
		activity.onBackPressed();
		idle(1000);
		option(activity, 7);
		tap(activity, R.id.button7);
		tap(activity, R.id.button6);
		idle(2000);
		game = (GameFragment) screen(activity);
		// Each solved cycle board grows by one per side and cycles_value counts them: size 3 gives
		// "1", size 9 gives "7". After 9 the board is back to 3 x 3 and one round is counted.
		for (int size = 3; size <= 9; size++)
		{
			assertEquals(size * size, game.gameBoard.getChildCount());
			solve(game);
			idle(1000);
			assertEquals("" + (size - 2), text(activity, R.id.cycles_value));
		}
		assertEquals(9, game.gameBoard.getChildCount());
		assertEquals("1", text(activity, R.id.rounds_value));
	}

	/**
	 * Clicks the i-th child of optionsLayout, then idles so the posted UI updates run.
	 */
	private static void option(MainActivity activity, int i)
	{
		((ViewGroup) activity.findViewById(R.id.optionsLayout)).getChildAt(i).performClick();
		idle(100);
	}

	private static int stars(MainActivity activity)
	{
		String detail = text(activity, R.id.detailView);
		// Length before minus after removing '*' counts the stars, so "**** easy" gives 4.
		return detail.length() - detail.replace("*", "").length();
	}
}
