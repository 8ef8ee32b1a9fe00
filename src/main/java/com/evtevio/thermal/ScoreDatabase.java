/*
 * Saves and reads game scores in a SQLite table named highscore, reached through
 * HighscoreDbHelper. open must run before insertScore or getScores, since both use the database
 * handle it sets; close releases the helper. Each row becomes a RecordEntry through readScore,
 * which reads columns by position.
 */
package com.evtevio.thermal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.Time;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ScoreDatabase {
  /**
   * Order must match the indexes in readScore: id 0, gamemode 1, moves 2, time 3, score 4, date 5.
   */
  private String[] columns = new String[] { "id", "gamemode", "moves","time","score","date" };
  
  private SQLiteDatabase database;
  
  private HighscoreDbHelper helper;
  
  public ScoreDatabase(Context context) {
    this.helper = new HighscoreDbHelper(context);
  }
  
  private static RecordEntry readScore(Cursor cursor) {
    RecordEntry entry = new RecordEntry();
    entry.setId(cursor.getInt(0));
    entry.setGameMode(cursor.getString(1));
    entry.setMoves(cursor.getInt(2));
    entry.setTime(cursor.getString(3));
    entry.setScore(cursor.getInt(4));
    entry.setDate(cursor.getString(5));
    return entry;
  }
  
  public final RecordEntry insertScore(String gameMode, int moves, String playTime, int score) {
	  Log.v("Thermal","In create");
	  ContentValues values = new ContentValues();
    values.put("gamemode", gameMode);
    values.put("moves", moves);
    values.put("time", playTime);
    values.put("score", score);
    // The date is not passed in but taken as the current time, stored as day-month-year
    // hour:minute text.
    Time time = new Time();
    time.setToNow();
    String date = time.format("%d-%m-%Y %H:%M");
    values.put("date",date);
    Log.v("Thermal","Inserting");
    // insert returns the new row id, or -1 if the insert fails.
    long insertId = this.database.insert("highscore", null, values);
    Log.v("Thermal","Inserted");
    // Reading the row back by its id makes the returned entry carry the stored id and date.
    Cursor cursor = this.database.query("highscore", this.columns, "id = " + insertId, null, null, null, null);
    cursor.moveToFirst();
    RecordEntry entry = readScore(cursor);
    cursor.close();
    Log.v("Thermal","Returning newScore (test gamemode):"+entry.getGameMode());
    return entry;
  }
  
  public final void open() {
    this.database = this.helper.getWritableDatabase();
  }
  
  public final void close() {
    this.helper.close();
  }
  
  public final List<RecordEntry> getScores() {
    ArrayList<RecordEntry> list = new ArrayList<>();
    // At most 100 rows are returned, highest score first, which is the order ScoreAdapter ranks
    // by.
    Cursor cursor = this.database.query("highscore", this.columns, null, null, null, null, "score DESC", "100");
    // On an empty table the cursor is already after last, so the loop is skipped and the list is
    // empty.
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {
      list.add(readScore(cursor));
      cursor.moveToNext();
    } 
    cursor.close();
    return list;
  }
}
