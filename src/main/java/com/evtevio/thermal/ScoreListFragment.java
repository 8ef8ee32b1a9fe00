/*
 * Shows the saved records in a list. onCreateView inflates the layout; once the activity exists,
 * the fragment fetches MainActivity.getRecords and binds the result to the list through a
 * ScoreAdapter.
 */
package com.evtevio.thermal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public final class ScoreListFragment extends android.support.v4.app.Fragment
{
	// fields
	private MainActivity activity;
	private ListView listView;
	private TextView emptyText;
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// onActivityCreated runs after onCreateView, so getView() already returns the inflated
		// layout here.
		activity = (MainActivity) getActivity();
		// find views
		listView = (ListView) getView().findViewById(R.id.score_list_view);
		emptyText = (TextView) getView().findViewById(R.id.no_scores);
		TypefaceHelper.apply(activity, emptyText);
		
		// retrieve scores
		List<RecordEntry> scores = activity.getRecords();
		// set score list adapter
        ScoreAdapter adapter = new ScoreAdapter(activity, scores);
        listView.setAdapter(adapter);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.scorefragment_layout, viewgroup, false);
	}
}
