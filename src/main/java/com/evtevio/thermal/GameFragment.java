/*
 * Runs one sliding-tile puzzle screen. initGame builds an n×n board of GameCellView cells in
 * thermals and scrambles it with randomBoard, and each move goes through doSwipe, which swaps the
 * blank cell's value with a neighbour's and then calls updateThermal. updateThermal sums every
 * cell's Manhattan distance from its home square, picks a heat background from that sum and calls
 * gameComplete at zero, which stops the timer, adds the round's scores and starts the next-stage
 * or completion animation. Time is split between storeTime for the current round and phantomTime
 * for all rounds, while the score buffers and totalMoves carry across the rounds that prepNewGame
 * resets. Views, timers and listeners are wired in onActivityCreated. Sharing a result opens a
 * Facebook session, fetches the player's name and then posts through a share or feed dialog.
 */
package com.evtevio.thermal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import java.util.Iterator;
import java.util.Random;

public class GameFragment extends Fragment {
	
	static final int DIST_THRESHOLD1 = 3;
	/**
	 * Direction codes taken by doSwipe. SWIPE_LEFT moves the blank one column right, SWIPE_UP
	 * moves it one row down, SWIPE_RIGHT one column left and SWIPE_DOWN one row up.
	 */
	static final int SWIPE_LEFT = 0;
	static final int SWIPE_UP = 1;
	static final int SWIPE_RIGHT = 2;
	static final int SWIPE_DOWN = 3;
	/**
	 * Share of the fragment width, in percent, given to the board. getBoxSize takes one percent
	 * per gap out of it, and initGame sizes the board to the same 90 percent.
	 */
	final int SCREEN_WIDTH_PERCENT = 90;
	
	MainActivity mainActivity;
	ArrayList<GameCellView> thermals;
	TextView timeTaken,timeTaken2,movesTaken,movesTaken2;
	TextView txtResume,textCompleted,textCompleted2;
	TextView timeScoreHeader,moveScoreHeader,basicScoreHeader;
	TextView timeHeader,moveHeader;
	TextView timeScore,moveScore,basicScore;
	TextView time,move;
	TextView pts1,pts2,pts3;
	TextView debugMessage,completeGameMode,textNextStage;
	TextView roundTaken,cycleTaken,roundTaken2,cycleTaken2;
	
	ImageButton btnPause,btnResume,btnShuffle;
	Button shareFacebook,submitScore,buttonPost;
	
	RelativeLayout cycleMaster;
	RelativeLayout gameFragment,gameBoard,gameLayer;
	RelativeLayout pauseLayer,scoreLayer;
	RelativeLayout moveScoreMaster,timeScoreMaster;
	RelativeLayout timeMaster,moveMaster;
	RelativeLayout roundMaster;
	
	Runnable timerRunnable ;
	Runnable timerLoading;
	
	Handler handler;
	Handler handlerLoading;
	MinuteAlarmTicker timeKeeper;
	
	SharedPreferences preferences;
	SharedPreferences.Editor edit;
	
	/**
	 * Added to once per completed round by updateScore and reset only in onActivityCreated, so
	 * they sum over every round of an endless or cycle session.
	 */
	long scoreMoveBuffer;
	long scoreTimeBuffer;
	long scoreBasicBuffer;
	long timethisround;
	/**
	 * Wall-clock ms when startTimer last ran; stopTimer adds the time since then to storeTime.
	 */
	long startTime;
	/**
	 * Milliseconds played in the current round, built from start/stop pairs so paused time is left
	 * out; initGame and prepNewGame set it to zero.
	 */
	long storeTime;
	
	/**
	 * Heat level last passed to applyHeatBackground, so updateThermal only calls it when the level
	 * changes.
	 */
	int currTransit;
	
	/**
	 * Milliseconds summed over all finished rounds, shown and shared as m:ss.
	 */
	long phantomTime;
	
	/**
	 * numberMoves counts the current round and feeds calcMoveScore; totalMoves counts the whole
	 * session and drives ads, shuffle timing and the shared result.
	 */
	int numberMoves;
	int totalMoves;
	/**
	 * Shuffle-button presses used so far; see onBtnShuffle.
	 */
	int shuffle;
	
	/**
	 * initstarted stops initGame from building the board twice until prepNewGame clears it.
	 * gamelock is set through setGamelock and cleared by a blocked doSwipe or by prepNewGame.
	 * gameend makes gameComplete and prematureEnd run once per round.
	 */
	boolean initstarted =false;
	boolean shufflemode = false;
	boolean gamelock = false;
	boolean gamepaused = false;
	boolean gameend = false;
	
	/**
	 * Makes initGame call mainActivity.fadeOutFragment for the first board only; it is never
	 * cleared here.
	 */
	boolean loadonce = false;
	
	int gameSize;
	int gameMode;
	
	private UiLifecycleHelper uiHelper;
	WebDialog feedDialog;
	/**
	 * Set while a Facebook share is under way; see connectFacebook.
	 */
	boolean published = false;
	
	int numberOfRounds;
	int numberOfCycles;
	
	public GameFragment() 
	{}
	
	
	private void logout(){
		
		Session session = Session.getActiveSession();
		if (!session.isClosed()) {
			session.closeAndClearTokenInformation();
		}
	}
	
	/**
	 * Fades textCompleted in over 500 ms, then, after a 2000 ms offset, fades it out over 500 ms;
	 * ScoreCloseListener gets this fragment and the fade-out's callbacks. AnimationSet(false) lets
	 * each alpha keep its own interpolator.
	 */
	private void animateComplete()
	{
		AlphaAnimation aniFade= new AlphaAnimation(0.0f, 1.0f);
        AlphaAnimation aniFade2= new AlphaAnimation(1.0f, 0.0f);
        aniFade.setDuration(500);
        aniFade2.setDuration(500);
        aniFade2.setAnimationListener(new ScoreCloseListener(this));
        textCompleted.setVisibility(View.VISIBLE);
        AnimationSet aniSet = new AnimationSet(false);
        aniSet.addAnimation(aniFade);
        aniFade2.setStartOffset(2000);
        aniSet.addAnimation(aniFade2);
        textCompleted.startAnimation(aniSet);
	}
	
