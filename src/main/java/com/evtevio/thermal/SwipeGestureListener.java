package com.evtevio.thermal;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * GestureListener that will process swipe events and send them to the controller.
 * 
 */
final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{
	private GameController controller;
	
	/**
	 * Instantiates a GestureListener which reports swipes to the controller.
	 * 
	 * @param controller A reference to the controller.
	 */
	SwipeGestureListener(GameController controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final boolean onDown(MotionEvent e)
    {
        // Returning true is required, because GestureDetector delivers onFling only when the down
        // event was accepted.
        return true;
    }
    
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)
	{
		float difX;
		float difY;
		
		try
		{
			difY = e2.getY() - e1.getY();
			difX = e2.getX() - e1.getX();	
		
			// Was the horizontal axis crossed by the swipe?
			if(Math.abs(difX) > Math.abs(difY))
			{
				// A swipe needs more than 50 px along its main axis and a nonzero velocity. For
				// example, dx 80 and dy 30 give a right swipe. Equal offsets fall to the vertical
				// branch.
				if(Math.abs(difX) > 50 && Math.abs(velocityX) > 0)
				{
					if(difX > 0)
					{
						controller.onSwipeRight();
					}
					else
					{
						controller.onSwipeLeft();
					}
				}
			}
			
			// If not, the vertical axis must have been crossed instead.
			else if(Math.abs(difY) > 50 && Math.abs(velocityY) > 0)
			{
				if(difY > 0)
				{
					controller.onSwipeDown();
				}
				else
				{
					controller.onSwipeUp();
				}
			}
		}
		catch (Exception e3)
		{
			e3.printStackTrace();
		}
		
		// false reports the fling as not consumed, whether or not a swipe was sent.
		return false;
	}

}
