/*
 * Builds the game settings screen and keeps MainActivity's size, cycle, endless and mode settings
 * in step with which buttons look selected. onActivityCreated looks up the views and fills
 * optionsLayout with one button per grid size plus a final cycle button. It then selects option 0
 * and easy mode before it attaches the click listeners. selectOption, setMode and toggleEndless
 * each change the activity and the button backgrounds, and updateDescription rebuilds the title
 * and detail text from the activity's current state. These methods read fields assigned in
 * onActivityCreated, so they need it to have run first.
 */
package com.evtevio.thermal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Displays the game settings and initializes their listeners.
 *
 */
public final class SettingsFragment extends Fragment
{
	/** Buttons of the settings screen. */
	private Button easyButton, mediumButton, hardButton, startButton;
	Button toggleButton;
	private TextView titleView, subtitleView, descriptionView, detailView;
	private ArrayList<Button> optionButtons;
	private LinearLayout optionsLayout;
	
	/**
	 * Index of the highlighted option in both optionButtons and gridSizes. It starts at 0, so the
	 * first selectOption call whitens button 0.
	 */
	private int selectedIndex;
	/**
	 * Indices 0 to 6 hold sizes 3 to 9, and index 7 holds -1, which marks the cycle option.
	 */
	private int[] gridSizes;

	MainActivity activity;
	