	/**
	 * Fixed points for finishing a round, n²·(mode+1)·10; for example 90 for a 3×3 board with
	 * gameMode 0. The move and time scores scale this value.
	 */
	private int calcBasicScore()
	{
		return gameSize*gameSize*(gameMode+1)*10;
	}
	
	
	
	/**
	 * Manhattan distance between the square given by the cell's initial value and the square its
	 * current value belongs to. For size 3, a cell with initial value 0 holding value 8 is 2
	 * columns and 2 rows away, giving 4.
	 */
	private int calcDistance(GameCellView b)
	{
		int colCurr = findCol(b.getInitialValue());
		int colDesired = findCol(b.getValue());
		int rowCurr = findRow(b.getInitialValue());
		int rowDesired = findRow(b.getValue());
		
		return Math.abs(colCurr-colDesired)+Math.abs(rowCurr-rowDesired);
	}
	
	/**
	 * Move bonus, with base n²·20·(mode+1), which is 180 for 3×3 at mode 0. Thirty moves leave
	 * 150, and 150/180 of the 90 basic points is 75.0. The int cast binds before the multiply, so
	 * the result is 75·10 = 750. At base moves or more the bonus is 0.
	 */
	private  int calcMoveScore()
	{
		int base = (gameSize*gameSize*20*(gameMode+1));
		int x = numberMoves;
		x = Math.max(0, base - x);
		float percent;
		float prescore;
		float score;
		percent = (float)x/(float)base;
		prescore = calcBasicScore();
		score= percent * prescore;
		score = (int)score*10;
		return (int)score;
	} 
	
	/**
	 * Same scheme for time: the base is n² minutes times (mode+1), in ms, which is 540000 for 3×3
	 * at mode 0. A 90000 ms round leaves 450000, and 5/6 of 90 is 75, giving 750. It reads
	 * storeTime, so the timer must be stopped first.
	 */
	private  int calcTimeScore()
	{
		int base = (gameSize*gameSize*60*1000*(gameMode+1));
		long x = storeTime;
		x = Math.max(0L, base - x);
		float percent;
		float prescore;
		float score;
		percent = (float)x/(float)base;
		prescore = calcBasicScore();
		score= percent * prescore;
		score = (int)score*10;
		return (int)score;
	} 
	
	/**
	 * Moves the blank (the cell holding the highest value) one step by swapping values with the
	 * neighbour chosen by dir. Returns false when the game is ended or paused, when no blank is
	 * found, or when the step would leave the board; that last case also clears gamelock. With
	 * update true the swap counts as a move, animates and rechecks the board. With false, as
	 * randomBoard uses it, the two cells just redraw and no move is counted.
	 */
	final boolean doSwipe(int dir,boolean update)
	{
		int newRow=0,newCol=0;
		int currRow=0,currCol=0;
		if(gameend||gamepaused){return false;}
		else
		{
			GameCellView curr = getLastBox();
			GameCellView dest;
			if(curr!=null)
			{
				currCol = findCol(curr.getInitialValue());
				currRow = findRow(curr.getInitialValue());
				Log.v("Thermal","Last box's (Box "+curr.getValue()+") row:"+currRow+" col:"+currCol);
				switch(dir)
				{
					case SWIPE_LEFT:
						{
							if(currCol<gameSize-1)
							{
								newRow = currRow;
								newCol = currCol+1;
							}
							else
							{
								gamelock = false;
								return false;
							}
							break;
						}

					case SWIPE_UP:
						{
							if(currRow<gameSize-1)
							{
								newCol = currCol;
								newRow = currRow+1;
							}
							else
							{
								gamelock = false;
								return false;
							}
							break;
						}

					case SWIPE_RIGHT:
						{
							if(currCol!=0)
							{
								newRow = currRow;
								newCol = currCol-1;
							}
							else
							{
								gamelock = false;
								return false;
							}
							break;
						}

					case SWIPE_DOWN:
						{
							if(currRow!=0)
							{
								newCol = currCol;
								newRow = currRow-1;
							}
							else
							{
								gamelock = false;
								return false;
							}
							break;
						}

					default:
						{
							newRow = currRow;
							newCol = currCol;
							break;
						}
				}
			}
			else
			{
				return false;
			}

			// The index row·n+col relies on thermals keeping the order in which initGame added the
			// cells.
			dest = getBoxFromArrayPosition(newRow,newCol);
			Log.v("Thermal","Exchanged box's (Box "+dest.getValue()+") row:"+newRow+" col:"+newCol);
			int buffer;

			// Only the values swap; both cells keep their slots in thermals and their squares on
			// the board.
			buffer = curr.getValue();
			Log.v("Thermal","Set Buffer to "+dest.getValue());
			curr.setValue(dest.getValue());
			Log.v("Thermal","Set Box A current to "+dest.getValue());
			Log.v("Thermal","Box A's curr position "+curr.getValue());
			Log.v("Thermal","Set B to Buffer "+buffer);
			dest.setValue(buffer);
			Log.v("Thermal","Box BBuffer is "+dest.getValue());
			Log.v("Thermal","Virtually swapping locations");

			Log.v("Thermal","Last box's (Box "+curr.getValue()+") row:"+currRow+" col:"+currCol);
			Log.v("Thermal","Exchanged box's (Box "+dest.getValue()+") row:"+newRow+" col:"+newCol);

			curr.setTargetX((int) dest.getX());
			curr.setTargetY((int) dest.getY());

			dest.setTargetX((int) curr.getX());
			dest.setTargetY((int) curr.getY());

			// Only these two counts change, since no other cell's value moved.
			curr.setCount(calcDistance(curr));
			dest.setCount(calcDistance(dest));
			
			if(update)
			{
				// The move is counted before updateThermal so that its ad checks see the new
				// total; updateThermal may then end the round through gameComplete.
				incrementMoves();

				dest.animateTo(curr);
				curr.animateTo(dest);
				updateThermal();
			}
			else
			{
				curr.refresh();
				dest.refresh();
			}

			return true;
		}
	}

