package com.evtevio.thermal;

import android.view.View;
import android.view.animation.Animation;

// shows the pause layer when its animation starts
final class GamePauseLayerShowListener implements Animation.AnimationListener
{
	// fields
	private GameFragment fragment;
	
	// constructors
	GamePauseLayerShowListener(GameFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		// show pause layer
		fragment.pauseLayer.setVisibility(View.VISIBLE);
	}
}