	/**
	 * Attaches listeners to various buttons and layouts after this fragment's view
	 * has been initialized.
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		activity = (MainActivity)getActivity();
		
		easyButton = (Button)getView().findViewById(R.id.button1);
		mediumButton = (Button)getView().findViewById(R.id.button2);
		hardButton = (Button)getView().findViewById(R.id.button5);
		toggleButton = (Button)getView().findViewById(R.id.button7);
		startButton = (Button)getView().findViewById(R.id.button6);
		
		titleView = (TextView)getView().findViewById(R.id.titleView);
		subtitleView = (TextView)getView().findViewById(R.id.subtitleView);
		descriptionView = (TextView)getView().findViewById(R.id.descriptionView);
		detailView = (TextView)getView().findViewById(R.id.detailView);
		
		// Looked up, but the result is not used.
		getView().findViewById(2131034265);
		
		optionsLayout = (LinearLayout)getView().findViewById(R.id.optionsLayout);
		
		//typeface
		TypefaceHelper.apply(this.getActivity(), titleView);	
		TypefaceHelper.apply(this.getActivity(), subtitleView);
		TypefaceHelper.apply(this.getActivity(), descriptionView);
		
		// grid sizes 3x3 to 9x9, with the cycle option last
		this.gridSizes = new int[8];
		
		for (int i = 0; i < (this.gridSizes.length - 1); i++)
		{
			this.gridSizes[i] = i + 3;
		}
		this.gridSizes[this.gridSizes.length - 1] = -1;
		
		// Puts the activity in non-endless, non-cycle state before selectOption and setMode read
		// it to draw the selection and text.
		activity.setEndless(false);
		activity.setCycle(false);
		
		// Initialize options layout to select grid size / difficulty.
		this.optionButtons = new ArrayList<Button>();
		// One LayoutParams object is shared by every option button: full width, content height and
		// 5 px margins on each side.
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonLayoutParams.setMargins(5, 5, 5, 5);
		for (int i = 0; i < this.gridSizes.length; i++)
		{
			// Inflated with no parent, so the button takes its params from setLayoutParams below.
			Button b = (Button) activity.getLayoutInflater().inflate(R.layout.button_flat_style, null);
			b.setOnClickListener(new OptionClickListener(this, i));
			optionButtons.add(b);
			b.setLayoutParams(buttonLayoutParams);
			
			if (i == this.gridSizes.length - 1 ) // last one is the cycle option
			{
				b.setText(activity.getResources().getText(R.string.mode_cycle));
			}
			else
			{
				// For example, index 2 holds 5 and shows "5 x 5".
				b.setText(gridSizes[i] + " x " + this.gridSizes[i]);
			}
			this.optionsLayout.addView(b);
		}
		// apply all layout changes
		this.optionsLayout.requestLayout();
		
		// default selection
		this.optionButtons.get(0).setBackgroundResource(R.drawable.button_selected);
		// selectedIndex is still 0 here, so this call whitens button 0, highlights it again, and
		// sets the game size to 3 with cycle off.
		this.selectOption(0);
		
		// This has to follow the lookup of easyButton, mediumButton and hardButton, because
		// setMode sets their backgrounds and also fills the title and detail text.
		this.setMode(MainActivity.EASY_MODE);
		
		// Initialize listeners.
		easyButton.setOnClickListener(new FirstOptionClickListener(this));
		mediumButton.setOnClickListener(new ModeOneClickListener(this));
		hardButton.setOnClickListener(new ModeTwoClickListener(this));
		startButton.setOnClickListener(new OnceClickListener(this));
		toggleButton.setOnClickListener(new ResetClickListener(this));
	}
	
	/** Inflates the settings layout. */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.settings_layout, container, false);
	}
	
	/**
	 * Whitens the old selection, highlights button i and passes its size to the activity; i must
	 * be 0 to 7. For the cycle option at index 7 the size is gridSizes[0], which is 3, and cycle
	 * is turned on; i = 4 gives size 7 with cycle off. It does not call updateDescription.
	 */
	final void selectOption(int i)
	{
		this.optionButtons.get(this.selectedIndex).setBackgroundResource(
		        R.drawable.button_background_flat_white);
		
		this.selectedIndex = i;
		
		this.optionButtons.get(this.selectedIndex).setBackgroundResource(
		        R.drawable.button_selected);
		
		if (this.gridSizes[this.selectedIndex] == -1)
		{
			activity.setGameSize(this.gridSizes[0]);
			activity.setCycle(true);
		}
		else
		{
			activity.setGameSize(this.gridSizes[this.selectedIndex]);
			activity.setCycle(false);
		}
	}
	
	/** Toggles endless mode, marks the toggle button and updates the description. */
	final void toggleEndless()
	{
		if (activity.isEndless())
		{
			activity.setEndless(false);
			toggleButton.setBackgroundResource(R.drawable.button_background_flat_white);
		}
		else
		{
			activity.setEndless(true);
			toggleButton.setBackgroundResource(R.drawable.button_selected);
		}
		updateDescription();
	}
	
	/**
	 * i must be EASY_MODE, MEDIUM_MODE or HARD_MODE; any other value leaves cur null, and the
	 * setBackgroundResource call on it throws NullPointerException.
	 */
	final void setMode(int i)
	{
		activity.setGameMode(i);
	
		easyButton.setBackgroundResource(R.drawable.button_background_flat_white);
		mediumButton.setBackgroundResource(R.drawable.button_background_flat_white);
		hardButton.setBackgroundResource(R.drawable.button_background_flat_white);
		
		Button cur = null;
		if (i == MainActivity.EASY_MODE)
		{
			cur = easyButton;
		}
		if (i == MainActivity.MEDIUM_MODE)
		{
			cur = mediumButton;
		}
		if (i == MainActivity.HARD_MODE)
		{
			cur = hardButton;
		}
		cur.setBackgroundResource(R.drawable.button_selected);

		updateDescription();
	}
	
	final String updateDescription()
	{
		String title = "";
		String subtitle = "";
		String desc = "";
		if (activity.getGameMode() == MainActivity.EASY_MODE)
		{
			title = this.getResources().getString(R.string.easy_mode);
			subtitle = this.getResources().getString(R.string.easy_mode_desc);
		}
		if (activity.getGameMode() == MainActivity.MEDIUM_MODE)
		{
			title = this.getResources().getString(R.string.medium_mode);
			subtitle = this.getResources().getString(R.string.medium_mode_desc);
		}
		if (activity.getGameMode() == MainActivity.HARD_MODE)
		{
			title = this.getResources().getString(R.string.hard_mode);
			subtitle = this.getResources().getString(R.string.hard_mode_desc);
		}
		
		// The pieces are joined with <br/> because detailView shows the result through
		// Html.fromHtml.
		desc += subtitle + this.getResources().getString(R.string.score_desc);
		
		if (activity.isEndless())
		{
			title += " " + this.getResources().getString(R.string.mode_endless);
			desc += "<br/>" + this.getResources().getString(R.string.mode_endless_desc);
		}
		if (activity.isCycle())
		{
			title += " " + this.getResources().getString(R.string.mode_cycle);
			desc += "<br/>" + this.getResources().getString(R.string.mode_cycle_desc);
		}
		desc += "<br/>Difficulty:";
		
		// Sizes 3-4 give 1 star, 5-7 give 2, 8-9 give 3, and other sizes give 0. Cycle forces 3.
		// Medium adds 1 and hard adds 2, so a 6 x 6 hard game shows 4 stars and a hard cycle game
		// shows 5.
		int difficulty = 0;
		switch(activity.getGameSize())
		{
			case 3: case 4: difficulty = 1; break;
			case 5: case 6: case 7: difficulty = 2; break;
			case 8: case 9: difficulty = 3; break;
		}
		if (activity.isCycle()) difficulty = 3;
		if (activity.getGameMode() != MainActivity.EASY_MODE)
		{
			if (activity.getGameMode() == MainActivity.MEDIUM_MODE)
			{
				difficulty += 1;
			}
			else if (activity.getGameMode() == MainActivity.HARD_MODE)
			{
				difficulty += 2;
			}
		}
		
		for (int i = 1; i <= difficulty; i++)
		{
			desc += " *";
		}
		
		titleView.setText(title);
		detailView.setText(Html.fromHtml(desc));
		return title;
	}
	
	
}
