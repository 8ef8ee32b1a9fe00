/*
 * Opens highscore.db through SQLiteOpenHelper. The helper calls onCreate when the file has no
 * schema yet, and onUpgrade when the stored version is lower than DATABASE_VERSION.
 */
package com.evtevio.thermal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * This class creates and upgrades the database holding the highscore table.
 */
public class HighscoreDbHelper extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME = "highscore.db";
	/**
	 * Raising this makes existing installs run onUpgrade, which drops the highscore table and all
	 * its rows.
	 */
	private static final int DATABASE_VERSION = 1;

	public HighscoreDbHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
        db.execSQL("create table highscore(id integer primary key autoincrement, gamemode text not null, moves INT, time text not null, score INT, date text not null);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.w(HighscoreDbHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion
		        + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS highscore");
		// Recreates the table after the drop so that the schema matches onCreate.
		this.onCreate(db);

	}
}
