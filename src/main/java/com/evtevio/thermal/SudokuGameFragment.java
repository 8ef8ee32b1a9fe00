/*
 * Runs a 9×9 sliding-tile puzzle in which every cell view carries a solution value and exactly one
 * cell is blank. initGame builds and lays out the cells, fixes some of them by difficulty, then
 * scrambles the board with unanimated swaps. Each player swipe goes through doSwipe, which swaps
 * the blank with a neighbour and calls updateThermal to count matching cells, drive the ads and
 * heat background, and trigger gameComplete once every cell matches. Elapsed time builds up in
 * storeTime across startTimer/stopTimer pairs, and the score buffers are filled once at
 * completion. Sharing opens a Facebook session, then a feed or share dialog, with the published
 * flag blocking concurrent shares.
 */
package com.evtevio.thermal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.Random;

public class SudokuGameFragment extends Fragment {
	RelativeLayout gameFragment;
	RelativeLayout gameBoard;
	RelativeLayout gameLayer;
	RelativeLayout pauseLayer;
	RelativeLayout scoreLayer;
	RelativeLayout timeScoreMaster;
	RelativeLayout moveScoreMaster;
	RelativeLayout timeMaster;
	RelativeLayout moveMaster;
	RelativeLayout roundMaster;
	RelativeLayout cycleMaster;

	TextView timeTaken;
	TextView timeTaken2;
	TextView movesTaken;
	TextView movesTaken2;
	TextView txtResume;
	TextView roundTaken;
	TextView roundTaken2;
	TextView cycleTaken;
	TextView cycleTaken2;
	TextView textCompleted;
	TextView textCompleted2;
	TextView timeScoreHeader;
	TextView moveScoreHeader;
	TextView timeScore;
	TextView moveScore;
	TextView timeHeader;
	TextView moveHeader;
	TextView basicScoreHeader;
	TextView basicScore;
	TextView time;
	TextView move;
	TextView pts1;
	TextView pts2;
	TextView pts3;
	TextView debugMessage;
	TextView completeGameMode;
	TextView textNextStage;

	/**
	 * All cells of the board, indexed column*9 + row. Here row sets the X position and column sets
	 * the Y position.
	 */
	ArrayList<SudokuCellView> thermals;
	Handler	handler;
	MinuteAlarmTicker timeKeeper;
	Runnable timerRunnable;
	Handler handlerLoading;
	Runnable timerLoading;

	ImageButton btnPause,btnResume,btnShuffle;

	Button shareFacebook;
	Button buttonPost;
	Button submitScore;
	MainActivity mainActivity;

	/**
	 * startTime marks when the timer last started. storeTime accumulates milliseconds over every
	 * running stretch. phantomTime receives storeTime at completion and is what the score and
	 * share text display.
	 */
	long timethisround, scoreMoveBuffer, scoreTimeBuffer, scoreBasicBuffer, phantomTime, startTime, storeTime;
	/**
	 * numberMoves and totalMoves are always incremented together. lastplacement starts at cell 0
	 * for toLastPlacement, shuffle counts manual shuffles, and currTransit holds the last heat
	 * level applied.
	 */
	int numberMoves, lastplacement, totalMoves, shuffle, currTransit;
	/**
	 * getBoxSize removes (100-90)% from each side, so 80% of the fragment width is shared among
	 * the nine boxes.
	 */
	final int SCREEN_WIDTH_PERCENT = 90;

	//SWIPE DIRECTION
	static final int SWIPE_LEFT = 0;
	/**
	 * In doSwipe, LEFT takes the cell at row+1 (to the right of the blank), UP takes column+1
	 * (below it), and RIGHT and DOWN take the opposite cells. The chosen tile slides into the
	 * blank in the named direction.
	 */
	static final int SWIPE_UP = 1;
	static final int SWIPE_RIGHT = 2;
	static final int SWIPE_DOWN = 3;

	//THRESHOLD
	static final int DIST_THRESHOLD1 = 3;

	/**
	 * initstarted makes initGame run only once. gamepaused and gameend make doSwipe reject every
	 * swipe. gamelock is cleared whenever doSwipe rejects an edge or fixed-cell move.
	 */
	boolean initstarted = false, shufflemode = false, gamelock = false, gamepaused = false,
			gameend = false, loadonce = false;

	WebDialog feedDialog;
	private UiLifecycleHelper uiHelper;
	private Session.StatusCallback statusCallback = new SudokuSessionCallback(this);
	boolean published = false;

	public SudokuGameFragment() {

	}

