/*
 * Makes the fragment's next-stage text invisible once the animation ends, just as
 * NextStageHideListener does; start and repeat do nothing.
 */
package com.evtevio.thermal;

import android.view.View;
import android.view.animation.Animation;

final class NextStageHideOnEndListener implements Animation.AnimationListener
{
	private GameFragment fragment;
	
	NextStageHideOnEndListener(GameFragment fragment)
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
