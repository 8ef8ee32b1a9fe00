/*
 * When the closing animation ends, logs it, hides the fragment's completed text and then calls
 * showScore, so the score appears only after the completion message is gone.
 */
package com.evtevio.thermal;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

final class ScoreCloseListener implements Animation.AnimationListener
{
	private GameFragment fragment;
	
	ScoreCloseListener(GameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		Log.v("Thermal", "Closing completed");
		
		// hide the complete text layer
		fragment.textCompleted.setVisibility(View.INVISIBLE);
		
		fragment.showScore();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
	@Override
	public final void onAnimationStart(Animation animation) {}
}
