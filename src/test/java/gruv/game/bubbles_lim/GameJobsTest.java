/*
 * Plays the real game end to end through GameHarness. Each test starts a fresh game on empty
 * preferences at the main menu, then taps, drags, presses BACK and renders frames. It checks the
 * current screen, BubbleGrid's static state, GamePrefs, the harness's record of platform calls and
 * sounds, and the numbers drawn. Positions are in world units with y pointing up, and the button
 * constants are the centres the screens draw at. The board helpers overwrite bubbleTypes directly
 * once the board screen is open, and frames at a delta of 0.1 move game time on quickly.
 */
package gruv.game.bubbles_lim;

import static gruv.game.bubbles_lim.GameHarness.back;
import static gruv.game.bubbles_lim.GameHarness.calls;
import static gruv.game.bubbles_lim.GameHarness.drag;
import static gruv.game.bubbles_lim.GameHarness.frames;
import static gruv.game.bubbles_lim.GameHarness.number;
import static gruv.game.bubbles_lim.GameHarness.press;
import static gruv.game.bubbles_lim.GameHarness.release;
import static gruv.game.bubbles_lim.GameHarness.screen;
import static gruv.game.bubbles_lim.GameHarness.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

/**
 * The game's jobs, driven through BubblesGame's own input methods and render(), in world units.
 */
public class GameJobsTest {

	// Main menu buttons, then Yes and No of its exit panel.
	static final float PLAY = 1088, SCORES = 880, SETTINGS = 672, ABOUT = 464, EXIT = 256, YES = 700, NO = 500;
	// Mode buttons on the mode choice.
	static final float TIMED = 870.4f, MOVES = 640, INFINITE = 409.6f;
	// The bottom icon row, by centre x.
	static final float ICON_Y = 70.4f, LEFT = 79.2f, UNDO = 219.6f, NEW = 360, SOUND = 500.4f, RIGHT = 640.8f;

	@Before
	public void startGame() throws Exception {
		GameHarness.start();
	}

	/**
	 * Deep copy: each row is cloned, so later play cannot change a saved board.
	 */
	static int[][] copy(int[][] grid) {
		int[][] result = new int[grid.length][];
		for (int r = 0; r < grid.length; r++) {
			result[r] = grid[r].clone();
		}
		return result;
	}

