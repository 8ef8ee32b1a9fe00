/*
 * Makes the fragment's pause layer invisible when the animation ends; the layer keeps its
 * visibility while the animation runs.
 */
package com.evtevio.thermal;

import android.view.View;
import android.view.animation.Animation;

final class PauseLayerHideListener implements Animation.AnimationListener
{
	private GameFragment fragment;
	
	PauseLayerHideListener(GameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		fragment.pauseLayer.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {}
	
	@Override
	public final void onAnimationStart(Animation animation) {}
}