	private int findCol(int i)
	{
		//0,1,2
		//3,4,5
		//6,7,8
		return i%gameSize;
	}
	
	/**
	 * For i=7 and size 3 the row is 2, and findCol gives 7%3=1.
	 */
	private int findRow(int i)
	{
		//0,1,2
		//3,4,5
		//6,7,8
		return i/gameSize;
	}
	
	final void finishAnim()
	{
		AlphaAnimation show = new AlphaAnimation(0, 1);
        scoreLayer.setVisibility(View.VISIBLE);
        scoreLayer.startAnimation(show);
	}
	
	private GameCellView getBoxFromArrayPosition(int thisRow,int thisCol)
	{
		Log.v("Thermal","Getting position.."+(thisRow*gameSize+thisCol));
		return thermals.get((thisRow*gameSize+thisCol));
	}
	
	/**
	 * (mode+1)², for example 9 for gameMode 2.
	 */
	private int getModeMultiplier()
	{
		return (gameMode+1)*(gameMode+1);
	}
	
	/**
	 * Picks the share image by priority: shuffle mode first, then cycle, then the stored mode. The
	 * custom image is used when none of those branches assigned one.
	 */
	private String getPostGraphic()
	{
		String graphic="";
		
		if(shufflemode)
		{
			graphic=getResources().getString(R.string.fb_logo_shuffle);
		}
		else if(preferences.getBoolean("isCycle", false)){graphic=getResources().getString(R.string.fb_logo_marathon);}
		else if(preferences.getInt("gameMode", MainActivity.EASY_MODE)==MainActivity.EASY_MODE)
		{
			graphic=getResources().getString(R.string.fb_logo_easy);
		}
		else if(preferences.getInt("gameMode", MainActivity.EASY_MODE)==MainActivity.MEDIUM_MODE)
		{
			graphic=getResources().getString(R.string.fb_logo_normal);
		}
		else if(preferences.getInt("gameMode", MainActivity.EASY_MODE)==MainActivity.HARD_MODE)
		{
			graphic=getResources().getString(R.string.fb_logo_hard);
		}
				
		if(graphic=="")
		{
			graphic=getResources().getString(R.string.fb_logo_custom);
		}
		
		return graphic;
	}
	
	/**
	 * Fills R.string.statement by replacing the first $, _, +, - and # in turn with name, mode,
	 * time, moves and score. Each character must be present, or indexOf returns -1 and substring
	 * throws. Each search starts after the text already filled in, so a value that holds a
	 * placeholder character stays whole.
	 */
	private String getPublish(String playerName)
	{
		final String searchNext[]
				=	{"$","_","+","-","#"};
	
		int minutes,secs,time;
		
		// For example, 125000 ms gives 125 s, written as 2:05.
		time = (int)(phantomTime/1000);
		minutes = time/60;
		secs = time%60;
			
		String[] replaceWords = 
		{
			playerName,
			getGameModeString(),
			String.format("%d:%02d", minutes, secs),
			""+totalMoves,
			""+getTotalScore()
		};
		
		String retrieved = getResources().getString(R.string.statement);
		String buildStr;
		int filled = 0;
		
		// Each placeholder character is replaced in turn by its value
		for(int i =0;i<searchNext.length;i++)
		{
			int at = retrieved.indexOf(searchNext[i], filled);
			buildStr = retrieved.substring(0, at);
			buildStr += replaceWords[i];
			filled = buildStr.length();
			
			if(at<retrieved.length())
			{buildStr+=retrieved.substring(at+1);}
			
			retrieved = buildStr;
		}
		
		return retrieved;		
	}
	
	/**
	 * n³, for example 27 for a 3×3 board.
	 */
	private int getSizeMultiplier()
	{
		return gameSize*gameSize*gameSize;
	}
	
	/**
	 * The sum is zero exactly when every cell holds the value of its own square, which
	 * updateThermal treats as solved.
	 */
	private int getTotalDist()
	{
		int ret=0;
		
		for(int i=0;i<thermals.size();i++)
		{
			GameCellView curr = thermals.get(i);
			ret+=calcDistance(curr);
		}
		
		return ret;
	}
	
	/**
	 * Cycle and round counters persist across rounds; only onActivityCreated zeroes them.
	 */
	final void incCycle()
	{
		numberOfCycles++;
		cycleTaken2.setText(""+numberOfCycles);
	}
		
	private void incRound()
	{
		numberOfRounds++;
		roundTaken2.setText(""+numberOfRounds);
	}
	