	/**
	 * The text fades in over 500 ms and stays fully visible until the fade-out starts at 2000 ms.
	 * When the fade-out ends at 2500 ms, SudokuScoreCloseListener is notified.
	 */
	private void animateComplete(){
		AlphaAnimation fadeIn = new AlphaAnimation(0.0f,1.0f);
		fadeIn.setDuration(500);

		textCompleted.setVisibility(View.VISIBLE);

		AlphaAnimation fadeOut = new AlphaAnimation(1.0f,0.0f);
		fadeOut.setDuration(500);
		fadeOut.setAnimationListener(new SudokuScoreCloseListener(this));

		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		fadeOut.setStartOffset(2000);
		animation.addAnimation(fadeOut);

		textCompleted.startAnimation(animation);
	}

	/**
	 * Constant base value. The move and time scores are fractions of it, scaled by 10.
	 */
	private int calcBasicScore() {
		return 1620;
	}

	private int calcMoveScore() {
		// The move budget is twice the base, 3240 moves. For example, 1620 moves gives
		// (3240-1620)/3240 = 0.5, then 0.5*1620 = 810, times 10 = 8100. At 3240 or more moves the
		// score is 0.
		float multiplier = (float)Math.max(0,calcBasicScore()*2-numberMoves)/(float)(calcBasicScore()*2);
		return (int)(multiplier * calcBasicScore())*10;
	}

	private int calcTimeScore() {
		// The time budget is 1620*6*1000 ms, which is 162 minutes. For example, storeTime
		// 4,860,000 ms gives 0.5 and a score of 8100. storeTime must be final before this runs.
		float multiplier = (float)Math.max(0,calcBasicScore()*1000*6-storeTime)/(float)(calcBasicScore()*6 * 1000);
		return (int)(multiplier * calcBasicScore())*10;
	}

	/**
	 * Counts the cells whose current value equals their solution and returns an integer percentage
	 * that truncates. For example, 80 matching cells gives 8000/81 = 98, so 100 is returned only
	 * when all 81 match.
	 */
	private int calcWhitePercent() {
		int percentw = 0;

		for (int i = 0;i<81;i++) {
			SudokuCellView temp = thermals.get(i);
			if (temp.solution == temp.getValue()) {
				percentw++;
			}
		}

		Log.v("Thermal","CalcPercent:"+100*percentw/81);
		return 100*percentw/81;
	}

	/**
	 * Swaps the blank with the neighbour in the given direction. It returns false, without
	 * changing anything, when the game has ended or is paused, when there is no blank, when the
	 * move would leave the board, or when either cell is fixed.
	 */
	final boolean doSwipe(int direction, boolean anim) {
		if (gameend) {
			return false;
		}

		if (gamepaused) {
			return false;
		}

		SudokuCellView activeBox = getLastBox();

		if (activeBox == null) {
			return false;
		}

		int tempRow = activeBox.row;
		int tempCol = activeBox.column;
		// Placeholder; each of the four directions either replaces it with the real neighbour or
		// returns.
		SudokuCellView neighbour = new SudokuCellView(mainActivity, null);
		switch (direction) {
		case SWIPE_LEFT:
			if (tempRow < 8) {
				neighbour = getBoxFromArrayPosition(tempCol,tempRow+1);
			} else {
				gamelock = false;
				return false;
			}
			break;
		case SWIPE_UP:
			if (tempCol < 8) {
				neighbour = getBoxFromArrayPosition(tempCol+1,tempRow);
			} else {
				gamelock = false;
				return false;
			}
			break;
		case SWIPE_RIGHT:
			if (tempRow > 0) {
				neighbour = getBoxFromArrayPosition(tempCol,tempRow-1);
			} else {
				gamelock = false;
				return false;
			}
			break;
		case SWIPE_DOWN:
			if (tempCol > 0) {
				neighbour = getBoxFromArrayPosition(tempCol-1,tempRow);
			} else {
				gamelock = false;
				return false;
			}
			break;
		}

		// Highlighted cells are the fixed ones set by fixBoxes, so they never move.
		if (activeBox.isHighlighted == true || neighbour.isHighlighted == true) {
			gamelock = false;
			return false;
		} else {
			int swapbuffer = activeBox.getValue();
			activeBox.setValue(neighbour.getValue());
			neighbour.setValue(swapbuffer);
			// Each cell's target becomes the other's current position, so the pair can animate to
			// trade places.
			activeBox.setTargetX((int)neighbour.getX());
			activeBox.setTargetY((int)neighbour.getY());
			neighbour.setTargetX((int)activeBox.getX());
			neighbour.setTargetY((int)activeBox.getY());

			// Player moves count, animate and re-evaluate the board. Scramble moves flip the blank
			// flags and redraw at once without counting a move.
			if (anim) {
				incrementMoves();
				neighbour.animateTo(activeBox, true);
				activeBox.animateTo(neighbour, false);
				updateThermal();
			} else {
				neighbour.isBlank = true;
				activeBox.isBlank = false;
				activeBox.refresh();
				neighbour.refresh();
			}
			return true;
		}
	}

