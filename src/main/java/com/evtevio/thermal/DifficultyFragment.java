/*
 * Lets the player pick one of three difficulties before starting. After the activity is created it
 * finds its views, selects difficulty 0 and gives each difficulty button its own listener, which
 * calls selectDifficulty with that button's index; the start button uses StartSudokuClickListener.
 * selectDifficulty stores the choice in MainActivity, then redraws the button backgrounds, the
 * mode description and an HTML hint that ends in a star rating.
 */
package com.evtevio.thermal;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public final class DifficultyFragment extends android.support.v4.app.Fragment
{
	MainActivity activity; 
	private Button easyButton, mediumButton, hardButton, startButton; 
	private TextView difficultyLabel, hintText, starsText;
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		activity = (MainActivity) getActivity();
		// find views
		easyButton = (Button) getView().findViewById(R.id.click_easy);
		mediumButton = (Button) getView().findViewById(R.id.click_medium);
		hardButton = (Button) getView().findViewById(R.id.click_hard);
		startButton = (Button) getView().findViewById(R.id.start_button);
		difficultyLabel = (TextView) getView().findViewById(R.id.mission_label);
		hintText = (TextView) getView().findViewById(R.id.hint_view);
		starsText = (TextView) getView().findViewById(R.id.stars_label);
		getView().findViewById(R.id.select_diff_view);
		getView().findViewById(R.id.diff_default_text);
		// select the first difficulty by default
		selectDifficulty(0);
		TypefaceHelper.apply(getActivity(), difficultyLabel);
		TypefaceHelper.apply(getActivity(), hintText);
		// set listeners
		easyButton.setOnClickListener(new FirstDifficultyClickListener(this));
		mediumButton.setOnClickListener(new SecondDifficultyClickListener(this));
		hardButton.setOnClickListener(new ThirdDifficultyClickListener(this));
		startButton.setOnClickListener(new StartSudokuClickListener(this));
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.difficultyfragment_layout, viewgroup, false);
	}
	
	// called when players select an option
	final void selectDifficulty(int index)
	{
		activity.setSudokuDifficulty(index);
		// All three buttons are reset first so that only the chosen one keeps the pressed
		// drawable.
		easyButton.setBackgroundResource(R.drawable.green_button_selector);
		mediumButton.setBackgroundResource(R.drawable.green_button_selector);
		hardButton.setBackgroundResource(R.drawable.green_button_selector);
		
		Button selectedButton = null;
		if (index == 0)
		{
			selectedButton = easyButton;
		}
		else if (index == 1)
		{
			selectedButton = mediumButton;
		}
		else if (index == 2)
		{
			selectedButton = hardButton;
		}
		selectedButton.setBackgroundResource(R.drawable.green_button_pressed_drawable);
		
		String passedHint = "";
		String difficultyText = "";
		// describe game modes
		if (activity.getSudokuDifficulty() == 0) 
		{
			difficultyText = getResources().getString(R.string.difficulty_hint1);
			passedHint = getResources().getString(R.string.passed_hint1);
		}
		else if (activity.getSudokuDifficulty() == 1)
		{
			difficultyText = getResources().getString(R.string.difficulty_hint2);
			passedHint = getResources().getString(R.string.passed_hint2);
		}
		else if (activity.getSudokuDifficulty() == 2)
		{
			difficultyText = getResources().getString(R.string.difficulty_hint3);
			passedHint = getResources().getString(R.string.passed_hint3);
		}
		passedHint += getResources().getString(R.string.appreciation_message);

        // The <br/> tag only becomes a line break because the whole string goes through
        // Html.fromHtml below.
        passedHint += "<br/>" + "Difficulty:";

        // Harder difficulties get fewer stars: 0 shows five, 1 four and 2 three.
        if (activity.getSudokuDifficulty() == 2)
        {
            passedHint += " * * *";
        }
        else if (activity.getSudokuDifficulty() == 1)
        {
            passedHint += " * * * *";
        }
        else if (activity.getSudokuDifficulty() == 0)
        {
            passedHint += " * * * * *";
        }
		
		difficultyLabel.setText(difficultyText);
		
		// For difficulty 1 the text is the second passed hint, then the appreciation message, a
		// line break and "Difficulty: * * * *"; Html.fromHtml turns the markup into styled text.
		starsText.setText(Html.fromHtml(passedHint));
	}
}
