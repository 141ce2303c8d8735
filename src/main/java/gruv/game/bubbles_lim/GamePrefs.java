/*
 * Holds settings, high scores and screen ids as static fields and persists them in one libGDX
 * Preferences store, opened by whichever method first needs it. load reads every value with a
 * default, and save writes the settings and high scores and then flushes. saveWorld and loadWorld
 * store or restore one BubbleGrid's score, moves, time, state and bubble grids under keys suffixed
 * with the level, field size index, ball count index and joker flag, so each combination keeps its
 * own saved game. saveHighscore changes only memory, and storage sees it at the next save or
 * saveWorld.
 */
package gruv.game.bubbles_lim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePrefs {
	public static boolean soundEnabled = true;
	public static int ballShowValue = 50;
	public static int fieldSizeIndex = 1;
	public static int ballsCountIndex = 2;
	public static boolean dayMode = false;
	public static boolean useJokerBall = true;

	public static boolean musicEnabled = true;

	public static boolean debugMode = false;

	private static Preferences prefs = null;

	/**
	 * Indexed [level][field size index][ball count index][joker ? 1 : 0]; load allocates it as 3
	 * by 3 by 5 by 2, so load must run before saveHighscore or save.
	 */
	public static int[][][][] highscores = null;
	public static int currentScreenId = 0;
	public static int previousScreenId = 0;
	
	public static int cpfu = -1;

	public static int levelSelectParam = 0;
	
	public GamePrefs(){
	}
	
	public static void load(){
		// Any failure is swallowed, so fields read before it keep their new values and the rest
		// keep what they held.
		try {
			highscores = new int[3][3][5][2];
	        if(prefs == null) prefs = Gdx.app.getPreferences("MyPreferencesBubblesLim");
	        // The key strings, including ballShowValueX and useJockerBall, must stay as they are
	        // or values stored earlier are no longer found.
	        soundEnabled = prefs.getBoolean("soundEnabled", true);
	        ballShowValue = prefs.getInteger("ballShowValueX", 50);
	        ballsCountIndex = prefs.getInteger("ballsCountIndex", 2);
	        fieldSizeIndex  = prefs.getInteger("fieldSizeIndex", 1);
	        dayMode = prefs.getBoolean("dayMode", false);
	        useJokerBall = prefs.getBoolean("useJockerBall", true);
			for(int i = 0; i < highscores.length; i++){
				for(int j = 0; j < 3; j++){
					for(int k = 0; k < 5; k++){
						for(int m = 0; m < 2; m++){
							// Level 0, field size 1, ball count 2 with the joker gives the key
							// highscores012true; each index is one digit, so no separator is
							// needed.
							highscores[i][j][k][m] = prefs.getInteger("highscores" + String.valueOf(i) + String.valueOf(j) + String.valueOf(k) + String.valueOf(m == 1), 0);
						}
					}
				}
			}  

			currentScreenId = prefs.getInteger("currentScreenID", 0);
			previousScreenId = prefs.getInteger("previousScreenID", 0);

			cpfu = prefs.getInteger("cpfu", -1);
		}
		catch (Throwable e) {				
		}
	}

	public static void saveHighscore(int highscore){
		// Only a higher score replaces the stored one for the current level and settings; an equal
		// score changes nothing.
		if(highscore > highscores[LevelSelection.selectedLevel][fieldSizeIndex][ballsCountIndex][useJokerBall ? 1 : 0]){
			highscores[LevelSelection.selectedLevel][fieldSizeIndex][ballsCountIndex][useJokerBall ? 1 : 0] = highscore;
		}
	}

	public static boolean loadWorld(BubbleGrid gameScreen){
		if(prefs == null) prefs = Gdx.app.getPreferences("MyPreferencesBubblesLim");

		// For level 0, field size 1, ball count 2 and joker on, the suffix is 012true, the same
		// one saveWorld writes under.
		String world = ""+ String.valueOf(LevelSelection.selectedLevel) + String.valueOf(fieldSizeIndex) + String.valueOf(ballsCountIndex) + String.valueOf(useJokerBall); 

		gameScreen.score = prefs.getInteger("world.score" + world, 0);
		gameScreen.dropCount = prefs.getInteger("world.moves" + world, 0);
		gameScreen.elapsedTime = prefs.getFloat("world.time" + world, 0f);
		gameScreen.outcomeState = prefs.getInteger("world.state" + world, 0);
		gameScreen.hasPending = prefs.getBoolean("world.stepBackIsPossible" + world, false);

		if(gameScreen.bubbleTypes != null){

			for (int i = 0; i < gameScreen.bubbleTypes.length; i++) {
				for (int j = 0; j < gameScreen.bubbleTypes[i].length; j++) {
					// The underscore keeps cells apart whose digits would otherwise join, such as
					// row 1 column 11 (1_11) and row 11 column 1 (11_1).
					int color = prefs.getInteger("MyWorld.ballColor" + world + String.valueOf(i) + "_" + String.valueOf(j), -1);
					// A missing key gives -1 and ends reading of this row, so its later cells keep
					// their current values.
					if(color < 0) break;
					gameScreen.bubbleTypes[i][j] = color;
				}
			}
		}
			
			if(gameScreen.savedTypes != null){

				for (int i = 0; i < gameScreen.savedTypes.length; i++) {
					for (int j = 0; j < gameScreen.savedTypes[i].length; j++) {
						int color = prefs.getInteger("MyWorld.ballColorBefore" + world + String.valueOf(i) + "_" + String.valueOf(j), -1);
						if(color < 0) break;
						gameScreen.savedTypes[i][j] = color;
					}
				}
			}

		return true;
	}

	public static void save(){
		try{			
			if(prefs == null) prefs = Gdx.app.getPreferences("MyPreferencesBubblesLim");
			prefs.putBoolean("soundEnabled", soundEnabled);
			prefs.putInteger("ballShowValueX", ballShowValue);
			prefs.putInteger("ballsCountIndex", ballsCountIndex);
			prefs.putInteger("fieldSizeIndex", fieldSizeIndex);
			prefs.putBoolean("dayMode", dayMode);
			prefs.putBoolean("useJockerBall", useJokerBall);
	
			saveHighscores();

			currentScreenId = BubblesGame.previousScreen;
			previousScreenId = BubblesGame.currentScreen;
			
			prefs.putInteger("currentScreenID", currentScreenId);
			prefs.putInteger("previousScreenID", previousScreenId);

			prefs.putInteger("cpfu", cpfu);
			
			prefs.flush();
		}
		catch(Throwable e){			
		}
	}

	public static void saveWorld(BubbleGrid gameScreen){
		if(prefs == null) prefs = Gdx.app.getPreferences("MyPreferencesBubblesLim");

		saveHighscores();

		String world = ""+ String.valueOf(LevelSelection.selectedLevel) + String.valueOf(fieldSizeIndex) + String.valueOf(ballsCountIndex) + String.valueOf(useJokerBall); 

		prefs.putInteger("world.score" + world, gameScreen.score);
		prefs.putInteger("world.moves" + world, gameScreen.dropCount);
		prefs.putFloat("world.time" + world, gameScreen.elapsedTime);
		prefs.putInteger("world.state" + world, gameScreen.outcomeState);
		prefs.putBoolean("world.stepBackIsPossible" + world, gameScreen.hasPending);

		if(gameScreen.bubbleTypes != null){

			for (int i = 0; i < gameScreen.bubbleTypes.length; i++) {
				for (int j = 0; j < gameScreen.bubbleTypes[i].length; j++) {
					prefs.putInteger("MyWorld.ballColor" + world + String.valueOf(i) + "_" + String.valueOf(j), gameScreen.bubbleTypes[i][j]);
				}
			}
		}
			
		if(gameScreen.savedTypes != null){

			for (int i = 0; i < gameScreen.savedTypes.length; i++) {
				for (int j = 0; j < gameScreen.savedTypes[i].length; j++) {
					prefs.putInteger("MyWorld.ballColorBefore" + world + String.valueOf(i) + "_" + String.valueOf(j), gameScreen.savedTypes[i][j]);
				}
			}
		}

		// One flush commits the high scores and this game's keys together.
		prefs.flush();
	}

	private static void saveHighscores(){
		try{			
			// prefs must already be set here; both callers open it first.
			for(int i = 0; i < highscores.length; i++){
				for(int j = 0; j < 3; j++){
					for(int k = 0; k < 5; k++){
						for(int m = 0; m < 2; m++){
							prefs.putInteger("highscores" + String.valueOf(i) + String.valueOf(j) + String.valueOf(k) + String.valueOf(m == 1), highscores[i][j][k][m]);
						}
					}
				}
			}	
		}
		catch(Throwable e){			
		}
	}
}
