/*
 * Checks the share path after a finished game. The story the app builds shows in the latest
 * dialog, one line each for name, caption, description and link, and must equal the app's
 * templates filled by hand with name, mode, time, moves and score. The player name comes from
 * Session's system property, which the Sudoku test sets and clears around its run. Offline,
 * sharing must only toast. Each test reaches the score screen by setting a board one move from
 * solved, swiping, and idling 3500 ms.
 */
package com.evtevio.thermal;

import static com.evtevio.thermal.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
	@Test
	public void thermalShareFillsTheStatement()
	{
		MainActivity activity = start();
		GameFragment game = finishedQuickGame(activity);
		tap(activity, R.id.shareFacebook);
		// The name Session reports when its property is unset.
		String name = "Thermal Player";
		// The quick game is normal 4 x 4, and the mode keeps its leading space.
		String mode = " " + activity.getString(R.string.gamemode_normal) + " 4x4";
		String[] story = story();
		assertEquals(fill(activity.getString(R.string.statement), name, mode, game.time, game.move, game.basicScore), story[0]);
		assertEquals(activity.getString(R.string.statement_caption), story[1]);
		assertEquals(activity.getString(R.string.statement_decription1) + activity.getString(R.string.statement_decription2) + " " + name + "?", story[2]);
		assertEquals(activity.getString(R.string.statement_link), story[3]);
		assertFalse(game.published);
	}

	@Test
	public void sudokuShareKeepsAHyphenatedNameWhole()
	{
		// '-' and '_' are markers in the templates, so a name containing them shows whether the
		// app keeps an inserted name whole.
		String name = "Anne-Marie O_Neil";
		// Set before start(), since the name is read when the request answers.
		System.setProperty("thermal.facebook.user", name);
		try
		{
			MainActivity activity = start();
			tap(activity, R.id.button7);
			tap(activity, R.id.click_medium);
			SudokuGameFragment game = startSudoku(activity);
			// one move from solved, then the cell right of the blank slides in
			nearlySolve(game);
			swipe(game, -300, 0);
			idle(3500);
			// btnpublish is the Sudoku score screen's share button.
			tap(activity, R.id.btnpublish);
			String mode = " " + activity.getString(R.string.diagonal) + " " + activity.getString(R.string.sudoku);
			String[] story = story();
			assertEquals(fill(activity.getString(R.string.sharemessagefb), name, mode, game.time, game.move, game.basicScore), story[0]);
			assertEquals(activity.getString(R.string.publishcaption), story[1]);
			assertEquals(activity.getString(R.string.publishdescmsg1) + activity.getString(R.string.publishdescmsg2) + " " + name + "?", story[2]);
			assertEquals(activity.getString(R.string.publishmainweb), story[3]);
			assertFalse(game.published);
		}
		finally
		{
			// Cleared in finally, so later tests get the default name even after a failed
			// assertion.
			System.clearProperty("thermal.facebook.user");
		}
	}

	@Test
	public void offlineShareToastsAndPostsNothingThenRetries()
	{
		MainActivity activity = start();
		GameFragment game = finishedQuickGame(activity);
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// A null active network reads as offline; the saved info is put back below for the retry.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		tap(activity, R.id.shareFacebook);
		assertEquals(activity.getString(R.string.public_err_nointernet), ShadowToast.getTextOfLatestToast());
		// No dialog has been shown in this test, so null proves the share stopped at the toast.
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(game.published);
		// back online, the same button shares
		shadowOf(connectivity).setActiveNetworkInfo(network);
		tap(activity, R.id.shareFacebook);
		// The retry builds a full story whose first line carries the shown score.
		assertTrue(story()[0].contains(game.basicScore.getText()));
	}

	/** Quick game set one move from solved, finished by a real swipe, score shown. */
	private static GameFragment finishedQuickGame(MainActivity activity)
	{
		GameFragment game = quickGame(activity);
		solve(game);
		idle(3500);
		// The score layer becomes visible only after the end-of-round delay.
		assertEquals(android.view.View.VISIBLE, game.scoreLayer.getVisibility());
		return game;
	}

	/** The shown story, a line each for name, caption, description, link. */
	private static String[] story()
	{
		// The latest dialog's message view holds the story, with lines split at '\n'.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString().split("\n");
	}

	/** $ _ + - # by hand: name, mode, the score screen's time, moves and score. */
	private static String fill(String text, String name, String mode, TextView time, TextView moves, TextView score)
	{
		// The time reads as minutes:seconds, and moves must be 1 because one swipe ended the
		// round.
		assertTrue(time.getText().toString().matches("\\d+:\\d\\d"));
		assertEquals("1", moves.getText().toString());
		// Takes the first index of each marker, so the template must hold all five in the order $
		// _ + - #, or a substring range turns negative. For "$_+-#", name N and mode M give N, M,
		// time, moves and score joined in turn.
		int a = text.indexOf('$'), b = text.indexOf('_'), c = text.indexOf('+'), d = text.indexOf('-'), e = text.indexOf('#');
		return text.substring(0, a) + name + text.substring(a + 1, b) + mode + text.substring(b + 1, c) + time.getText()
				+ text.substring(c + 1, d) + moves.getText() + text.substring(d + 1, e) + score.getText() + text.substring(e + 1);
	}
}
