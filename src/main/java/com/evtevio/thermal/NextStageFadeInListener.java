/*
 * When a fade animation ends, this listener resets the fragment and sets the board size to one
 * more than the stored gameSize preference. It then builds the new board with initGame and plays
 * the stored animation on the next-stage text.
 */
package com.evtevio.thermal;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

// starts the next stage with the board size increased by one
final class NextStageFadeInListener implements Animation.AnimationListener
{
	private GameFragment fragment;
	private final AlphaAnimation animation;
	
	NextStageFadeInListener(GameFragment fragment, AlphaAnimation animation)
	{
		this.fragment = fragment;
		this.animation = animation;
	}

	@Override
	public final void onAnimationEnd(Animation finished)
	{
		fragment.prepNewGame();
		// With no stored size, the default of 3 gives a board size of 4.
		fragment.mainActivity.setGameSize(fragment.preferences.getInt("gameSize", 3) + 1);
		fragment.initGame();
		fragment.textNextStage.startAnimation(animation);
	}

	@Override
	public final void onAnimationRepeat(Animation finished) {}

	@Override
	public final void onAnimationStart(Animation finished) {}
}
