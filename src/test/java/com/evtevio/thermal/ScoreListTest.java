/*
 * Checks the high-score screen against records saved through MainActivity.saveRecord: an empty
 * list with its placeholder, rows ordered by score with every field shown, and English ordinal
 * ranks.
 */
package com.evtevio.thermal;

import static com.evtevio.thermal.Screens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class ScoreListTest
{
	@Test
	public void highScoresListTheSavedRecordsBestFirst()
	{
		MainActivity activity = start();
		// no records yet: no rows, and the empty text shows
		ListView list = open(activity);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.no_scores).getVisibility());
		// Leave the screen before saving, so that reopening it builds the list again from the
		// database.
		activity.onBackPressed();
		idle(500);
		// Saved in score order 300, 900, 500; the expected rows below come out 900, 500, 300, so
		// the order shown is by score, highest first.
		activity.saveRecord("3x3 Easy", 40, "01:10", 300);
		activity.saveRecord("4x4 Normal", 12, "00:45", 900);
		activity.saveRecord("Sudoku", 25, "02:05", 500);
		// today, on the clock the app reads
		String today = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date(ShadowSystem.currentTimeMillis()));
		list = open(activity);
		assertEquals(3, list.getAdapter().getCount());
		String[][] rows = { { "1st", "900", "4x4 Normal", "12", "00:45" },
				{ "2nd", "500", "Sudoku", "25", "02:05" }, { "3rd", "300", "3x3 Easy", "40", "01:10" } };
		int[] ids = { R.id.txtRank, R.id.txtScore, R.id.txtGameMode, R.id.txtMoves, R.id.txtTime };
		for (int i = 0; i < rows.length; i++)
		{
			View row = list.getAdapter().getView(i, null, list);
			for (int j = 0; j < ids.length; j++)
			{
				assertEquals(rows[i][j], text(row, ids[j]));
			}
			assertEquals(today, text(row, R.id.txtDate));
		}
	}

	@Test
	public void ranksPastTenTakeTheirSuffixes()
	{
		MainActivity activity = start();
		// Scores 1..23 give 23 rows; since rows are best first, rank r is at adapter position r -
		// 1.
		for (int score = 1; score <= 23; score++)
		{
			activity.saveRecord("3x3 Easy", 10, "00:30", score);
		}
		ListView list = open(activity);
		int[] ranks = { 1, 2, 3, 4, 10, 11, 12, 13, 20, 21, 22, 23 };
		// 11, 12 and 13 take "th", while 21, 22 and 23 take "st", "nd" and "rd".
		String[] shown = { "1st", "2nd", "3rd", "4th", "10th", "11th", "12th", "13th", "20th", "21st", "22nd", "23rd" };
		for (int i = 0; i < ranks.length; i++)
		{
			assertEquals(shown[i], text(list.getAdapter().getView(ranks[i] - 1, null, list), R.id.txtRank));
		}
	}

	/** High scores from the menu. */
	private static ListView open(MainActivity activity)
	{
		tap(activity, R.id.button6);
		idle(500);
		assertTrue(screen(activity) instanceof ScoreListFragment);
		return (ListView) activity.findViewById(R.id.score_list_view);
	}

	private static String text(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
