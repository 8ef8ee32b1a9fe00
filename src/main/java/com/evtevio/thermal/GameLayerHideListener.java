/*
 * When the hide animation ends, makes the fragment's game layer invisible and then calls
 * finishAnim, so finishAnim runs only after the layer is hidden.
 */
package com.evtevio.thermal;

import android.view.View;
import android.view.animation.Animation;

final class GameLayerHideListener implements Animation.AnimationListener
{
	private GameFragment fragment;
	
	GameLayerHideListener(GameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		fragment.gameLayer.setVisibility(View.INVISIBLE);
		fragment.finishAnim();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation) {}
}