	final void finishAnim() {
		// No duration is set, so the fade uses the Animation default.
		AlphaAnimation fadeIn = new AlphaAnimation(0.0f,1.0f);
		scoreLayer.setVisibility(View.VISIBLE);
		scoreLayer.startAnimation(fadeIn);
	}

	private void fixBoxes() {
		switch (mainActivity.getSudokuDifficulty()) {
		// Picks 10 random fixed cells, kept off the blank at 80 and off its neighbours.
		case 0:
			// This draws until 10 distinct cells are fixed. The i-- retries skip the blank, any
			// cell already fixed and the blank's neighbours 71 and 79, so the blank at 80 can move.
			for (int i = 0;i<10;i++) {
				Random random = new Random();
				int boxNumber = random.nextInt(81);
				SudokuCellView temp = thermals.get(boxNumber);
				if (!temp.isBlank && !temp.isHighlighted && boxNumber != 71 && boxNumber != 79) {
					temp.isHighlighted = true;
					temp.refresh();
				} else {
					i--;
				}
			}
			break;
		case 1:
			// Fixes every cell whose group is 1, 3, 7 or 9. The blank flag then moves from cell 80
			// to the centre cell 40 (column 4, row 4).
			for (int i = 0;i<81;i++) {
				SudokuCellView temp = thermals.get(i);
				if (temp.group == 1 || temp.group == 3 || temp.group == 7 || temp.group == 9) {
					temp.isHighlighted = true;
					temp.refresh();
				}
			} SudokuCellView temp = thermals.get(80);
			temp.isBlank = false;
			temp.refresh();
			temp = thermals.get(40);
			temp.isBlank = true;
			temp.refresh();
			break;
		case 2:
			// Slot 0 is never assigned and keeps Java's default 0, so cell 0 is fixed as well, 20
			// cells in all. Cell 80 is fixed and then unblanked, and the blank moves to centre
			// cell 40, whose neighbours 31, 39, 41 and 49 stay free.
			int fixPlacement[] = new int[20];
			fixPlacement[1] = 3;
			fixPlacement[2] = 5;
			fixPlacement[3] = 8;
			fixPlacement[4] = 10;
			fixPlacement[5] = 13;
			fixPlacement[6] = 16;
			fixPlacement[7] = 27;
			fixPlacement[8] = 35;
			fixPlacement[9] = 37;
			fixPlacement[10] = 43;
			fixPlacement[11] = 45;
			fixPlacement[12] = 53;
			fixPlacement[13] = 67;
			fixPlacement[14] = 64;
			fixPlacement[15] = 70;
			fixPlacement[16] = 72;
			fixPlacement[17] = 75;
			fixPlacement[18] = 77;
			fixPlacement[19] = 80;

			for (int i = 0;i<fixPlacement.length;i++) {
				SudokuCellView temp2 = thermals.get(fixPlacement[i]);
				temp2.isHighlighted = true;
				temp2.refresh();
			} SudokuCellView temp2 = thermals.get(80);
			temp2.isBlank = false;
			temp2.refresh();
			temp2 = thermals.get(40);
			temp2.isBlank = true;
			temp2.refresh();
			break;
		default:
			break;
		}
	}

	/**
	 * i is the column and j is the row, as the callers pass them. For example, column 2 and row 5
	 * give cell 23.
	 */
	private SudokuCellView getBoxFromArrayPosition(int i, int j) {
		return thermals.get(i*9 + j);
	}

	private String getPostGraphic() {
		return getResources().getString(R.string.publishattachmentlink);
	}

