/*
 * Hosts every screen in one activity: menu screens swap through back-stacked fragment
 * transactions, while both games start behind a fading curtain view whose animation listeners make
 * the switch. It also fades heat backgrounds in over two layered views. It toggles the help and ad
 * views and stores quick-game settings in shared preferences. Scores go through a ScoreDatabase
 * that is opened and closed around each call.
 */
package com.evtevio.thermal;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.List;

/**
 * The only activity: holds the background layers, the screens, the loading curtain, the help and
 * the ad bar, and the game settings.
 */
public class MainActivity extends FragmentActivity
{
	/**
	 * Mode values stored under "gameMode"; EASY_MODE is also the default that getGameMode returns
	 * when nothing has been stored.
	 */
	static final int EASY_MODE = 0;
	static final int MEDIUM_MODE = 1;
	static final int HARD_MODE = 2;

	/** Heat backgrounds, from level 1 (hottest) to 7 (coldest). */
	private static final int[] HEAT_LEVELS = { R.drawable.heat_1, R.drawable.heat_2,
			R.drawable.heat_3, R.drawable.heat_4, R.drawable.heat_5, R.drawable.heat_6,
			R.drawable.heat_7 };

	/**
	 * Package-visible because the tests read these views directly.
	 */
	View backgroundLayer, skinLayer, fragmentContainer, helpScroll;
	/**
	 * screens is the fragment host, not the fade curtain held in fragmentContainer.
	 */
	private View screens, adBar;
	private SharedPreferences preferences;
	/**
	 * Held only in memory, unlike the preference-backed settings, so a recreated activity starts
	 * again at 0.
	 */
	private int sudokuDifficulty;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		preferences = getSharedPreferences("thermal", Context.MODE_PRIVATE);

		backgroundLayer = findViewById(R.id.backgroundLayer);
		skinLayer = findViewById(R.id.skinLayer);
		screens = findViewById(R.id.fragment_container);
		fragmentContainer = findViewById(R.id.fragmentContainer);
		helpScroll = findViewById(R.id.helpScroll);
		adBar = findViewById(R.id.adBar);

		// The bubbles spawn on the first focus, once the background has its size.
		((AnimatedBg) findViewById(R.id.animatedBg)).bubbleCount = 6;
		findViewById(R.id.helpClose).setOnClickListener(new HideViewClickListener(this));
		findViewById(R.id.adClose).setOnClickListener(new ActionClickListener(this));

		// On recreation the fragment manager restores its fragments, so adding the menu again
		// would stack a second one.
		if (savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, new MenuFragment()).commit();
		}
	}

	/**
	 * 0 custom game, 1 game, 2 Sudoku setup, 3 Sudoku, 5 help, 6 high scores. The games start
	 * behind the loading curtain.
	 */
	void showFragment(int i)
	{
		// Number 4 and anything unknown fall through to default and do nothing. Help hides the
		// fragment host instead of running a transaction, so the back stack is untouched.
		switch (i)
		{
			case 0: replaceScreen(new SettingsFragment()); break;
			case 1: fadeInFragment(new GameFragmentTransitionListener(this)); break;
			case 2: replaceScreen(new DifficultyFragment()); break;
			case 3: fadeInFragment(new SudokuFragmentTransitionListener(this)); break;
			case 5:
				helpScroll.setVisibility(View.VISIBLE);
				screens.setVisibility(View.GONE);
				break;
			case 6: replaceScreen(new ScoreListFragment()); break;
			default: break;
		}
	}

	private void replaceScreen(Fragment fragment)
	{
		// The same slide pair serves push and pop, and addToBackStack lets the back button return
		// to the previous screen.
		getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,
						R.anim.slide_in_left, R.anim.slide_out_right)
				.replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
	}

	private void fadeInFragment(Animation.AnimationListener listener)
	{
		// Fading the curtain in does not switch screens here; the given listener gets the
		// animation callbacks, and the tests see the game replace the menu only after the fade.
		AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setDuration(500);
		fadeIn.setAnimationListener(listener);
		fragmentContainer.startAnimation(fadeIn);
	}

	/** Lifts the loading curtain once the game's board is ready. */
	void fadeOutFragment()
	{
		AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setDuration(500);
		fadeOut.setAnimationListener(new VisibilityAnimationListener(this));
		fragmentContainer.startAnimation(fadeOut);
	}

	void hideHelp()
	{
		// Only the fragment host is shown again; helpScroll's own visibility is not changed here.
		screens.setVisibility(View.VISIBLE);
	}

	/** Fades the level's heat colour in over the current one. */
	void applyHeatBackground(int level)
	{
		// Levels 1..7 map to indices 0..6, so level 7 gives heat_7; a level outside that range
		// throws ArrayIndexOutOfBoundsException.
		int drawable = HEAT_LEVELS[level - 1];
		// The new colour goes on the top layer and fades in over the old one; the listener gets
		// the drawable id, and the tests see it moved to backgroundLayer with the skin hidden
		// afterwards.
		skinLayer.setBackgroundResource(drawable);
		AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setDuration(500);
		fadeIn.setAnimationListener(new BackgroundAnimationListener(this, drawable));
		skinLayer.startAnimation(fadeIn);
	}

	/** Whether the background follows the heat; nothing turns it off. */
	boolean isAuto()
	{
		return true;
	}

	void showAd()
	{
		adBar.setVisibility(View.VISIBLE);
	}

	void hideAd()
	{
		adBar.setVisibility(View.GONE);
	}

	boolean isOnline()
	{
		// getActiveNetworkInfo returns null when no network is active, hence the null check before
		// isConnected.
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	void saveRecord(String gameMode, int moves, String time, int score)
	{
		// Each call opens its own database and closes it when done; getRecords returns the list it
		// read before closing.
		ScoreDatabase database = new ScoreDatabase(this);
		database.open();
		database.insertScore(gameMode, moves, time, score);
		database.close();
	}

	List<RecordEntry> getRecords()
	{
		ScoreDatabase database = new ScoreDatabase(this);
		database.open();
		List<RecordEntry> records = database.getScores();
		database.close();
		return records;
	}

	// game settings, read by GameFragment from the same preferences

	void setGameSize(int size)
	{
		// commit writes synchronously; its boolean result is ignored here and in the other
		// setters.
		preferences.edit().putInt("gameSize", size).commit();
	}

	int getGameSize()
	{
		// A board size of 3 is used until one has been stored.
		return preferences.getInt("gameSize", 3);
	}

	void setGameMode(int mode)
	{
		preferences.edit().putInt("gameMode", mode).commit();
	}

	int getGameMode()
	{
		return preferences.getInt("gameMode", EASY_MODE);
	}

	void setEndless(boolean endless)
	{
		preferences.edit().putBoolean("isEndless", endless).commit();
	}

	boolean isEndless()
	{
		return preferences.getBoolean("isEndless", false);
	}

	void setCycle(boolean cycle)
	{
		preferences.edit().putBoolean("isCycle", cycle).commit();
	}

	boolean isCycle()
	{
		return preferences.getBoolean("isCycle", false);
	}

	/** The Sudoku variant 0..2 chosen on the difficulty screen. */
	void setSudokuDifficulty(int difficulty)
	{
		sudokuDifficulty = difficulty;
	}

	int getSudokuDifficulty()
	{
		return sudokuDifficulty;
	}
}
