package com.evtevio.thermal;

import android.view.View;
import android.view.animation.Animation;

/**
 * An AnimationListener that shows the skin layer while the animation runs and applies
 * a background to the background layer when it ends.
 * 
 *
 */
final class BackgroundAnimationListener implements Animation.AnimationListener
{
	/**
	 * Drawable applied to the background layer when the animation ends.
	 */
	private final int backgroundResId;
	private MainActivity activity;
	
	/**
	 * Creates a new instance of this AnimationListener.
	 * 
	 * @param activity The activity whose layers are changed.
	 * @param backgroundResId The resource declaration that points to a drawable in the resources bundle.
	 */
	BackgroundAnimationListener(MainActivity activity, int backgroundResId)
	{
        this.activity = activity;
	    this.backgroundResId = backgroundResId;
	}

	/** This method is not used. */
	@Override
	public final void onAnimationRepeat(Animation animation)
	{
		return;
	}

	/** This method is invoked when the animation ends.*/
	@Override
	public final void onAnimationEnd(Animation animation)
	{
        // The new background is set before the skin layer hides, so the change is already in place
        // when that layer disappears.
        activity.backgroundLayer.setBackgroundResource(backgroundResId);
        this.activity.skinLayer.setVisibility(View.INVISIBLE);
    }

	/** This method is invoked when the animation starts. */
	@Override
	public final void onAnimationStart(Animation animation)
	{
	    // The skin layer stays visible from the start to the end of the animation.
	    this.activity.skinLayer.setVisibility(View.VISIBLE);
    }

}
