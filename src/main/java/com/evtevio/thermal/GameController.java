/*
 * Forwards each touch event to a GestureDetector whose listener is handed this controller, so
 * subclasses supply the four swipe callbacks. onTouch returns the detector's result, so an event
 * counts as consumed only when the detector takes it.
 */
package com.evtevio.thermal;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns flings into swipes in four directions.
 */
abstract class GameController implements View.OnTouchListener
{
	private final GestureDetector gestureDetector;

	GameController(Context context)
	{
		// The detector is built once per controller, and its listener keeps a reference back to
		// this object.
		gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return gestureDetector.onTouchEvent(event);
	}

	public abstract void onSwipeUp();
	public abstract void onSwipeDown();
	public abstract void onSwipeLeft();
	public abstract void onSwipeRight();
}