	/** A 10x10 board with no two touching bubbles alike, column 5 and cell (0,6) of colour 7. */
	static int[][] boardWithGroup() {
		int[][] board = new int[10][10];
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				// Column 5 of 7s plus the 7 at (0,6) makes one group of 11; every other cell keeps
				// the (r*2+c)%5 pattern, in which no neighbours match.
				board[r][c] = c == 5 ? 7 : (r * 2 + c) % 5;
			}
		}
		board[0][6] = 7;
		return board;
	}

	/** Sets boardWithGroup, with one more move in its top-right corner, and returns it. */
	static int[][] setBoardWithAMoveLeft() {
		int[][] board = boardWithGroup();
		// Copies its left neighbour, so a pair stays after the group clears and the level goes on.
		board[9][9] = board[9][8];
		setBoard(board);
		return board;
	}

	static void setBoard(int[][] board) {
		for (int r = 0; r < board.length; r++) {
			BubbleGrid.bubbleTypes[r] = board[r].clone();
		}
	}

	static void tapCell(int row, int col) {
		// Cells are 72 wide and row 0's centre is at y 280, so (0,6) is tapped at (468, 280).
		tap(36 + 72 * col, 280 + 72 * row);
	}

	/** Opens the board in a mode from the main menu. */
	static void playMode(float modeY) {
		tap(360, PLAY);
		tap(360, modeY);
		// The board screen is MainMenuScreen.
		assertTrue(screen() instanceof MainMenuScreen);
	}

	/** Clears the group at (0,6) and lets the hold and the drop run out. */
	static void clearGroup() {
		tapCell(0, 6);
		GameHarness.delta = 0.1f;
		// Twenty frames of 0.1 s give two seconds of game time, which the tests treat as long
		// enough for the hold and the drop.
		frames(20);
	}

	@Test
	public void startLoadsEverythingAndOpensTheMainMenu() {
		assertTrue(BubblesGame.loaded);
		assertTrue(screen() instanceof GameScreen);
		assertEquals(1, BubblesGame.previousScreen);
		assertEquals("Play", text(Assets.playLabel));
		assertTrue(calls.contains("onGameReady"));
	}

	static Object text(ToggleFontLabel label) {
		try {
			Field txt = FontLabel.class.getDeclaredField("txt");
			txt.setAccessible(true);
			// Reads the private txt field of the label's primary FontLabel by reflection.
			return txt.get(label.primary);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void mainMenuButtonsOpenTheirScreensAndExitAsksFirst() {
		tap(360, PLAY);
		assertTrue(screen() instanceof LevelSelectScreen);
		assertEquals(4, BubblesGame.previousScreen);
		back();
		tap(360, SCORES);
		assertTrue(screen() instanceof OptionsScreen);
		back();
		tap(360, SETTINGS);
		assertTrue(screen() instanceof MenuScreen);
		back();
		tap(360, ABOUT);
		assertTrue(screen() instanceof ExitConfirmScreen);
		back();
		assertTrue(screen() instanceof GameScreen);

		// Exit opens the panel, which takes the touches until No closes it.
		tap(360, EXIT);
		// With the panel open, only Yes and No take touches, so a tap where Play sits changes
		// nothing.
		tap(360, PLAY);
		assertTrue(screen() instanceof GameScreen);
		tap(360, NO);
		assertFalse(calls.contains("exit"));
		// BACK opens and closes the panel too; Yes ends the app.
		back();
		back();
		tap(360, PLAY);
		assertTrue(screen() instanceof LevelSelectScreen);
		back();
		back();
		tap(360, YES);
		assertTrue(calls.contains("exit"));
	}

	@Test
	public void scoresPageShowsEachModesBestAtTheCurrentSettings() {
		GamePrefs.highscores[0][1][2][1] = 12;
		GamePrefs.highscores[1][1][2][1] = 345;
		// The same mode at another field size, which the page must not show; mode 2 has no entry
		// and shows 0.
		GamePrefs.highscores[1][0][2][1] = 999;
		tap(360, SCORES);
		frames(1);
		// Each number sits 64 below its mode's label: 960, 768 and 576, each less 64.
		assertEquals("12", number(360, 896));
		assertEquals("345", number(360, 704));
		assertEquals("0", number(360, 512));

		// 281.6 is the centre of the About button on the Scores page.
		tap(360, 281.6f);
		assertTrue(screen() instanceof ExitConfirmScreen);
		assertEquals(6, BubblesGame.previousScreen);
		back();
		assertTrue(screen() instanceof OptionsScreen);
		tap(LEFT, ICON_Y);
		assertTrue(screen() instanceof GameScreen);
	}

	@Test
	public void aboutShowsTheVersionOpensTheSiteAndGoesBack() {
		tap(360, ABOUT);
		// The version comes from the platform's getVersion, which returns "9.9" in the harness.
		assertEquals("Version 9.9", text(Assets.versionLabel));
		tap(360, 281.6f);
		// Two different spots each open the same site, hence the count of 2.
		tap(360, 896);
		assertEquals(2, calls.stream().filter("open http://apps.example/"::equals).count());
		back();
		assertTrue(screen() instanceof GameScreen);
		tap(360, ABOUT);
		tap(LEFT, ICON_Y);
		assertTrue(screen() instanceof GameScreen);
	}

	@Test
	public void modeChoiceStartsEachModeAndReturns() {
		float[] modes = {TIMED, MOVES, INFINITE};
		for (int mode = 0; mode < 3; mode++) {
			playMode(modes[mode]);
			assertEquals(mode, BubbleGrid.mode);
			assertEquals(mode, LevelSelection.selectedLevel);
			back();
			tap(LEFT, ICON_Y);
		}
		tap(360, PLAY);
		// A swipe right, away from the buttons.
		press(100, 1150);
		release(400, 1150);
		assertTrue(screen() instanceof GameScreen);
		tap(360, PLAY);
		back();
		assertTrue(screen() instanceof GameScreen);
		tap(360, PLAY);
		boolean day = GamePrefs.dayMode;
		tap(RIGHT, ICON_Y);
		assertEquals(!day, GamePrefs.dayMode);
	}

	@Test
	public void playClearsAGroupForPointsThenTheRestFallsAndColumnsClose() {
		playMode(INFINITE);
		int[][] board = setBoardWithAMoveLeft();

		press(36 + 72 * 6, 280);
		// A press alone marks the whole group of 11 in visited; the release then plays the hit
		// sound.
		assertEquals(11, count(BubbleGrid.visited));
		release(36 + 72 * 6, 280);
		assertTrue(calls.contains("sound hit"));
		GameHarness.delta = 0.1f;
		frames(20);

		// The two scores these tests expect, 2 for a pair in BoardRulesTest and 110 for this group
		// of 11, both equal n × (n − 1).
		assertEquals(110, BubbleGrid.score);
		// Column 6 fell by one cell; column 5 closed up: columns 0 to 4 moved right, column 0 is empty.
		assertEquals(board[1][6], BubbleGrid.bubbleTypes[0][6]);
		// 101 is the value the test expects in a cell emptied by the fall.
		assertEquals(101, BubbleGrid.bubbleTypes[9][6]);
		for (int r = 0; r < 10; r++) {
			assertEquals(board[r][4], BubbleGrid.bubbleTypes[r][5]);
			assertEquals(board[r][0], BubbleGrid.bubbleTypes[r][1]);
			assertEquals(101, BubbleGrid.bubbleTypes[r][0]);
		}
		// Drawn across the top row at y 1088: the score at x 115.2, the best at 360, and 1 at
		// 604.8 after this one clear.
		assertEquals("110", number(115.2f, 1088));
		assertEquals("110", number(360, 1088));
		assertEquals("1", number(604.8f, 1088));
		assertEquals(0, BubbleGrid.outcomeState);
	}

	static int count(boolean[][] cells) {
		int n = 0;
		for (boolean[] row : cells) {
			for (boolean cell : row) {
				n += cell ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void undoPutsTheGroupBackAndTakesItsPoints() {
		playMode(INFINITE);
		int[][] board = setBoardWithAMoveLeft();
		clearGroup();
		assertEquals(110, BubbleGrid.score);

		tap(UNDO, ICON_Y);
		assertArrayEquals(board, BubbleGrid.bubbleTypes);
		assertEquals(0, BubbleGrid.score);
		assertEquals(0, BubbleGrid.dropCount);

		// Undo during the hold, before the points count, takes back nothing and counts no group.
		GameHarness.delta = 1 / 60f;
		tapCell(0, 6);
		tap(UNDO, ICON_Y);
		frames(60);
		assertArrayEquals(board, BubbleGrid.bubbleTypes);
		assertEquals(0, BubbleGrid.score);
		assertEquals(0, BubbleGrid.dropCount);
	}

	@Test
	public void newGameDealsANewBoard() {
		playMode(INFINITE);
		int[][] board = boardWithGroup();
		setBoard(board);
		BubbleGrid.score = 30;
		tap(NEW, ICON_Y);
		assertFalse(java.util.Arrays.deepEquals(board, BubbleGrid.bubbleTypes));
		assertEquals(0, BubbleGrid.score);
	}

	@Test
	public void clearBestScoreAsksThenSetsItToZero() {
		playMode(INFINITE);
		GamePrefs.highscores[2][1][2][1] = 500;
		frames(1);
		assertEquals("500", number(360, 1088));

		// A tap at 1024 opens the prompt to clear the best score; 800 closes it without change,
		// and 435.2 sets it to zero.
		tap(360, 1024);
		tap(360, 800);
		assertEquals(500, GamePrefs.highscores[2][1][2][1]);
		tap(360, 1024);
		tap(360, 435.2f);
		assertEquals(0, GamePrefs.highscores[2][1][2][1]);
	}

	@Test
	public void boardIconsToggleSoundAndDayNight() {
		playMode(INFINITE);
		boolean sound = GamePrefs.soundEnabled;
		boolean day = GamePrefs.dayMode;
		tap(SOUND, ICON_Y);
		tap(RIGHT, ICON_Y);
		assertEquals(!sound, GamePrefs.soundEnabled);
		assertEquals(!day, GamePrefs.dayMode);
	}

	@Test
	public void menuOverlayResumesRestartsQuitsAndOpensTheMainMenu() {
		playMode(INFINITE);
		tap(LEFT, ICON_Y);
		// The left icon on the board opens the menu overlay, outcome 2. There, 896 resumes, 704
		// restarts, 512 opens the mode choice and 320 opens the main menu.
		assertEquals(2, BubbleGrid.outcomeState);
		tap(360, 896);
		assertEquals(0, BubbleGrid.outcomeState);

		BubbleGrid.score = 30;
		tap(LEFT, ICON_Y);
		tap(360, 704);
		assertEquals(0, BubbleGrid.outcomeState);
		assertEquals(0, BubbleGrid.score);

		tap(LEFT, ICON_Y);
		tap(360, 512);
		assertTrue(screen() instanceof LevelSelectScreen);
		tap(360, INFINITE);
		tap(LEFT, ICON_Y);
		tap(360, 320);
		assertTrue(screen() instanceof GameScreen);
		assertEquals(2, BubblesGame.currentScreen);
	}

	@Test
	public void levelEndsWhenNoMoveIsLeftAndATapRestarts() {
		playMode(INFINITE);
		setBoard(boardWithGroup());
		clearGroup();
		assertEquals(1, BubbleGrid.outcomeState);
		assertTrue(calls.contains("sound gameOver"));

		// The special end's website strip opens the developer site.
		BubbleGrid.hasSpecialBubble = true;
		// 1230 is the top strip, tapped with hasSpecialBubble set by hand and reset afterwards.
		tap(360, 1230);
		assertTrue(calls.contains("open http://developer.example/"));
		BubbleGrid.hasSpecialBubble = false;

		// A tap on the ended board first calls the platform's exitApp with the outcome still 1;
		// ten frames later a new board has begun.
		tap(360, 640);
		assertTrue(calls.contains("exitApp"));
		assertEquals(1, BubbleGrid.outcomeState);
		GameHarness.delta = 1 / 60f;
		frames(10);
		assertEquals(0, BubbleGrid.outcomeState);
		assertEquals(0, BubbleGrid.score);
	}

	@Test
	public void movesModeEndsAfterThirtyClears() {
		playMode(MOVES);
		setBoardWithAMoveLeft();
		// One clear short of 30, so the next clear ends a Moves game.
		BubbleGrid.dropCount = 29;
		clearGroup();
		assertEquals(30, BubbleGrid.dropCount);
		assertEquals(1, BubbleGrid.outcomeState);
	}

	@Test
	public void timedModeEndsAfterSixtyAndAHalfSeconds() {
		playMode(TIMED);
		GameHarness.delta = 0.1f;
		// 600 frames of 0.1 s make 60 s, with the clock showing 0 and the game still on; ten more
		// frames end it.
		frames(600);
		assertEquals(0, BubbleGrid.outcomeState);
		assertEquals("0", number(604.8f, 1088));
		frames(10);
		assertEquals(1, BubbleGrid.outcomeState);

		// After a clear, a press that clears nothing leaves the clock running all the same.
		back();
		tap(360, TIMED);
		setBoardWithAMoveLeft();
		clearGroup();
		tapCell(5, 3);
		frames(600);
		assertEquals(1, BubbleGrid.outcomeState);
	}

	@Test
	public void leavingOrPausingTheBoardSavesItAndComingBackRestoresIt() {
		playMode(INFINITE);
		setBoardWithAMoveLeft();
		clearGroup();
		int[][] played = copy(BubbleGrid.bubbleTypes);

		back();
		// Tapping Infinite again reloads the saved board and score.
		tap(360, INFINITE);
		assertArrayEquals(played, BubbleGrid.bubbleTypes);
		assertEquals(110, BubbleGrid.score);

		// pause and resume bring back the saved score of 110 over the 5 set between them.
		GameHarness.game.pause();
		BubbleGrid.score = 5;
		GameHarness.game.resume();
		assertEquals(110, BubbleGrid.score);

		// An ended board starts fresh.
		BubbleGrid.outcomeState = 1;
		back();
		tap(360, INFINITE);
		assertEquals(0, BubbleGrid.outcomeState);
		assertEquals(0, BubbleGrid.score);
	}

	@Test
	public void backOnTheBoardOpensTheModeChoice() {
		playMode(INFINITE);
		back();
		assertTrue(screen() instanceof LevelSelectScreen);
		assertEquals(4, BubblesGame.previousScreen);
		assertEquals(2, BubblesGame.currentScreen);
	}

	@Test
	public void settingsAreSavedOnLeavingAndTheNextBoardUsesThem() {
		tap(360, SETTINGS);
		// These taps and the slider drag from 360 to 500 change the settings checked below;
		// leaving by the left icon saves them.
		tap(540, 1088);
		tap(180, 889.6f);
		tap(144, 665.6f);
		press(360, 384);
		drag(500, 384);
		release(500, 384);
		tap(360, 128);
		boolean day = GamePrefs.dayMode;
		tap(RIGHT, ICON_Y);
		tap(LEFT, ICON_Y);
		assertTrue(screen() instanceof GameScreen);

		Preferences prefs = Gdx.app.getPreferences("MyPreferencesBubblesLim");
		assertFalse(prefs.getBoolean("useJockerBall"));
		assertEquals(0, prefs.getInteger("fieldSizeIndex"));
		assertEquals(0, prefs.getInteger("ballsCountIndex"));
		assertEquals(84, prefs.getInteger("ballShowValueX"));
		assertFalse(prefs.getBoolean("soundEnabled"));
		assertEquals(!day, prefs.getBoolean("dayMode"));

		playMode(INFINITE);
		// Per these assertions, field size index 0 gives 7 columns and ball count index 0 gives
		// types 0 to 2.
		assertEquals(7, BubbleGrid.columns);
		for (int[] row : BubbleGrid.bubbleTypes) {
			for (int type : row) {
				assertTrue(type >= 0 && type < 3);
			}
		}
		assertEquals(235, BubbleGrid.dropDuration);
	}
}
