package com.evtevio.thermal;

/**
 * One row of the highscore table: position is the row id, name the game mode, dateText the play
 * time and sourceLabel the date it was played.
 */
public final class RecordEntry
{
	private int position, moves, score;
	private String name, dateText, sourceLabel;

	public final int getPosition() {return position;}
	public final void setPosition(int position) {this.position = position;}
	public final String getName() {return name;}
	public final void setName(String name) {this.name = name;}
	public final int getMoves() {return moves;}
	public final void setMoves(int moves) {this.moves = moves;}
	public final String getDateText() {return dateText;}
	public final void setDateText(String dateText) {this.dateText = dateText;}
	public final int getScore() {return score;}
	public final void setScore(int score) {this.score = score;}
	public final String getSourceLabel() {return sourceLabel;}
	public final void setSourceLabel(String sourceLabel) {this.sourceLabel = sourceLabel;}
}