	private String getPublish(String name) {
		// Splits milliseconds into m:ss. For example, 125000 ms is 125 s, giving minutes
		// (125-5)/60 = 2 and seconds 5, shown as "2:05".
		int seconds = (int)(phantomTime/1000);
		int minutes = (seconds-(seconds%60))/60;
		seconds = seconds%60;

		String returnString;
		String searchNext[] = {"$","_","+","-","#"};
		String replaceWords[] = {name,getGameModeString(),String.format("%d:%02d",minutes,seconds),totalMoves+"",getTotalScore()+""};
		String thermalPost = getResources().getString(R.string.sharemessagefb);
		String temp;
		int filled = 0;

		for (int i = 0;i<searchNext.length;i++) {
			returnString = thermalPost;
			// The markers $, _, +, -, # in the share text are replaced in that order by name,
			// mode, time, moves and score, first occurrence only. Every marker must be present,
			// since indexOf returning −1 makes substring throw. The search starts after the part
			// already filled, so a marker character inside an inserted value stays as it is.
			int at = returnString.indexOf(searchNext[i], filled);
			temp = returnString.substring(0, at);
			temp = temp + replaceWords[i];
			filled = temp.length();
			if (at < returnString.length()) {
				temp = temp + returnString.substring(at+1);
			}
			thermalPost = temp;
		}

		return thermalPost;
	}

	final void initGame() {
		// The board is sized from gameFragment's width, so this must run once the fragment has
		// been laid out. A width of 0 would give zero-size boxes.
		if (!initstarted) {
			initstarted=true;
			handler = new Handler();
			timerRunnable = new SudokuElapsedTicker(this);
			int boxsize = getBoxSize();
			int spacesize = getSpaceSize();
			int textSize = (int)(boxsize*0.3f);

			//Variable to hold all board information
			BoardGenerator generator = new BoardGenerator();
			generator.activity = mainActivity;
			thermals = generator.generate();

			for (int i = 0;i<thermals.size();i++) {
				SudokuCellView temp = thermals.get(i);
				temp.setFragment(this);
				temp.setupCell(temp.solution);
				gameBoard.addView(temp,boxsize,boxsize);
				// For example, a width of 1080 gives a box of 96 and a space of 11, so row 2 sits
				// at X = 3*11 + 2*96 = 225.
				temp.setX((temp.row+1)*spacesize + temp.row*boxsize);
				temp.setY((temp.column+1)*spacesize + temp.column*boxsize);
				temp.setTextSize(textSize);
				// The last generated cell starts as the blank; fixBoxes may move it.
				if (i == thermals.size()-1) {
					temp.isBlank = true;
					temp.refresh();
				}
			}

			gameBoard.getLayoutParams().height = (int)(gameFragment.getWidth()*0.9f);
			gameBoard.getLayoutParams().width = (int)(gameFragment.getWidth()*0.9f);
			gameBoard.requestLayout();
			// Cells are fixed before scrambling so that the scramble's swaps never move them.
			fixBoxes();

			// 2304 successful unanimated swaps, none counted as moves.
			this.randomBoard(2304);
			this.startTimer();
			mainActivity.fadeOutFragment();

			updateThermal();
		}
	}

	final void onBtnShuffle() {
		// Shuffles are allowed only before move 11 and while the game runs (paused or ended, no
		// swap could be made and the rescramble would never end). The first three presses shuffle
		// 5 rounds each; the fourth turns on permanent shuffle mode instead.
		if (!shufflemode && totalMoves < 11 && !gameend && !gamepaused) {
			if (shuffle > 2) {
				shufflemode = true;
				Toast.makeText(mainActivity, R.string.permanentshuffle, Toast.LENGTH_SHORT).show();
			} else {
				shuffle++;
				// updateThermal is not called here, so the heat level and completion check refresh
				// on the next move.
				randomBoard(5);
				Toast.makeText(mainActivity, R.string.shufflecomplete, Toast.LENGTH_SHORT).show();
			}
		}
	}

	final void onSessionStateChange(Session session, SessionState state, Exception exception) {
		// An opened session starts the profile request that leads to the share. A closed one frees
		// the published guard.
		if (state.isOpened()) {
			publishFeedDialog();
			Toast.makeText(mainActivity,getResources().getString(R.string.loggingin),Toast.LENGTH_SHORT).show();
		} else if (state.isClosed()) {
			Log.v("Thermal","State closed");
			published = false;
		}
	}

	private void publishFeedDialog() {
		Log.v("Thermal","Publishing Feed Dialog");
		final Session session = Session.getActiveSession();
		Bundle params = new Bundle();
		// Fetches the "me" graph path asynchronously. FacebookResponseCallback receives the
		// response.
		params.putString("access_token", session.getAccessToken());
		Request req = Request.newGraphPathRequest(session, "me", new FacebookResponseCallback(this));
		req.setParameters(params);
		Request.executeBatchAsync(req);
		Log.v("Thermal","Publish started");
	}

