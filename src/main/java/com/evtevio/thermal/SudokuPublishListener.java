/*
 * Called when the Facebook feed dialog completes; on success or error alike, it sets the sudoku
 * fragment's published flag to false.
 */
package com.evtevio.thermal;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

final class SudokuPublishListener implements WebDialog.OnCompleteListener
{
	private SudokuGameFragment fragment;
	
	SudokuPublishListener(SudokuGameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onComplete(Bundle values, FacebookException error)
	{
		if (error == null)
		{
			values.getString("post_id");
		}
		fragment.published = false;
	}
}
