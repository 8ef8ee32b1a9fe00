package com.evtevio.thermal;

import android.view.View;
import android.view.animation.Animation;

/**
 * An AnimationListener that shows the fragment container when the animation starts
 * and hides it when the animation ends.
 *
 */
final class VisibilityAnimationListener implements Animation.AnimationListener
{
	private MainActivity activity;
	
	VisibilityAnimationListener(MainActivity activity)
	{
	    this.activity = activity;
    }
	
	/** This method is invoked when the animation ends. */
	@Override
	public final void onAnimationEnd(Animation anim)
	{
		// INVISIBLE, unlike GONE, keeps the container's layout space, so surrounding views do not
		// shift when it hides.
		activity.fragmentContainer.setVisibility(View.INVISIBLE);
	}

	/** This method is not used. */
	@Override
	public final void onAnimationRepeat(Animation anim)
	{
		return;
	}

	/** This method is invoked when the animation starts. */
	@Override
	public final void onAnimationStart(Animation anim)
	{
	    // Shown at the start so the container stays visible for the whole animation.
	    activity.fragmentContainer.setVisibility(View.VISIBLE);
    }
}
