/*
 * Exercises BubbleGrid's static rules directly, with no screen or harness. A touch is onTouchDown
 * or onTouchUp at a cell's baseX and baseY, and time passes through update in 0.1 s steps. Before
 * each test the highscores, pending score and outcome are reset, and mode is set to 2. A grid is
 * then built with a listener that records "end" and "cleared", and the board is refilled. The
 * tests drop in the value 7 to make pairs and 100 where a joker is meant.
 */
package gruv.game.bubbles_lim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * BubbleGrid's rules on a 10x10 board with no two touching bubbles alike.
 */
public class BoardRulesTest {

	private final List<String> events = new ArrayList<>();

	@Before
	public void newBoard() {
		GamePrefs.highscores = new int[3][3][5][2];
		BubbleGrid.pendingScore = 0;
		BubbleGrid.outcomeState = 0;
		BubbleGrid.mode = 2;
		new BubbleGrid(new GridListener() {
			public void onLevelEnd() { events.add("end"); }
			public void onBubblesCleared() { events.add("cleared"); }
		});
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				// Neighbours in a row differ by 1 mod 5 and neighbours in a column by 2 mod 5, so
				// no two touching cells match: (0,0) is 0, (0,1) is 1 and (1,0) is 2.
				BubbleGrid.bubbleTypes[r][c] = (r * 2 + c) % 5;
			}
		}
	}

	private static void press(int row, int col) {
		BubbleGrid.onTouchDown(BubbleGrid.baseX[row][col], BubbleGrid.baseY[row][col]);
	}

	private static void tap(int row, int col) {
		press(row, col);
		BubbleGrid.onTouchUp(BubbleGrid.baseX[row][col], BubbleGrid.baseY[row][col]);
	}

	private static void run(float seconds) {
		// Adds 0.1 each step, so run(1) is about ten updates.
		for (float t = 0; t < seconds; t += 0.1f) {
			BubbleGrid.update(0.1f);
		}
	}

	@Test
	public void groupsTakeInJokersButAJokerStartMatchesOnlyJokers() {
		BubbleGrid.bubbleTypes[0][0] = 7;
		BubbleGrid.bubbleTypes[0][1] = 100;
		BubbleGrid.bubbleTypes[0][2] = 7;
		press(0, 0);
		assertEquals(3, GameJobsTest.count(BubbleGrid.visited));
		assertTrue(BubbleGrid.visited[0][2]);

		press(0, 1);
		assertEquals(1, GameJobsTest.count(BubbleGrid.visited));
		BubbleGrid.bubbleTypes[1][1] = 100;
		press(0, 1);
		assertEquals(2, GameJobsTest.count(BubbleGrid.visited));
		assertTrue(BubbleGrid.visited[1][1]);
	}

	@Test
	public void aLoneBubbleClearsNothing() {
		int[][] board = GameJobsTest.copy(BubbleGrid.bubbleTypes);
		tap(5, 5);
		run(1);
		assertTrue(events.isEmpty());
		assertTrue(BubbleGrid.canAim);
		assertFalse(BubbleGrid.hasPending);
		assertEquals(0, BubbleGrid.score);
		assertArrayEquals(board, BubbleGrid.bubbleTypes);
	}

	@Test
	public void pointsCommitOnceAfterTheHold() {
		BubbleGrid.bubbleTypes[0][0] = 7;
		BubbleGrid.bubbleTypes[0][1] = 7;
		// A second pair in the corner keeps a move on the board after the clear, so the level does
		// not end.
		BubbleGrid.bubbleTypes[9][9] = BubbleGrid.bubbleTypes[9][8];
		tap(0, 0);
		BubbleGrid.update(0.1f);
		// One step into the hold, the points are not yet counted.
		assertEquals(0, BubbleGrid.score);
		run(1.5f);
		assertEquals(2, BubbleGrid.score);
		run(1);
		assertEquals(2, BubbleGrid.score);
		assertEquals(1, BubbleGrid.dropCount);
		assertEquals(2, GamePrefs.highscores[LevelSelection.selectedLevel][GamePrefs.fieldSizeIndex][GamePrefs.ballsCountIndex][GamePrefs.useJokerBall ? 1 : 0]);
	}

	@Test
	public void aJokerAndAnyOtherBubbleAreStillAMove() {
		BubbleGrid.bubbleTypes[0][0] = 7;
		BubbleGrid.bubbleTypes[0][1] = 7;
		BubbleGrid.bubbleTypes[9][9] = 100;
		tap(0, 0);
		run(1.5f);
		assertEquals(0, BubbleGrid.outcomeState);

		BubbleGrid.bubbleTypes[0][5] = 7;
		BubbleGrid.bubbleTypes[0][6] = 7;
		// With no joker left, this clear leaves no pair, so the test expects outcome 1 and an
		// "end" event.
		BubbleGrid.bubbleTypes[9][9] = 3;
		tap(0, 5);
		run(1.5f);
		assertEquals(1, BubbleGrid.outcomeState);
		assertTrue(events.contains("end"));
	}

	@Test
	public void cancelPendingWithNothingPendingChangesNothing() {
		int[][] board = GameJobsTest.copy(BubbleGrid.bubbleTypes);
		BubbleGrid.score = 10;
		BubbleGrid.dropCount = 3;
		BubbleGrid.cancelPending();
		assertArrayEquals(board, BubbleGrid.bubbleTypes);
		assertEquals(10, BubbleGrid.score);
		assertEquals(3, BubbleGrid.dropCount);
	}
}
