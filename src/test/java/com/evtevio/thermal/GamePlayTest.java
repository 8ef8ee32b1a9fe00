package com.evtevio.thermal;

import static com.evtevio.thermal.Screens.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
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
		assertEquals("" + (before + 1), ((TextView) activity.findViewById(R.id.moves_value)).getText().toString());
	}
}
