/*
 * A sudoku board cell that shows its value and colours itself by state. setupCell stores a value
 * and styles the view. refresh picks the text and background from isHighlighted, isBlank and
 * whether value equals solution. animateTo slides the cell toward its target and sets isBlank;
 * when the slide ends, the cell refreshes and clears the fragment's game lock.
 */
package com.evtevio.thermal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

// graphical cell in sudoku
public final class SudokuCellView extends TextView
{
	// fields
	private SudokuGameFragment fragment;
	/**
	 * The expected digit; refresh shows the correct drawable only when value equals it.
	 */
	int solution;
	private int value;
	int group, row, column, index;
	boolean isBlank = false, isHighlighted = false;

    private int targetX, targetY;
	
	// constructors
	public SudokuCellView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	// private method to set background according to contextual state
	private void setStateBackground(int state)
	{
	    switch (state)
	    {
	        case -1: setBackgroundResource(R.drawable.game_board_drawable_fixed); break; // highlighted
	        case 0: setBackgroundResource(R.drawable.game_board_drawable_empty); break; // blank
	        case 1: setBackgroundResource(R.drawable.game_board_drawable_orange); break; // wrong value
	        case 2: setBackgroundResource(R.drawable.game_board_drawable); break;
	        case 3: setBackgroundResource(R.drawable.game_board_drawable_correct); break; // matches the solution
	        default: break;
	    }
	}
	
	// getters and setters
	public final int getValue()
	{
		return value;
	}
	
	public final void setValue(int value)
	{
		this.value = value;
	}
	
	public final void setFragment(SudokuGameFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public final void animateTo(SudokuCellView other, boolean isBlank)
	{
		// animate towards the target position
		TranslateAnimation transAnim = new TranslateAnimation(0.0F, targetX - getX(), 0.0F, targetY - getY());
        transAnim.setDuration(100L);
        this.startAnimation(transAnim);
        // isBlank is set as the slide starts, so the refresh at its end already uses the new blank
        // state.
        this.isBlank = isBlank;
	}
	
	// update text and background from the cell state
	public final void refresh()
	{
		// refresh number
		this.setText("" + value);
		// Blank clears the number set above, and highlight takes precedence over blank, so a
		// highlighted blank cell shows no text on the fixed drawable.
		if (isBlank)
		{
			this.setText("");
		}
		if (isHighlighted)
		{
			setStateBackground(-1);
		}
		else if (isBlank)
		{
			setStateBackground(0);
		}
		else if (solution == value)
		{
			setStateBackground(3); 
		}
		else
		{
			setStateBackground(1);
		}
	}
	
	public final void setupCell(int value)
	{
		this.value = value;
		// The plain drawable is replaced straight away by refresh, which always picks one of the
		// four state backgrounds.
		setBackgroundResource(R.drawable.game_board_drawable);
		setGravity(Gravity.CENTER);
		setTextColor(getResources().getColor(R.color.game_board_cell_text));
		refresh();
	}
	
	public final void setTargetX(int targetX)
	{
		this.targetX = targetX;
	}
	
	public final void setTargetY(int targetY)
	{
		this.targetY = targetY;
	}
	
	@Override
	protected final void onAnimationEnd()
	{
		super.onAnimationEnd();
		clearAnimation();
		refresh();
		fragment.setGamelock(false);
	}
}
