package com.evtevio.thermal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Displays and initializes the listeners for the main menu.
 *
 */
public final class MenuFragment extends Fragment
{
	/** The main menu buttons. */
	private Button quickGameButton, customGameButton, helpButton, highScoresButton, sudokuButton;

	/**
	 * Set in onActivityCreated. The click listeners read it at tap time, so taps depend on that
	 * having run first.
	 */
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
		
		// Each id must name a Button in menu_layout, or the cast throws ClassCastException.
		quickGameButton = (Button)getView().findViewById(R.id.button1);
		customGameButton = (Button)getView().findViewById(R.id.button2);
		helpButton = (Button)getView().findViewById(R.id.button5);
		// Looked up, but the result is not used.
		getView().findViewById(2131034261);
		highScoresButton = (Button)getView().findViewById(R.id.button6);
		sudokuButton = (Button)getView().findViewById(R.id.button7);
		
		TextView title = (TextView)getView().findViewById(R.id.posterLabel);
		TypefaceHelper.apply(this.getActivity(), title);	
		
		// Initialize listeners.
		quickGameButton.setOnClickListener(new StartGameClickListener(this));
		// customGameButton shows fragment 0, highScoresButton fragment 6 and helpButton fragment 5.
		customGameButton.setOnClickListener(new ModeZeroClickListener(this));
		highScoresButton.setOnClickListener(new ModeSixClickListener(this));
		helpButton.setOnClickListener(new ModeFiveClickListener(this));
		sudokuButton.setOnClickListener(new ShowSettingsClickListener(this));
	}
	
	/** Inflates the menu layout. */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.menu_layout, container, false);
	}


	
}
