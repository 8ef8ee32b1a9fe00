package com.evtevio.thermal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * A bubble of the animated background, drifting from one random spot to the next.
 */
public class FloatingCircle extends View
{
	/** Diameter, and the area the bubble may move in. */
	int size, width, height;
	boolean rotates = false;

	private final Random random = new Random();

	public FloatingCircle(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setBackgroundResource(R.drawable.bg_bubble_front);
	}

	/** Drifts to a random spot inside width x height, then on to the next one. */
	void moveRandomly()
	{
		animate().x(random.nextInt(width)).y(random.nextInt(height))
				.rotationBy(rotates ? 180 : 0)
				.setDuration(4000 + random.nextInt(4000))
				.withEndAction(new Runnable()
				{
					@Override
					public void run()
					{
						moveRandomly();
					}
				});
	}
}