	/**
	 * The loop ends only after rounds successful swaps. While the game is paused or has ended,
	 * doSwipe always fails, so callers check those flags first. A direction is never drawn twice
	 * in a row, even after a failed swipe, but opposite directions can follow each other.
	 */
	private void randomBoard(int rounds) {
		Random rand = new Random();
		int prevSwipe = -1;
		for (int i = 0;i < rounds;i++) {
			int generate = rand.nextInt(4);
			if (prevSwipe == generate) {
				i--;
			} else {
				boolean success = doSwipe(generate,false);
				if (!success) {
					i--;
				}
				prevSwipe = generate;
			}
		}
	}

	final void showScore() {
		// Relies on gameComplete having already set phantomTime and the score buffers.
		int seconds = (int)(phantomTime/1000);
		int minutes = (seconds-(seconds%60))/60;
		seconds = seconds%60;
		time.setText(String.format("%d:%02d",minutes,seconds));
		timeScore.setText(""+scoreTimeBuffer);
		move.setText(""+totalMoves);
		moveScore.setText(""+scoreMoveBuffer);
		basicScore.setText(""+getTotalScore());

		// The record stores the same m:ss text, the move count and the total score as shown on
		// screen.
		mainActivity.saveRecord(this.getGameModeString(),totalMoves,String.format("%d:%02d",minutes,seconds),getTotalScore());
		completeGameMode.setText(getResources().getString(R.string.completetype) + this.getGameModeString());

		AlphaAnimation transitOut = new AlphaAnimation(1.0f,0.0f);
		transitOut.setDuration(500);
		// SudokuGameLayerHideListener is notified when the game layer finishes fading out.
		transitOut.setAnimationListener(new SudokuGameLayerHideListener(this));
		gameLayer.startAnimation(transitOut);

		transitOut.setDuration(500);
	}

	final void shuffleMode() {
		if (!gameend && !gamepaused) {
			// In permanent shuffle mode, rescrambles 5 swaps after moves 1, 11, 21 and so on.
			if (shufflemode && totalMoves%10 == 1) {
				randomBoard(5);
				Toast.makeText(mainActivity,  R.string.shufflecomplete, Toast.LENGTH_SHORT).show();
				updateThermal();
			}
		}
	}

	private void stopTimer() {
		// Adds the time since the last startTimer call. For example, a start at 10,000 and a stop
		// at 70,000 add 60,000 ms. Callers guard with gamepaused and gameend so that one stretch
		// is never counted twice.
		if (handler != null && timerRunnable != null) {
			storeTime += System.currentTimeMillis() - startTime;
			handler.removeCallbacks(timerRunnable);
		}
	}

	/**
	 * Shows the previously hidden cell again, hides the given one, and remembers it for the next
	 * call.
	 */
	private void toLastPlacement(int placement) {
		SudokuCellView thermalLastPlacement = thermals.get(lastplacement);
		thermalLastPlacement.setVisibility(View.VISIBLE);
		SudokuCellView thermalCurrentPlacement = thermals.get(placement);
		thermalCurrentPlacement.setVisibility(View.INVISIBLE);
		lastplacement = placement;
	}

	private void updateScore() {
		// These buffers accumulate, so calling this twice would double the score. gameComplete
		// guards the call with gameend.
		scoreMoveBuffer += calcMoveScore();
		scoreTimeBuffer += calcTimeScore();
		scoreBasicBuffer += calcBasicScore();
	}

	private void updateThermal() {
		// Shows an ad at moves 0, 10, 20 and so on, and hides it at moves 25, 75, 125 and so on.
		if (totalMoves%10 == 0) {
			mainActivity.showAd();
		}

		if (totalMoves%50 == 25) {
			mainActivity.hideAd();
		}

		// Percentage of cells that are still wrong.
		int percent = 100 - calcWhitePercent();

		if (mainActivity.isAuto()) {
			Log.v("Thermal","Total:"+percent);
			int threshold = 7;
			int threshold_inc = 14;
			// The level is the smallest i from 1 to 7 for which percent < 14*i, and 7 if none
			// applies. For example, 30% wrong passes at 42 but not at 28, giving level 3. 0% gives
			// level 1.
			for (int i = 7;i>0;i--) {
				if (percent < threshold_inc*i) {
					Log.v("Thermal","Total "+percent+" is less than threshold "+(threshold_inc*i)+" at lvl "+i+"(1 being highest) (threshold inc is->"+threshold_inc);
					threshold = i;
				}
			}
			// The background changes only when the level changes. currTransit starts at 0, so the
			// first call always applies it.
			if (currTransit != threshold) {
				mainActivity.applyHeatBackground(threshold);
			}
			currTransit = threshold;
		}

		// Reached only when all 81 cells match their solution.
		if (percent == 0) {
			gameComplete();
		}
	}