	/**
	 * Builds a fresh board from the stored size and mode, scrambles it and starts the clock. It
	 * reads gameFragment's width for all sizes, so it needs the fragment already laid out. A
	 * second board needs prepNewGame first, to remove the old cells and clear initstarted.
	 */
	final void initGame()
	{
		int i;
		int boxSize,spaceSize;
		int boxes,textsize;
		GameCellView curr;
	
		if(!initstarted)
		{
			initstarted = true;

			if(preferences.getBoolean("isEndless", false)){roundMaster.setVisibility(View.VISIBLE);}
			if(preferences.getBoolean("isCycle", false)){cycleMaster.setVisibility(View.VISIBLE);}
			
			// A new Handler and ElapsedTicker each time; startTimer and stopTimer act on these.
			storeTime=0;
			handler = new Handler();
			timerRunnable = new ElapsedTicker(this);

			gameSize = preferences.getInt("gameSize", 3);
			gameMode = preferences.getInt("gameMode", MainActivity.EASY_MODE);
			Log.v("Thermal","GameFragment: Init game");

			boxes = gameSize*gameSize;

			thermals = new ArrayList<GameCellView>();

			// For a fragment 1000 px wide and size 3, 86 percent over 3 boxes gives 287 px boxes,
			// 10 px gaps and a text size of 86.
			boxSize = getBoxSize();
			spaceSize = getSpaceSize();
			textsize = (int) (boxSize*0.3f);

			Log.v("Thermal","GameFragment: Box sizes = "+boxSize);
			for(i=0;i<boxes;i++)
			{
				Log.v("Thermal","GameFragment: Creating box "+i);
				curr = new GameCellView(getActivity(),null); 
				curr.setGame(this);
				curr.init(i);
				gameBoard.addView(curr,boxSize,boxSize);
				Log.v("Thermal","GameFragment: Adding to view");
				// Cell i sits after col+1 gaps and col boxes. With the numbers above, column 2
				// starts at 3·10+2·287 = 604 px and ends at 891, inside the 900 px board.
				curr.setX(((findCol(i)+1)*spaceSize+(findCol(i)*boxSize)));  
				curr.setY(((findRow(i)+1)*spaceSize+(findRow(i)*boxSize)));

				curr.setTextSize(textsize);
				curr.setCount(calcDistance(curr));
				curr.refresh();
				thermals.add(curr);
			}

			gameBoard.getLayoutParams().height = (int) (gameFragment.getWidth()*0.9f);
			gameBoard.getLayoutParams().width = (int) (gameFragment.getWidth()*0.9f);

			Log.v("Thermal","GameFragment: Fragment width:"+ gameFragment.getWidth());
			Log.v("Thermal","GameFragment: Fragment Height"+gameFragment.getHeight());
			gameBoard.requestLayout();
			Log.v("Thermal","GameFragment: Done init");
			// Scrambles only by legal blank moves from the solved layout, so the board stays
			// solvable. The scramble uses 256 swaps per unit of size, which is 768 for 3×3.
			randomBoard(gameSize*256);

			// Sets the first heat background for the scrambled board before the clock starts.
			updateThermal();
			
			if(!loadonce)
			{
				loadonce=true;
				mainActivity.fadeOutFragment();
			}
			startTimer();
		}
	}
	
