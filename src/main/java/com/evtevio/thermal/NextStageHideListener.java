/*
 * Hides the fragment's next-stage text when the animation ends; its visibility is left unchanged
 * while the animation plays.
 */
package com.evtevio.thermal;

import android.view.View;
import android.view.animation.Animation;

final class NextStageHideListener implements Animation.AnimationListener
{
	private GameFragment fragment;
	
	NextStageHideListener(GameFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		fragment.textNextStage.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation) {}
}
