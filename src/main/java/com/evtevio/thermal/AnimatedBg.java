package com.evtevio.thermal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Random;

/**
 * The animated background that sits behind the fragment container. 
 *
 */
public class AnimatedBg extends FrameLayout
{
    /** The context this view was created with. */
    private Context context;
    
    /** Holds a list of all bubble objects. */
    private ArrayList<View> bubbles;
    
    public int bubbleCount = 0;
    
    private boolean started = false;
    
    boolean lightTheme = false;
    boolean darkTheme = false;
    
    /**
     * Replaces all bubbles with i new ones, clamped to 0..9; for example 12 gives 9 and -3 gives
     * 0.
     */
    public void setBubbleCount(int i)
    {
        for (View v : bubbles)
        {
            v.clearAnimation();
            removeView(v);
        }
        bubbles.clear();
        
        bubbles = new ArrayList<View>();
        // This also removes any child that is not a bubble.
        removeAllViews();
    	if (i < 0) i = 0;
        if (i >= 10) i = 9;
        this.bubbleCount = i;
        spawnBubbles();
    }
    
    /**
     * Sets up an AnimatedBg using the context and attributes specified. 
     * 
     * @param context The context this view is created with.
     * @param attrs The attributes from the layout.
     */
    public AnimatedBg(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        bubbles = new ArrayList<View>();
    }
    
    /**
     * Needs a laid-out view at least 2 px wide and 1 px high, because Random.nextInt throws for a
     * bound of zero.
     */
    private void spawnBubbles()
    {
    	/* Bubbles are positioned randomly within the dimensions of this view. */
    	for (int i=0; i<this.bubbleCount; i++)
    	{
    		FloatingCircle b = new FloatingCircle(context, null);
    		Random r = new Random();
    		b.size = r.nextInt(this.getWidth()/2);
    		b.setX(r.nextInt(this.getWidth()));
    		b.setY(r.nextInt(this.getHeight()));
 
    		// Set the width and height boundaries of our little universe,
            // so we know how far we should move without running offscreen.
            // Compensate for the diameter of the bubble box as well.
            b.width = this.getWidth() - b.size;
            b.height = this.getHeight() - b.size;
            // Themes: light only gives the teal bubble, both give the inverted enhanced one, and
            // dark only gives the enhanced one. With neither, FloatingCircle keeps its own
            // background. Only dark bubbles rotate.
            if (darkTheme) b.rotates = true;
            if (lightTheme && !darkTheme) b.setBackgroundResource(R.drawable.inverted_teal_bubble);
            if (lightTheme && darkTheme) b.setBackgroundResource(R.drawable.inverted_bg_bubble_front_enhanced);
            if (!lightTheme && darkTheme) b.setBackgroundResource(R.drawable.bg_bubble_front_enhanced);
            
    		addView(b, b.size, b.size);
            b.moveRandomly();
    		bubbles.add(b);
    	}
    }
    
    /**
     * Places the floating bubbles over the background on the first onWindowFocusChanged event,
     * when the view has its dimensions.
     */
    @Override
    public void onWindowFocusChanged (boolean hasFocus)
    {
    	super.onWindowFocusChanged(hasFocus);
    	// Spawns only once; later focus changes leave the bubbles alone.
    	if (this.started) return;
    	this.started = true;
    	this.spawnBubbles();
    }
}