	void connectFacebook() {
		// published blocks a second share while one is in progress. It is cleared when offline,
		// when the share dialog is presented or the feed dialog completes, when the session
		// closes, and when the dialog is dropped.
		if (!published) {
			published = true;
			if (!mainActivity.isOnline()) {
				Toast.makeText(mainActivity,getResources().getString(R.string.networkerror),Toast.LENGTH_SHORT).show();
				published = false;
			} else {
				Toast.makeText(mainActivity,getResources().getString(R.string.posting),Toast.LENGTH_SHORT).show();
				Log.v("Thermal","Connect FB");
				uiHelper = new UiLifecycleHelper(mainActivity,null);
				uiHelper.onCreate(null);
				new Session(mainActivity);
				Session active = Session.getActiveSession();

				// A session that is neither opened nor closed is opened for reading through this
				// fragment, so its result comes back to onActivityResult here. Otherwise the
				// active session is opened through the activity.
				if (!active.isOpened() && !active.isClosed()) {
					Log.v("Thermal","Session open 1");
					Session.OpenRequest open = new Session.OpenRequest(this);
					open.setCallback(statusCallback);
					active.openForRead(open);
					Log.v("Thermal","Session open whe");
				} else {
					Session.openActiveSession(mainActivity, true, statusCallback);
				}
			}
		}
	}

	protected void gameComplete() {
		if (!gameend) {
			gameend = true;
			// The timer stops first so that calcTimeScore, inside updateScore, reads the final
			// storeTime.
			stopTimer();
			updateScore();
			phantomTime += storeTime;
			this.animateComplete();
		}
	}

	protected int getBoxSize() {
		// 1 - 0.1*2 = 0.8, then 0.8/9 per box. For example, a width of 1080 gives 96.
		float availPercent =  1.0f-(((100.0f-SCREEN_WIDTH_PERCENT)/100.0f)*2.0f);
		Log.v("Thermal","GameFragment: Avail"+availPercent);
		float percentPerBox = availPercent/9.0f;
		Log.v("Thermal","GameFragment: Percent for box "+percentPerBox);
		Log.v("Thermal","GameFragment: Frag width"+gameFragment.getWidth());
		return Math.round(gameFragment.getWidth() * percentPerBox);
	}

	public String getGameModeString() {
		// Each part is prefixed with a space, so the result always starts with one. For example,
		// shuffle mode on difficulty 1 gives " shuffle diagonal sudoku" with the resource texts.
		// Difficulty 0 adds only an extra space.
		String modeName = "";

		if (shufflemode) {
			modeName += " " + getResources().getString(R.string.shuffle);
		} if (mainActivity.getSudokuDifficulty() == 0) {
			modeName += " ";
		} else if (mainActivity.getSudokuDifficulty() == 1) {
			modeName += " " + getResources().getString(R.string.diagonal);
		} else if (mainActivity.getSudokuDifficulty() == 2) {
			modeName += " " + getResources().getString(R.string.ximage);
		}

		modeName += " " + getResources().getString(R.string.sudoku);
		return modeName;
	}

	/**
	 * Linear scan that returns the first cell flagged blank, or null when none is.
	 */
	protected SudokuCellView getLastBox() {
		SudokuCellView box = null;

		for (int i = 0;i<thermals.size();i++) {
			box = thermals.get(i);
			if (box.isBlank) {
				return box;
			}
		} return null;
	}

	protected int getSpaceSize() {
		// The gap between boxes is 1% of the fragment width, rounded.
		float availPercent =  0.01f;
		return Math.round(gameFragment.getWidth() * availPercent);
	}

	protected int getTotalScore() {
		return (int)(scoreMoveBuffer+scoreTimeBuffer+scoreBasicBuffer);
	}
	
	protected void incrementMoves() {
		Log.v("Thermal","GameFragment:Incremementing Moves"+numberMoves);
		numberMoves++;
		totalMoves++;
		// Only numberMoves is displayed. totalMoves drives scoring, ads and the shuffle rules.
		movesTaken2.setText(""+numberMoves);
	}

