/*
 * When a fade animation ends, this listener resets the fragment with prepNewGame. If the isCycle
 * preference is true, it then advances the cycle counter and sets the board size back to 3.
 * Finally it builds the board with initGame and plays the stored animation on the next-stage text.
 */
package com.evtevio.thermal;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

// starts the next stage, beginning a new cycle when cycling is enabled
final class CycleNextStageListener implements Animation.AnimationListener
{
	private GameFragment fragment;
	private final AlphaAnimation animation;
	
	CycleNextStageListener(GameFragment fragment, AlphaAnimation animation)
	{
		this.fragment = fragment;
		this.animation = animation;
	}

	@Override
	public final void onAnimationEnd(Animation finished)
	{
		fragment.prepNewGame();
		if (fragment.preferences.getBoolean("isCycle", false))
		{
			fragment.incCycle();
			fragment.mainActivity.setGameSize(3); // reset to small board size
		}
		fragment.initGame();
		fragment.textNextStage.startAnimation(animation);
	}

	@Override
	public final void onAnimationRepeat(Animation finished) {}

	@Override
	public final void onAnimationStart(Animation finished) {}
}
