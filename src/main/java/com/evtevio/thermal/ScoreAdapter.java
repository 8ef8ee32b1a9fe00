/*
 * Binds a list of RecordEntry scores to rows of the scoreview layout, one row per position,
 * showing rank, game mode, date, score, moves and time. Each row's text views get the
 * TypefaceHelper typeface. Rank comes from the list position, not from the entry, so the list's
 * order is the ranking shown.
 */
package com.evtevio.thermal;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public final class ScoreAdapter extends ArrayAdapter<RecordEntry> {
  private final Context context;
  /**
   * The same list is passed to the superclass, so its count and this lookup stay in step.
   */
  private final List<RecordEntry> scores;
  
  public ScoreAdapter(Context context, List<RecordEntry> scores) {
    super(context, R.layout.scoreview, scores);
    this.context = context;
    this.scores = scores;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    // A fresh row is inflated on every call, so the passed convertView is never reused.
    convertView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
    		.inflate(R.layout.scoreview, parent, false);
    TextView rankText = (TextView) convertView.findViewById(R.id.txtRank);
    TextView gameModeText = (TextView) convertView.findViewById(R.id.txtGameMode);
    TextView dateText = (TextView) convertView.findViewById(R.id.txtDate);
    TextView scoreText = (TextView) convertView.findViewById(R.id.txtScore);
    TextView movesText = (TextView) convertView.findViewById(R.id.txtMoves);
    TextView timeText = (TextView) convertView.findViewById(R.id.txtTime);
    TextView gameModeLabel = (TextView) convertView.findViewById(R.id.lblGameMode);
    TextView dateLabel = (TextView) convertView.findViewById(R.id.lblDate);
    TextView timeLabel = (TextView) convertView.findViewById(R.id.lblTime);
    // Labels and value fields alike get the helper's typeface, nine views per row.
    TypefaceHelper.apply(this.context, rankText);
    TypefaceHelper.apply(this.context, gameModeText);
    TypefaceHelper.apply(this.context, dateText);
    TypefaceHelper.apply(this.context, gameModeLabel);
    TypefaceHelper.apply(this.context, dateLabel);
    TypefaceHelper.apply(this.context, timeLabel);
    TypefaceHelper.apply(this.context, scoreText);
    TypefaceHelper.apply(this.context, movesText);
    TypefaceHelper.apply(this.context, timeText);
    // position must lie within the list's bounds or get throws.
    RecordEntry entry = this.scores.get(position);
    Log.v("Thermal", "Score ID" + entry.getId());
    // Rank is position plus one; th is the default and stays for any rank ending in 0 or 4 to 9.
    String suffix = "th";
    // 11th, 12th and 13th keep "th"
    if ((position + 1) % 100 / 10 != 1) {
      // Example: position 21 gives rank 22; 22 % 100 / 10 is 2, not 1, and 22 % 10 is 2, so the
      // row shows 22nd. Position 111 gives rank 112, whose tens digit is 1, so it stays 112th.
      if ((position + 1) % 10 == 1) {
        suffix = "st";
      } else if ((position + 1) % 10 == 2) {
        suffix = "nd";
      } else if ((position + 1) % 10 == 3) {
        suffix = "rd";
      }
    }
    rankText.setText(String.valueOf(position + 1) + suffix);
    gameModeText.setText(entry.getGameMode());
    Log.v("Thermal", "GameMode ID" + entry.getGameMode());
    dateText.setText(entry.getDate());
    Log.v("Thermal", "Date ID" + entry.getDate());
    Log.v("Thermal", "Score" + entry.getScore());
    // Concatenating with an empty string turns the int into text; a bare int would make setText
    // treat it as a resource id.
    scoreText.setText("" + entry.getScore());
    Log.v("Thermal", "Score" + entry.getScore());
    movesText.setText("" + entry.getMoves());
    Log.v("Thermal", "Moves" + entry.getMoves());
    timeText.setText(entry.getTime());
    Log.v("Thermal", "Time" + entry.getTime());
    return convertView;
  }
}