	public boolean isGamelock() {
		return gamelock;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		timeTaken = (TextView)getView().findViewById(R.id.timetaken);
		timeTaken2 = (TextView)getView().findViewById(R.id.timetaken2);
		movesTaken = (TextView)getView().findViewById(R.id.movecount);
		movesTaken2 = (TextView)getView().findViewById(R.id.movecount2);
		txtResume = (TextView)getView().findViewById(R.id.txtPause);
		textCompleted = (TextView)getView().findViewById(R.id.sncomplete);
		textCompleted2 = (TextView)getView().findViewById(R.id.sncompleteview);
		timeScoreHeader = (TextView)getView().findViewById(R.id.snheadertimescore);
		moveScoreHeader = (TextView)getView().findViewById(R.id.snhmovescore);
		timeScore = (TextView)getView().findViewById(R.id.sntimescore);
		moveScore = (TextView)getView().findViewById(R.id.snmovescore);
		timeHeader = (TextView)getView().findViewById(R.id.snheadertimespent);
		moveHeader = (TextView)getView().findViewById(R.id.snheadermovetaken);
		basicScoreHeader = (TextView)getView().findViewById(R.id.snheaderscore);
		basicScore = (TextView)getView().findViewById(R.id.snscore);
		time = (TextView)getView().findViewById(R.id.sntime);
		move = (TextView)getView().findViewById(R.id.sntakenmove);
		pts1 = (TextView)getView().findViewById(R.id.snpts1);
		pts2 = (TextView)getView().findViewById(R.id.snpts2);
		pts3 = (TextView)getView().findViewById(R.id.snpts3);

		debugMessage = (TextView)getView().findViewById(R.id.debugmessage);
		completeGameMode = (TextView)getView().findViewById(R.id.completetype);
		textNextStage = (TextView)getView().findViewById(R.id.txtnextstage);

		roundTaken = (TextView)getView().findViewById(R.id.roundcount);
		roundTaken2 = (TextView)getView().findViewById(R.id.roundcount2);
		cycleTaken = (TextView)getView().findViewById(R.id.cyclecount);
		cycleTaken2 = (TextView)getView().findViewById(R.id.cyclecount2);

		TypefaceHelper.apply(this.getActivity(), timeTaken);
		TypefaceHelper.apply(this.getActivity(), movesTaken);
		TypefaceHelper.apply(this.getActivity(), timeTaken2);
		TypefaceHelper.apply(this.getActivity(), movesTaken2);
		TypefaceHelper.apply(this.getActivity(), txtResume);
		TypefaceHelper.apply(this.getActivity(), timeScoreHeader);
		TypefaceHelper.apply(this.getActivity(), moveScoreHeader);
		TypefaceHelper.apply(this.getActivity(), textCompleted);
		TypefaceHelper.apply(this.getActivity(), textCompleted2);
		TypefaceHelper.apply(this.getActivity(), basicScoreHeader);
		TypefaceHelper.apply(this.getActivity(), timeHeader);
		TypefaceHelper.apply(this.getActivity(), moveHeader);
		TypefaceHelper.apply(this.getActivity(), pts1);
		TypefaceHelper.apply(this.getActivity(), pts2);
		TypefaceHelper.apply(this.getActivity(), pts3);
		TypefaceHelper.apply(this.getActivity(), completeGameMode);
		TypefaceHelper.apply(this.getActivity(), textNextStage);
		TypefaceHelper.apply(this.getActivity(), roundTaken);
		TypefaceHelper.apply(this.getActivity(), cycleTaken);
		TypefaceHelper.apply(this.getActivity(), roundTaken2);
		TypefaceHelper.apply(this.getActivity(), cycleTaken2);

		btnPause = (ImageButton)getView().findViewById(R.id.imgpause);
		btnResume = (ImageButton)getView().findViewById(R.id.imgresume);
		shareFacebook = (Button)getView().findViewById(R.id.btnpublish);
		btnShuffle = (ImageButton)getView().findViewById(R.id.btnshuffle);

		shareFacebook.setOnClickListener(new FacebookClickListener(this));

		Log.v("Thermal","Entered GameFragment ActivityCreated");
		gameFragment = (RelativeLayout)getView().findViewById(R.id.sudokufragment);
		gameBoard = (RelativeLayout)getView().findViewById(R.id.sudokumatrix);
		gameLayer = (RelativeLayout)getView().findViewById(R.id.gamelayer);
		pauseLayer = (RelativeLayout)getView().findViewById(R.id.pauselayer);
		scoreLayer = (RelativeLayout)getView().findViewById(R.id.sudokuresult);
		timeScoreMaster = (RelativeLayout)getView().findViewById(R.id.timeheadermaster);
		moveScoreMaster = (RelativeLayout)getView().findViewById(R.id.moveheadermaster);
		timeMaster = (RelativeLayout)getView().findViewById(R.id.timetakenmaster);
		moveMaster = (RelativeLayout)getView().findViewById(R.id.sudokuMoveMaster);
		roundMaster = (RelativeLayout)getView().findViewById(R.id.roundmaster);
		cycleMaster = (RelativeLayout)getView().findViewById(R.id.cyclemaster);

		mainActivity = (MainActivity)getActivity();
		// Counters reset here and not in initGame, so each new view starts a fresh game.
		scoreMoveBuffer = 0; scoreTimeBuffer = 0; scoreBasicBuffer = 0; phantomTime = 0;
		numberMoves = 0; totalMoves = 0; storeTime = 0;
		shuffle = 0;

		gameFragment.setOnTouchListener(new SudokuSwipeListener(this,getActivity()));

		btnPause.setOnClickListener(new SudokuPauseClickListener(this));
		btnResume.setOnClickListener(new SudokuResumeClickListener(this));
		btnShuffle.setOnClickListener(new SudokuShuffleClickListener(this));

		handlerLoading = new Handler();
		timerLoading = new SudokuInitWaitTask(this);
		// With a delay of 0, SudokuInitWaitTask runs after this method returns rather than inline.
		handlerLoading.postDelayed(timerLoading,0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes login and share results to the session and to the UI helper when they exist.
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().onActivityResult(mainActivity,requestCode, resultCode, data);
		}

		if (uiHelper != null) {
			uiHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gamefragment, container, false);
	}

