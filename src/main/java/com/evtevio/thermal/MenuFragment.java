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
	private Button easyButton, mediumButton, hardButton, expertButton, helpButton;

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
		easyButton = (Button)getView().findViewById(R.id.button1);
		mediumButton = (Button)getView().findViewById(R.id.button2);
		hardButton = (Button)getView().findViewById(R.id.button5);
		// Looked up, but the result is not used.
		getView().findViewById(2131034261);
		expertButton = (Button)getView().findViewById(R.id.button6);
		helpButton = (Button)getView().findViewById(R.id.button7);
		
		TextView title = (TextView)getView().findViewById(R.id.posterLabel);
		TypefaceHelper.apply(this.getActivity(), title);	
		
		// Initialize listeners.
		easyButton.setOnClickListener(new StartGameClickListener(this));
		// mediumButton shows fragment 0, expertButton fragment 6 and hardButton fragment 5.
		mediumButton.setOnClickListener(new ModeZeroClickListener(this));
		expertButton.setOnClickListener(new ModeSixClickListener(this));
		hardButton.setOnClickListener(new ModeFiveClickListener(this));
		helpButton.setOnClickListener(new ShowSettingsClickListener(this));
	}
	
	/** Inflates the menu layout. */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.menu_layout, container, false);
	}


	
}
