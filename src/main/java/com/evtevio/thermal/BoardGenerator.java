package com.evtevio.thermal;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes the cells of a random solved Sudoku.
 */
final class BoardGenerator
{
	/** The context the cells are made with. */
	Context activity;

	/**
	 * 81 cells, list index = column * 9 + row, where row is the across position and column the
	 * down one. group is the 3x3 box 1..9 in reading order.
	 */
	final ArrayList<SudokuCellView> generate()
	{
		// A valid grid from the base pattern, with its digits, its rows within each band, the
		// bands, its columns within each stack and the stacks shuffled.
		List<Integer> digits = shuffled(9);
		int[] downs = order();
		int[] acrosses = order();

		ArrayList<SudokuCellView> cells = new ArrayList<SudokuCellView>();
		for (int column = 0; column < 9; column++)
		{
			for (int row = 0; row < 9; row++)
			{
				int down = downs[column];
				int across = acrosses[row];
				SudokuCellView cell = new SudokuCellView(activity, null);
				cell.solution = digits.get((down * 3 + down / 3 + across) % 9) + 1;
				cell.row = row;
				cell.column = column;
				cell.group = (column / 3) * 3 + row / 3 + 1;
				cell.index = cells.size();
				cells.add(cell);
			}
		}
		return cells;
	}

	/** 0..8 with the blocks of three and the lines inside each block shuffled. */
	private static int[] order()
	{
		int[] order = new int[9];
		List<Integer> blocks = shuffled(3);
		for (int i = 0; i < 3; i++)
		{
			List<Integer> lines = shuffled(3);
			for (int j = 0; j < 3; j++)
			{
				order[i * 3 + j] = blocks.get(i) * 3 + lines.get(j);
			}
		}
		return order;
	}

	/** 0..count-1 in random order. */
	private static List<Integer> shuffled(int count)
	{
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < count; i++)
		{
			list.add(i);
		}
		Collections.shuffle(list);
		return list;
	}
}
