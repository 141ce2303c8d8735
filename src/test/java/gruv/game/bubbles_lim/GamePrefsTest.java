/*
 * Tests GamePrefs' saving and loading against the preferences of a game started by GameHarness.
 * Each test runs with selectedLevel 0 and a BubbleGrid on a MenuListener, which saveWorld and
 * loadWorld use. Settings and highscores must survive a reload, each board key must be kept apart,
 * and the best score must only go up.
 */
package gruv.game.bubbles_lim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Before;
import org.junit.Test;

/**
 * GamePrefs in the "MyPreferencesBubblesLim" preferences of a headless game.
 */
public class GamePrefsTest {

	private BubbleGrid grid;

	@Before
	public void start() throws Exception {
		GameHarness.start();
		LevelSelection.selectedLevel = 0;
		grid = new BubbleGrid(new MenuListener(null));
	}

	@Test
	public void settingsHighscoresAndScreenIdsSurviveANewLoad() {
		GamePrefs.soundEnabled = false;
		GamePrefs.ballShowValue = 70;
		GamePrefs.fieldSizeIndex = 2;
		GamePrefs.ballsCountIndex = 4;
		GamePrefs.dayMode = true;
		GamePrefs.useJokerBall = false;
		GamePrefs.highscores[1][2][4][0] = 77;
		// Saved too; after load it comes back as currentScreenId.
		BubblesGame.previousScreen = 3;
		GamePrefs.save();

		// Different values, so each assertion below can only pass if load restores the saved ones.
		GamePrefs.soundEnabled = true;
		GamePrefs.ballShowValue = 10;
		GamePrefs.fieldSizeIndex = 0;
		GamePrefs.ballsCountIndex = 0;
		GamePrefs.dayMode = false;
		GamePrefs.useJokerBall = true;
		GamePrefs.load();
		assertFalse(GamePrefs.soundEnabled);
		assertEquals(70, GamePrefs.ballShowValue);
		assertEquals(2, GamePrefs.fieldSizeIndex);
		assertEquals(4, GamePrefs.ballsCountIndex);
		assertTrue(GamePrefs.dayMode);
		assertFalse(GamePrefs.useJokerBall);
		assertEquals(77, GamePrefs.highscores[1][2][4][0]);
		assertEquals(3, GamePrefs.currentScreenId);
	}

	@Test
	public void eachModeAndSettingKeepsItsOwnBoard() {
		BubbleGrid.score = 40;
		GamePrefs.saveWorld(grid);

		LevelSelection.selectedLevel = 1;
		// Nothing was saved for mode 1, or for mode 0 without the joker, so those loads give score
		// 0.
		GamePrefs.loadWorld(grid);
		assertEquals(0, BubbleGrid.score);
		LevelSelection.selectedLevel = 0;
		GamePrefs.useJokerBall = false;
		GamePrefs.loadWorld(grid);
		assertEquals(0, BubbleGrid.score);
		GamePrefs.useJokerBall = true;
		GamePrefs.loadWorld(grid);
		assertEquals(40, BubbleGrid.score);
	}

	@Test
	public void aMissingSavedCellKeepsTheRestOfItsRow() {
		int[][] saved = GameJobsTest.copy(BubbleGrid.bubbleTypes);
		GamePrefs.saveWorld(grid);
		// Drops one saved cell. The test expects row 0 to load only columns 0 to 2 and keep the
		// filler 4 from column 3 on, while row 1 loads in full.
		Gdx.app.getPreferences("MyPreferencesBubblesLim").remove("MyWorld.ballColor012true0_3");
		for (int[] row : BubbleGrid.bubbleTypes) {
			java.util.Arrays.fill(row, 4);
		}

		GamePrefs.loadWorld(grid);
		for (int c = 0; c < 10; c++) {
			assertEquals(c < 3 ? saved[0][c] : 4, BubbleGrid.bubbleTypes[0][c]);
		}
		assertArrayEquals(saved[1], BubbleGrid.bubbleTypes[1]);
	}

	@Test
	public void saveHighscoreOnlyRaisesTheBest() {
		GamePrefs.saveHighscore(50);
		GamePrefs.saveHighscore(20);
		// With selectedLevel 0 and the fresh settings, the best lands at [0][1][2][1].
		assertEquals(50, GamePrefs.highscores[0][1][2][1]);
	}
}
