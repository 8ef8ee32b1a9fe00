/*
 * Runs the generator fifty times under Robolectric, which supplies the Context the cell views
 * need. Each grid is checked for its index/row/column/group layout and for every row, column and
 * box holding 1..9 exactly once. It then checks that the grids differ from run to run.
 */
package com.evtevio.thermal;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoardGeneratorTest
{
	@Test
	public void generateAlwaysGivesAValidRandomGrid()
	{
		BoardGenerator generator = new BoardGenerator();
		generator.activity = RuntimeEnvironment.getApplication();
		Set<String> grids = new HashSet<String>();
		for (int run = 0; run < 50; run++)
		{
			ArrayList<SudokuCellView> cells = generator.generate();
			assertEquals(81, cells.size());
			// bit d of rows[r], columns[c], groups[g] marks digit d seen there
			int[] rows = new int[9], columns = new int[9], groups = new int[10];
			StringBuilder grid = new StringBuilder();
			for (int i = 0; i < 81; i++)
			{
				SudokuCellView cell = cells.get(i);
				// index = column * 9 + row; group 1..9 in reading order
				assertEquals(i, cell.index);
				assertEquals(i % 9, cell.row);
				assertEquals(i / 9, cell.column);
				assertEquals(cell.column / 3 * 3 + cell.row / 3 + 1, cell.group);
				assertTrue(cell.solution >= 1 && cell.solution <= 9);
				// Digit d sets bit d, so digits 1..9 use bits 1..9.
				rows[cell.row] |= 1 << cell.solution;
				columns[cell.column] |= 1 << cell.solution;
				groups[cell.group] |= 1 << cell.solution;
				grid.append(cell.solution);
			}
			for (int k = 0; k < 9; k++)
			{
				// 0x3fe is 1022, which is 2 + 4 + ... + 512: bits 1..9 all set. With nine cells
				// per line, all nine bits set means no digit repeats.
				assertEquals(0x3fe, rows[k]);
				assertEquals(0x3fe, columns[k]);
				assertEquals(0x3fe, groups[k + 1]);
			}
			grids.add(grid.toString());
		}
		// made at random, not one fixed grid
		assertTrue(grids.size() > 40);
	}
}