	@Override
	public void onPause() {
		super.onPause();
				
		if (uiHelper != null) {
			uiHelper.onPause();
		}
		
		// Dropping the feed dialog frees the published guard so that sharing can be retried.
		if (feedDialog != null) {
			feedDialog.dismiss();
			feedDialog = null;
			published  = false;
		}
		// The timer stops whenever the fragment pauses. onResume does not restart it; the game
		// stays paused until resumeGame.
		pauseGame();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (uiHelper != null) {
			uiHelper.onResume();
		}
	}

	void pauseGame() {
		// The guard makes stopTimer run only once per running stretch.
		if (!gameend && !gamepaused) {
			gamepaused = true;
			AlphaAnimation transitPause = new AlphaAnimation(0.0f,1.0f);
			transitPause.setAnimationListener(new SudokuPauseLayerShowListener(this));
			transitPause.setDuration(500);
			pauseLayer.startAnimation(transitPause);

			stopTimer();
		}
	}

	public void publishFeedDialog2(String title) {
			// title fills the $ marker through getPublish and also ends the description.
			String tempTitle = getPublish(title);
			String caption = getString(R.string.publishcaption);
			String description = getResources().getString(R.string.publishdescmsg1) + getResources().getString(R.string.publishdescmsg2) + " " + title + "?";
			String link = getResources().getString(R.string.publishmainweb);
			String picture = getPostGraphic();
			// Uses the web feed dialog when the native share dialog cannot be shown. Otherwise it
			// presents the share dialog, tracks its pending call through uiHelper and frees the
			// guard at once.
			if (!FacebookDialog.canPresentShareDialog(mainActivity,FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
				Log.v("Thermal","Publish feed dialog"+title);
				Session.getActiveSession();
				Bundle params = new Bundle();
				params.putString("name", tempTitle);
				params.putString("caption",caption);
				params.putString("description",description);
				params.putString("link",link);
				params.putString("picture",picture);
				feedDialog = (new WebDialog.FeedDialogBuilder(mainActivity,Session.getActiveSession(),params)).setOnCompleteListener(new SudokuPublishListener(this)).build();
				Log.v("Thermal","Publish ended");
				feedDialog.show();
			} else {
				FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(mainActivity).setName(tempTitle).setCaption(caption).setDescription(description).setLink(link).setPicture(picture).build();
				uiHelper.trackPendingDialogCall(shareDialog.present());
				published = false;
			}
	}

	void resumeGame() {
		// Resetting startTime through startTimer keeps the paused interval out of storeTime.
		if (!gameend && gamepaused) {
			gamepaused = false;
			AlphaAnimation transitPause = new AlphaAnimation(1.0f,0.0f);
			transitPause.setAnimationListener(new SudokuPauseLayerHideListener(this));
			transitPause.setDuration(500);
			pauseLayer.startAnimation(transitPause);

			startTimer();
		}
	}

	public void setGamelock(boolean gamelock) {
		this.gamelock = gamelock;
	}

	protected void startTimer() {
		if (handler != null && timerRunnable != null) {
			startTime = System.currentTimeMillis();
			// Posting with no delay starts SudokuElapsedTicker on the next message loop pass.
			handler.postDelayed(timerRunnable,0);
		}
	}
}
