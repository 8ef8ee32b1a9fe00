package com.evtevio.thermal;

/**
 * One row of the highscore table: the row id, the game mode, the moves, the play time, the score
 * and the date it was played.
 */
public final class RecordEntry
{
	private int id, moves, score;
	private String gameMode, time, date;

	public final int getId() {return id;}
	public final void setId(int id) {this.id = id;}
	public final String getGameMode() {return gameMode;}
	public final void setGameMode(String gameMode) {this.gameMode = gameMode;}
	public final int getMoves() {return moves;}
	public final void setMoves(int moves) {this.moves = moves;}
	public final String getTime() {return time;}
	public final void setTime(String time) {this.time = time;}
	public final int getScore() {return score;}
	public final void setScore(int score) {this.score = score;}
	public final String getDate() {return date;}
	public final void setDate(String date) {this.date = date;}
}
