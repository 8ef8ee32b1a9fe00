package com.evtevio.thermal;

import static com.evtevio.thermal.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SudokuTest
{
	@Test
	public void diagonalVariantStartsAFixedScrambledBoard()
	{
		MainActivity activity = start();
		tap(activity, R.id.button7);
		assertTrue(screen(activity) instanceof DifficultyFragment);
		tap(activity, R.id.click_medium);
		assertEquals(1, activity.getSudokuDifficulty());
		assertEquals(activity.getString(R.string.difficulty_hint2), text(activity, R.id.mission_label));
		assertTrue(text(activity, R.id.stars_label).contains(activity.getString(R.string.passed_hint2)));
		assertEquals(4, stars(activity));
		// behind the curtain, the game takes the screen
		SudokuGameFragment game = startSudoku(activity);
		assertEquals(81, game.gameBoard.getChildCount());
		int blanks = 0;
		// bit d of each row, column, box: digit d seen there
		int[] masks = new int[27];
		for (SudokuCellView cell : game.thermals)
		{
			int g = cell.group;
			assertEquals(g == 1 || g == 3 || g == 7 || g == 9, cell.isHighlighted);
			blanks += cell.isBlank ? 1 : 0;
			masks[cell.row] |= 1 << cell.solution;
			masks[9 + cell.column] |= 1 << cell.solution;
			masks[17 + g] |= 1 << cell.solution;
		}
		assertEquals(1, blanks);
		for (int mask : masks)
		{
			assertEquals(0x3fe, mask);
		}
	}

	@Test
	public void slidingBackToTheSolutionEndsTheRoundAndSavesIt()
	{
		MainActivity activity = start();
		tap(activity, R.id.button7);
		tap(activity, R.id.click_medium);
		SudokuGameFragment game = startSudoku(activity);
		// one move from solved: the blank at column 3, row 2 holds the solution of the cell right of it
		nearlySolve(game);
		SudokuCellView blank = game.thermals.get(29), right = game.thermals.get(30);
		// the cell above the blank is in fixed box 1: pulling it down is refused
		assertTrue(game.thermals.get(20).isHighlighted);
		swipe(game, 0, 300);
		assertTrue(blank.isBlank);
		assertEquals(0, game.numberMoves);
		assertFalse(game.gameend);
		// the cell right of the blank slides left: all 81 match
		swipe(game, -300, 0);
		assertEquals(1, game.numberMoves);
		assertTrue(right.isBlank);
		assertEquals("" + blank.solution, blank.getText().toString());
		assertEquals(R.drawable.game_board_drawable_correct, shadowOf(blank.getBackground()).getCreatedFromResId());
		assertTrue(game.gameend);
		idle(3500);
		assertEquals(View.VISIBLE, game.scoreLayer.getVisibility());
		// basic 1620, 16190 for one move, 16190 for a few seconds
		assertEquals("34000", game.basicScore.getText().toString());
		List<RecordEntry> records = activity.getRecords();
		assertEquals(1, records.size());
		String mode = activity.getString(R.string.diagonal) + " " + activity.getString(R.string.sudoku);
		assertTrue(records.get(0).getGameMode().contains(mode));
		assertEquals(1, records.get(0).getMoves());
		assertEquals(34000, records.get(0).getScore());
	}

	@Test
	public void otherVariantsShowTheirHintsAndCrossFixesItsCells()
	{
		MainActivity activity = start();
		tap(activity, R.id.button7);
		tap(activity, R.id.click_easy);
		assertEquals(activity.getString(R.string.difficulty_hint1), text(activity, R.id.mission_label));
		assertEquals(5, stars(activity));
		tap(activity, R.id.click_hard);
		assertEquals(activity.getString(R.string.difficulty_hint3), text(activity, R.id.mission_label));
		assertEquals(3, stars(activity));
		SudokuGameFragment game = startSudoku(activity);
		// the cross: these 20 cells fixed, the blank among the others
		List<Integer> cross = Arrays.asList(0, 3, 5, 8, 10, 13, 16, 27, 35, 37, 43, 45, 53, 64, 67, 70, 72, 75, 77, 80);
		int blanks = 0;
		for (SudokuCellView cell : game.thermals)
		{
			assertEquals(cross.contains(cell.index), cell.isHighlighted);
			blanks += cell.isBlank ? 1 : 0;
			assertFalse(cell.isBlank && cell.isHighlighted);
		}
		assertEquals(1, blanks);
		assertTrue(game.getGameModeString().contains(activity.getString(R.string.ximage)));
	}

	@Test
	public void classicFixesTenCellsAndKeepsTheBlankFree()
	{
		MainActivity activity = start();
		tap(activity, R.id.button7);
		SudokuGameFragment game = startSudoku(activity);
		int fixed = 0;
		for (SudokuCellView cell : game.thermals)
		{
			fixed += cell.isHighlighted ? 1 : 0;
		}
		assertEquals(10, fixed);
		// the blank starts at 80; its neighbours 71 and 79 stay free, so it can always move
		assertFalse(game.thermals.get(71).isHighlighted || game.thermals.get(79).isHighlighted);
	}

	@Test
	public void shuffleMovesTheBlankOnlyWhileTheGameRuns()
	{
		MainActivity activity = start();
		tap(activity, R.id.button7);
		SudokuGameFragment game = startSudoku(activity);
		int blank = game.getLastBox().index;
		// paused, no swap could be made
		tap(activity, R.id.imgpause);
		tapUnhanging(activity, R.id.btnshuffle, () -> game.gamepaused = false);
		assertEquals(blank, game.getLastBox().index);
		assertEquals(0, game.shuffle);
		tap(activity, R.id.imgresume);
		idle(1000);
		// five swaps, an odd count: the blank cannot be back where it was
		tap(activity, R.id.btnshuffle);
		assertNotEquals(blank, game.getLastBox().index);
		assertEquals(0, game.numberMoves);
	}

	private static int stars(MainActivity activity)
	{
		return text(activity, R.id.stars_label).replaceAll("[^*]", "").length();
	}
}
