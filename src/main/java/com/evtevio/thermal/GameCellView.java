/*
 * A board cell for the swipe game. Its text comes from GameFragment.requestValue, and its
 * background reflects value and count. init styles the cell and refreshes it. animateTo slides the
 * cell toward the target set by setTargetX and setTargetY; when the slide ends, the cell refreshes
 * and clears the fragment's game lock. setGame must be called before init, since refresh calls the
 * fragment.
 */
package com.evtevio.thermal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public final class GameCellView extends TextView
{
	// fields
	private GameFragment game;
	private int value, targetX, targetY, initialValue, count;

	// constructors
	public GameCellView(Context context, AttributeSet attrs)
	{
		super(context, null);
	}
	
	// setters and getters
	public final void setCount(int count)
	{
		this.count = count;
		
	}
	
	public final void setGame(GameFragment game)
	{
		this.game = game;
	}
	
	public final void animateTo(GameCellView other)
	{
		// animate towards the target position
		TranslateAnimation transAnim = new TranslateAnimation(0.0F, targetX - getX(), 0.0F, targetY - getY());
        transAnim.setDuration(100L);
        this.startAnimation(transAnim);
	}
	
	public final void refresh()
	{
		// refresh number
		this.setText(game.requestValue(this));
		// A value equal to the fragment's max shows the empty drawable whatever count is.
		// Otherwise count 0 shows the correct drawable, other counts up to 2 the plain one, and
		// counts above 2 orange.
		if (value == game.getMax())
		{
			this.setBackgroundResource(R.drawable.game_board_drawable_empty);
		}
		else if (count == 0)
		{
			this.setBackgroundResource(R.drawable.game_board_drawable_correct);
		}
		else if (count <= 2)
		{
			this.setBackgroundResource(R.drawable.game_board_drawable);
		}
		else
		{
			this.setBackgroundResource(R.drawable.game_board_drawable_orange);
		}
	}
	
	public final void setTargetX(int targetX)
	{
		this.targetX = targetX;
	}
	
	public final void setTargetY(int targetY)
	{
		this.targetY = targetY;
	}
	
	public final void init(int value)
	{
		Log.v("Thermal", "Thermal Box: initing box");
		this.initialValue = value;
		this.value = value;
		this.setBackgroundResource(R.drawable.game_board_drawable);
		this.setGravity(Gravity.CENTER);
		this.setTextColor(getResources().getColor(R.color.game_board_cell_text));
		refresh();
	}

    public final int getValue() {return value;}
    public final int getInitialValue() {return initialValue;}
    public final void setValue(int value) {this.value = value;}
	
	@Override
	protected final void onAnimationEnd()
	{
		super.onAnimationEnd();
		clearAnimation();
		refresh();
		game.setGamelock(false);
	}
}