	/**
	 * Works only within the first 10 moves, before shuffle mode and while the game runs (paused or
	 * ended, no swap could be made and the rescramble would never end). The first three presses each
	 * rescramble with 5 swaps, and the fourth turns shuffle mode on. The shuffle count is reset
	 * only in onActivityCreated.
	 */
	final void onBtnShuffle()
	{
		if(!shufflemode&&totalMoves<=10&&!gameend&&!gamepaused)
		{
			if(shuffle>2)
			{
				shufflemode=true;
				Toast.makeText(mainActivity, R.string.toast_shuffle_complete, Toast.LENGTH_SHORT).show();
			}
			else
			{
				shuffle++;
				randomBoard(5);
				Toast.makeText(mainActivity, R.string.toast_shuffle_reminder, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private Session.StatusCallback statusCallback = 
	        new GameSessionCallback(this);
	
	/**
	 * Once the session is open, the player's name is fetched and the post follows from it. On
	 * close, published is cleared so a new share may start.
	 */
	final void onSessionStateChange(Session session, SessionState state, Exception exception) {
        if (state.isOpened()) 
        {     	
        	publishFeedDialog();
        	Toast.makeText(mainActivity,getResources().getString(R.string.public_started), Toast.LENGTH_SHORT).show();
        } 
        else if (state.isClosed()) {
            Log.v("Thermal","State closed");
            published = false;
        }
    }
	
	/**
	 * Ends the round once: it adds storeTime so far to phantomTime and plays the completion fade.
	 * No round score is added.
	 */
	private void prematureEnd()
	{
		if(!gameend)
		{
			gameend=true;
			phantomTime+=storeTime;
			animateComplete();
		}
	}

	
	/**
	 * Clears the board and per-round state so initGame can build the next board. Session totals
	 * are kept: totalMoves, phantomTime, the score buffers, rounds, cycles and shufflemode.
	 */
	final void prepNewGame()
	{
		gameBoard.removeAllViews();
		storeTime=0;

		numberMoves=0;
		movesTaken2.setText(""+numberMoves);
		gamelock=false;
		gamepaused=false;
		gameend=false;
		initstarted=false;
	}
	
	/**
	 * Asks for the "me" profile asynchronously, with the reply going to FacebookNameCallback.
	 * published stays set while the reply is awaited.
	 */
	private void publishFeedDialog() {
	    Session session = Session.getActiveSession();

	    Bundle params = new Bundle();
	    params.putString("access_token", session.getAccessToken());
	    
	    Request request = Request.newGraphPathRequest(session, "me", new FacebookNameCallback(this));
	 
	    request.setParameters(params);
	 
	    Request.executeBatchAsync(request);
	    
	    Log.v("Thermal","Publish started");
	}
	
	
	/**
	 * Makes exactly the given number of successful silent swaps; blocked tries do not count. It
	 * therefore only finishes while doSwipe can succeed, that is with the game neither paused nor
	 * ended.
	 */
	private void randomBoard(int moves)
	{
		Random rand;
		int direction;
		int movesdone;
		int last=-1;
		boolean moved=false;
		
 		movesdone=0;
		rand = new Random();
		
		// Never repeat the same direction twice in a row
		while(movesdone<moves)
		{
			direction = rand.nextInt(4);
			
			if(last!=direction)
			{
				moved = doSwipe(direction,false);
				if(moved){movesdone++;}
				
				// last is updated even after a blocked try, so a blocked direction is not retried
				// straight away.
				last = direction;
			}
			
		}
	}
	
	/**
	 * Fills the score screen with session totals, saves the record through mainActivity, then
	 * fades out gameLayer. GameLayerHideListener receives that fade's callbacks.
	 */
	final void showScore()
	{
		AlphaAnimation hide = new AlphaAnimation(1, 0);
        
		int minutes,secs,time;
		
		time = (int)(phantomTime/1000);
		minutes = time/60;
		secs = time%60;
		
		
		this.time.setText(String.format("%d:%02d", minutes, secs));
		timeScore.setText(""+scoreTimeBuffer);
		
		move.setText(""+totalMoves);
		moveScore.setText(""+scoreMoveBuffer);
		
		basicScore.setText(""+getTotalScore());
		completeGameMode.setText(getResources().getString(R.string.game_complete)+" "+getGameModeString());
		
		mainActivity.saveRecord(getGameModeString(),
				totalMoves,
				String.format("%d:%02d", minutes, secs),getTotalScore());
		
		hide.setDuration(500);
        hide.setAnimationListener(new GameLayerHideListener(this));
        gameLayer.startAnimation(hide);
        hide.setDuration(500);
	}
	
	/**
	 * With shuffle mode on, rescrambles with 5 swaps whenever totalMoves is 1, 11, 21 and so on,
	 * then rechecks the heat level.
	 */
	final void shuffleMode()
	{
		if(!gameend&&!gamepaused)
		if(shufflemode)
		{
			if(totalMoves%10==1)
			{
				randomBoard(5);
				Toast.makeText(mainActivity, R.string.toast_shuffle_reminder, Toast.LENGTH_SHORT).show();
				updateThermal();
			}
		}
	}
	
	/**
	 * Must follow a matching startTimer; a second call in a row would add the time since the same
	 * startTime again.
	 */
	private void stopTimer()
	{
		if(handler!=null&&timerRunnable!=null){storeTime +=(System.currentTimeMillis() - startTime );handler.removeCallbacks(timerRunnable);}
	}
	
	
	/**
	 * (mode1·mode2+100)/100, for example 1.2 for 4 and 5.
	 */
	private float totalMultiplier(int mode1, int mode2)
	{
		return (float)((mode1*mode2)+100)/100f;
	}
	
	private void updateAllBox()
	{
		Iterator<GameCellView> it = thermals.iterator();
		while(it.hasNext())
		{
			GameCellView curr =it.next();
			curr.refresh();
		}
	}
	
	/**
	 * Adds this round's three scores to the session buffers. It runs after stopTimer so the time
	 * score sees the final storeTime.
	 */
	private void updateScore()
	{
		scoreMoveBuffer=scoreMoveBuffer+calcMoveScore();
		scoreTimeBuffer=scoreTimeBuffer+calcTimeScore();
		scoreBasicBuffer=scoreBasicBuffer+calcBasicScore();
	}	
	
	private void updateThermal()
	{
		int totaldist = getTotalDist();
		int currentLvl;
		int ratio;
		
		
		// Ads show when totalMoves is a multiple of 50, including 0 on the first board, and hide
		// 25 moves later.
		if(totalMoves%50==0)
		{
			mainActivity.showAd();
		}
		
		if(totalMoves%50==25)
		{
			mainActivity.hideAd();
		}
		
		final int GRADIENT_LVLS = 7;
		
		// Level 7, the coolest, is kept once the distance reaches 7·n. For n=3 and a total of 10,
		// i=4 gives 10<12 but i=3 gives 10<9 false, so the level ends at 4.
		currentLvl = GRADIENT_LVLS;
		
		if(mainActivity.isAuto())
		{
			Log.v("Thermal","Total Dist"+totaldist);
			ratio = gameSize;
			// Lowest level whose threshold the total distance is under; 1 is the hottest
			for(int i = GRADIENT_LVLS;i>0;i--)
			{
				if(totaldist<i*ratio)
				{
					Log.v("Thermal","Total "+totaldist+" is less than threshold "+i*ratio+" at lvl "+i+"(1 being highest) (threshold inc is->"+ratio);
					currentLvl = i;
				}
			}

			if(currTransit!=currentLvl)
			{mainActivity.applyHeatBackground(currentLvl);}

			currTransit = currentLvl;
		}
		
		// Runs on every call, including the calls from initGame and shuffleMode.
		if(totaldist==0){gameComplete();}
		
	}
	
	/**
	 * published blocks a second share from starting while one is under way. It is cleared when
	 * offline, when the share dialog is presented or the feed dialog completes, when the session
	 * closes, and when onPause drops the dialog.
	 */
	void connectFacebook()
	{
		if(!published)
		{
			published=true;
			
			if(!mainActivity.isOnline())
			{
				Toast.makeText(mainActivity,getResources().getString(R.string.public_err_nointernet), Toast.LENGTH_SHORT).show();
				published=false;
			}
			else
			{
				Toast.makeText(mainActivity,getResources().getString(R.string.public_trying1), Toast.LENGTH_SHORT).show();
				
				//Facebook Started
				
				Log.v("Thermal","Connect FB");
				// A new lifecycle helper is made per attempt. onActivityResult, onPause, onResume,
				// onDestroy and publishFeedDialog2 forward to it, and it stays null until the
				// first attempt.
				uiHelper = new UiLifecycleHelper(mainActivity, null);
			    uiHelper.onCreate(null);
			    
			    new Session(mainActivity);
			    Session currentSession = Session.getActiveSession();
			    // A session that is neither open nor closed is opened for read with this fragment
			    // as the request owner. Otherwise openActiveSession is used; statusCallback is
			    // passed either way.
			    if(!currentSession.isOpened()&&!currentSession.isClosed())
			    {
			    	Log.v("Thermal","Session open 1");
			        currentSession.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
			        Log.v("Thermal","Session open whe");
			    }
			    else {
			        Session.openActiveSession(mainActivity, true, statusCallback);
			    }
			}
		}
		
	}
	
	/**
	 * Runs once per round, guarded by gameend. Order matters: stopTimer fixes storeTime,
	 * updateScore reads it, and then it joins phantomTime. Non-cycle games, and cycle games at
	 * size 9 or more, count a round; they show the next-stage text in endless mode and the
	 * completion fade otherwise. Smaller cycle games count a cycle and show the next-stage text.
	 */
	protected void gameComplete()
	{
		if(!gameend)
		{
			gameend=true;
			stopTimer();
			updateScore();
			phantomTime+=storeTime;
			
			
			if(!preferences.getBoolean("isCycle", false)||preferences.getInt("gameSize", 3)>=9)
			{
				incRound();
				if(preferences.getBoolean("isEndless", false))
				{
					AlphaAnimation hide = new AlphaAnimation(1, 0),showText = new AlphaAnimation(0, 1);

					hide.setDuration(500);
					hide.setAnimationListener(new NextStageHideOnEndListener(this));

					showText.setAnimationListener(new CycleNextStageListener(this,hide));
					showText.setDuration(500);
					textNextStage.setVisibility(View.VISIBLE);
					textNextStage.startAnimation(showText);
				}
				else
				{
					animateComplete();
				}
			}
			else
			{
				incCycle();
				AlphaAnimation hide = new AlphaAnimation(1, 0),showText = new AlphaAnimation(0, 1);

				hide.setDuration(500);
				hide.setAnimationListener(new NextStageHideListener(this));

				showText.setAnimationListener(new NextStageFadeInListener(this,hide));
				showText.setDuration(500);
				textNextStage.setVisibility(View.VISIBLE);
				textNextStage.startAnimation(showText);
			}
			
		}
	}
	
	/**
	 * Each of the n+1 gaps takes one percent of the width, and the rest of the 90 percent is split
	 * over n boxes.
	 */
	protected int getBoxSize()
	{
		float availspace = (SCREEN_WIDTH_PERCENT-(gameSize+1));
		float percent = availspace/100f;
		float perbox = percent/gameSize;
		
		Log.v("Thermal","GameFragment: Avail"+percent);
		Log.v("Thermal","GameFragment: Percent for box "+perbox);
		Log.v("Thermal","GameFragment: Frag width"+gameFragment.getWidth());
		
		return Math.round(perbox*gameFragment.getWidth());
	}
	
	/**
	 * Mode name plus the rules text, with the endless and cycle notes joined by HTML <br/> tags.
	 */
	public String getGameHelpString()
	{
		String modeName="";
		
		if(preferences.getInt("gameMode", MainActivity.EASY_MODE)==MainActivity.EASY_MODE)
		modeName= getResources().getString(R.string.infontyp_mode_easy);
		if(preferences.getInt("gameMode", MainActivity.EASY_MODE)==MainActivity.MEDIUM_MODE)
		modeName= getResources().getString(R.string.infontyp_mode_normal);
		if(preferences.getInt("gameMode", MainActivity.EASY_MODE)==MainActivity.HARD_MODE)
		modeName= getResources().getString(R.string.infontyp_mode_hard);
		
		modeName += getResources().getString(R.string.game_rules);
		
		if(preferences.getBoolean("isEndless", false)){modeName +="<br/>"+getResources().getString(R.string.endless_help);}		
		if(preferences.getBoolean("isCycle", false)){modeName +="<br/>"+getResources().getString(R.string.cycle_help);}
		
		return modeName;
	}
	
	/**
	 * Joins the shuffle prefix, the mode, the endless suffix, and then either "nxn" or the cycle
	 * label, each part after a space. Without shuffle the result starts with a space.
	 */
	public String getGameModeString()
	{
		String modeName="";
		
		if(shufflemode)
		modeName= getResources().getString(R.string.prefixMode_shuffle);
		
		if(preferences.getInt("gameMode", MainActivity.EASY_MODE)==MainActivity.EASY_MODE)
		modeName += " "+getResources().getString(R.string.gamemode_easy);
		if(preferences.getInt("gameMode", MainActivity.EASY_MODE)==MainActivity.MEDIUM_MODE)
		modeName += " "+getResources().getString(R.string.gamemode_normal);
		if(preferences.getInt("gameMode", MainActivity.EASY_MODE)==MainActivity.HARD_MODE)
		modeName += " "+getResources().getString(R.string.gamemode_hard);
		
		if(preferences.getBoolean("isEndless", false)){modeName +=" "+getResources().getString(R.string.suffixModeEndless);}
		
		if(!preferences.getBoolean("isCycle", false))
		{
			modeName +=" "+gameSize+"x"+gameSize;
		}
		else
		{
			modeName +=" "+getResources().getString(R.string.versusModeCycle);
		}
		
		return modeName;
	}
	
	
	/**
	 * The blank is the cell holding thermals.size()-1, the highest value. Returns null if no cell
	 * holds it, which doSwipe treats as no move.
	 */
	protected GameCellView getLastBox()
	{
		GameCellView cell;
		for(int q=0;q<thermals.size();q++)
		{
			cell =thermals.get(q);
			if(cell.getValue()==thermals.size()-1){return cell;}
		}
		
		return null;
	}

	public int getMax()
	{
		return thermals.size()-1;
	}
	
	/**
	 * One percent of the fragment width, used for each gap between boxes.
	 */
	protected int getSpaceSize()
	{
		return Math.round(gameFragment.getWidth()*0.01f);
	}
	
	/**
	 * The three long buffers are summed and then cast to int.
	 */
	protected int getTotalScore()
	{
		return (int)(scoreMoveBuffer+scoreTimeBuffer+scoreBasicBuffer);
	}

	/**
	 * numberMoves is reset per round in prepNewGame; totalMoves is reset only in
	 * onActivityCreated.
	 */
	protected void incrementMoves()
	{
		Log.v("Thermal","GameFragment:Incremementing Moves"+numberMoves);
		numberMoves++;
		totalMoves++;
		
		movesTaken2.setText(""+numberMoves);
	}
	
	public boolean isGamelock()
	{
		return gamelock;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
	    super.onActivityCreated(savedInstanceState);
	    
	    mainActivity = (MainActivity)getActivity();
	    preferences = mainActivity.getSharedPreferences("thermal", Context.MODE_PRIVATE);
		edit = preferences.edit();
	    
		timeTaken = (TextView) getView().findViewById(R.id.label_time);
		timeTaken2 = (TextView) getView().findViewById(R.id.time_value);
		movesTaken = (TextView) getView().findViewById(R.id.label_moves);
		movesTaken2 = (TextView) getView().findViewById(R.id.moves_value);
		txtResume = (TextView) getView().findViewById(R.id.label2);
		textCompleted = (TextView) getView().findViewById(R.id.label_completed);
		textCompleted2 = (TextView) getView().findViewById(R.id.scoretext2);
		timeScoreHeader = (TextView) getView().findViewById(R.id.label_scoreTimeText);
		moveScoreHeader = (TextView) getView().findViewById(R.id.label_scoreMovesText);
		timeScore = (TextView) getView().findViewById(R.id.tempScoreTime);
		moveScore = (TextView) getView().findViewById(R.id.tempScoreMoves);
		timeHeader = (TextView) getView().findViewById(R.id.labeltITime);
		moveHeader = (TextView) getView().findViewById(R.id.labeltIMoves);
		basicScoreHeader = (TextView) getView().findViewById(R.id.score_header_text);	
		basicScore = (TextView) getView().findViewById(R.id.final_score);
		time= (TextView) getView().findViewById(R.id.time_final);
		move = (TextView) getView().findViewById(R.id.moves_final);
		pts1= (TextView) getView().findViewById(R.id.label_ptTime);
		pts2= (TextView) getView().findViewById(R.id.label_ptMoves);
		pts3= (TextView) getView().findViewById(R.id.label_ptTotal);
		debugMessage = (TextView) getView().findViewById(R.id.debugMessage);
		completeGameMode = (TextView) getView().findViewById(R.id.game_complete_mode);
		textNextStage = (TextView) getView().findViewById(R.id.next_level_mode);
		roundTaken = (TextView) getView().findViewById(R.id.label_rounds);
		roundTaken2 = (TextView) getView().findViewById(R.id.rounds_value);
		cycleTaken = (TextView) getView().findViewById(R.id.label_cycles);
		cycleTaken2 = (TextView) getView().findViewById(R.id.cycles_value);
		
		TypefaceHelper.apply(getActivity(), timeTaken);
		TypefaceHelper.apply(getActivity(), movesTaken);
		TypefaceHelper.apply(getActivity(), timeTaken2);
		TypefaceHelper.apply(getActivity(), movesTaken2);
		TypefaceHelper.apply(getActivity(), txtResume);
		TypefaceHelper.apply(getActivity(), timeScoreHeader);
		TypefaceHelper.apply(getActivity(), moveScoreHeader);
		TypefaceHelper.apply(getActivity(), textCompleted);
		TypefaceHelper.apply(getActivity(), textCompleted2);
		TypefaceHelper.apply(getActivity(), basicScoreHeader);
		TypefaceHelper.apply(getActivity(), timeHeader);
		TypefaceHelper.apply(getActivity(), moveHeader);
		TypefaceHelper.apply(getActivity(), pts1);
		TypefaceHelper.apply(getActivity(), pts2);
		TypefaceHelper.apply(getActivity(), pts3);
		TypefaceHelper.apply(getActivity(), completeGameMode);
		TypefaceHelper.apply(getActivity(), textNextStage);
		TypefaceHelper.apply(getActivity(), roundTaken);
		TypefaceHelper.apply(getActivity(), cycleTaken);
		TypefaceHelper.apply(getActivity(), roundTaken2);
		TypefaceHelper.apply(getActivity(), cycleTaken2);
		
		btnPause = (ImageButton) getView().findViewById(R.id.btnPause);
		btnResume = (ImageButton) getView().findViewById(R.id.btnResume);
		btnShuffle = (ImageButton) getView().findViewById(R.id.btnShuffle);
		shareFacebook = (Button) getView().findViewById(R.id.shareFacebook);
		shareFacebook.setOnClickListener(new ConnectFacebookClickListener(this));
		
		Log.v("Thermal","Entered GameFragment ActivityCreated");

		gameFragment = (RelativeLayout) getView().findViewById(R.id.gameFragment);
		gameBoard = (RelativeLayout) getView().findViewById(R.id.gameBoard);
			
		gameLayer = (RelativeLayout) getView().findViewById(R.id.gameLayer);
		pauseLayer = (RelativeLayout) getView().findViewById(R.id.pauseLayer);
		scoreLayer = (RelativeLayout) getView().findViewById(R.id.scoreLayer);
		
		timeScoreMaster = (RelativeLayout) getView().findViewById(R.id.master_scoreTime);
		moveScoreMaster = (RelativeLayout) getView().findViewById(R.id.master_scoreMoves);
		timeMaster = (RelativeLayout) getView().findViewById(R.id.master_time);
		moveMaster = (RelativeLayout) getView().findViewById(R.id.master_moves);
		
		roundMaster = (RelativeLayout) getView().findViewById(R.id.master_rounds);
		cycleMaster = (RelativeLayout) getView().findViewById(R.id.master_cycles);
		
		// Session-wide counters start at zero here and nowhere else.
		scoreMoveBuffer = 0;
		scoreTimeBuffer = 0;
		scoreBasicBuffer = 0;
		phantomTime = 0;
		numberOfRounds = 0;
		numberOfCycles = 0;
		numberMoves = 0;
		totalMoves=0;
		shuffle=0;
		
		gameFragment.setOnTouchListener(new GameSwipeListener(this,getActivity()));
		btnPause.setOnClickListener(new PauseClickListener(this));
		btnResume.setOnClickListener(new ResumeClickListener(this));
		btnShuffle.setOnClickListener(new ShuffleClickListener(this));
		if(preferences.getBoolean("isCycle", false)){cycleMaster.setVisibility(View.VISIBLE);};
		if(preferences.getBoolean("isEndless", false)){roundMaster.setVisibility(View.VISIBLE);};
		
		// Posting with no delay runs InitWaitTask on a later main-thread pass rather than inside
		// this callback.
		handlerLoading = new Handler();
		timerLoading = new InitWaitTask(this);
		
		handlerLoading.postDelayed(timerLoading, 0L);
	}
	
	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    Session session = Session.getActiveSession();
	    if (session != null)
	 
	        session.onActivityResult(mainActivity, requestCode, resultCode, data);
	 
	    if (uiHelper != null) 
	    {
	        uiHelper.onActivityResult(requestCode, resultCode, data);
	    }
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game, container, false);
    }
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    if (uiHelper != null) {
	        uiHelper.onDestroy();
	    }
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    if (uiHelper != null) {
	        uiHelper.onPause();
	    }
	    if (feedDialog != null) 
	    { 
	        feedDialog.dismiss();
	        feedDialog = null; 
	        published = false;
	    }
	    pauseGame();
	}

	@Override
	public void onResume() {
	    super.onResume();
	    if (uiHelper != null) {
	        uiHelper.onResume();
	    }
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	
	
	@Override
	public void onStart()
	{
		super.onStart();
		if(Session.getActiveSession()!=null)
		{
			Session.getActiveSession();
		}
	}

	
	
	@Override
	public void onStop()
	{
	    super.onStop();
	    if(Session.getActiveSession()!=null)
	    {
	    	Session.getActiveSession();
	    }
	}
		
	/**
	 * Acts only on a running game: the pause layer fades in over 500 ms and stopTimer banks the
	 * elapsed time.
	 */
	void pauseGame()
	{
		if(!gameend&&!gamepaused)
		{
			gamepaused=true;
			AlphaAnimation show = new AlphaAnimation(0, 1);

			show.setAnimationListener(new GamePauseLayerShowListener(this));
			show.setDuration(500);
			pauseLayer.startAnimation(show);
			
			stopTimer();
		}
	}
	
	/**
	 * Posts the result under the player's name, using the native share dialog when it can be
	 * presented and a web feed dialog otherwise. The native path needs the uiHelper made by
	 * connectFacebook.
	 */
	public void publishFeedDialog2(String playerName) 
	{
		String message;
	
	    String caption;
	    String description;
	    String picUrl;
	    String linkUrl;
	    
	    message = getPublish(playerName);
	    
	    
	    caption			= getString(R.string.statement_caption);
	    description		= getResources().getString(R.string.statement_decription1)+
	    				  getResources().getString(R.string.statement_decription2)+" "+
	    				  playerName+"?";
	    linkUrl			= getResources().getString(R.string.statement_link);
	    picUrl			= getPostGraphic();
	    
	    if (FacebookDialog.canPresentShareDialog(mainActivity, 
                FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(mainActivity)
		    .setName(message)
		    .setCaption(caption)
		    .setDescription(description)
		    .setLink(linkUrl)
		    .setPicture(picUrl)
		    .build();
			uiHelper.trackPendingDialogCall(shareDialog.present());
			published=false;
	    }
	    else
	    {
	    	Log.v("Thermal","Publish feed dialog"+playerName);
		    Session session = Session.getActiveSession();
		
		    Bundle params = new Bundle();
		    
		    params.putString("name", message);
		    params.putString("caption", caption);
		    params.putString("description", description);
		    params.putString("link", linkUrl);
		    params.putString("picture", picUrl);
		
		    feedDialog = (new WebDialog.FeedDialogBuilder(mainActivity,
		        session,
		        params))
		    .setOnCompleteListener(new PublishListener(this))
		    .build();
		    
		    Log.v("Thermal","Publish ended");
		
		    feedDialog.show();
	    }
	}
	
	/**
	 * Easy mode shows the value plus one, medium shows the cell's distance from its home square,
	 * and any other mode shows nothing.
	 */
	public String requestValue(GameCellView cell)
	{
		// The empty cell shows no text
		if(cell.getValue()==thermals.size()-1)
		{return "";}
		if(gameMode==MainActivity.EASY_MODE)
		{return (""+(cell.getValue()+1));}
		else if(gameMode==MainActivity.MEDIUM_MODE)
		{return ""+calcDistance(cell);}
		return "";
	}
	
	
	/**
	 * Acts only on a paused, unfinished game. startTimer resets startTime so the pause is not
	 * counted.
	 */
	void resumeGame()
	{
		if(!gameend&&gamepaused)
		{
			gamepaused=false;
			AlphaAnimation hide = new AlphaAnimation(1, 0);
		
			hide.setAnimationListener(new PauseLayerHideListener(this));
			hide.setDuration(500);
			pauseLayer.startAnimation(hide);
			
			startTimer();
		}
	}
	
	public void setGamelock(boolean lock)
	{
		gamelock = lock;
	}

	
	
	/**
	 * Does nothing until initGame creates handler and timerRunnable; otherwise the first tick is
	 * posted at once.
	 */
	protected void startTimer()
	{
		if(handler!=null&&timerRunnable!=null)
		{startTime = System.currentTimeMillis();handler.postDelayed(timerRunnable, 0L);}
	}

}
