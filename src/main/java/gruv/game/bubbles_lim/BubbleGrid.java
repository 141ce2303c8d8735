/*
 * Holds one puzzle board in static state and runs it from touches and frame updates; the
 * constructor sizes that state from GamePrefs and the MenuScreen tables. A press marks the
 * connected group under it in visited. A release on that group, if it has two or more bubbles,
 * saves a snapshot, sets a pending score and starts the drop clock. update then waits dropSeconds,
 * adds the points, removes the marked cells, closes gaps and animates each bubble from its origin
 * cell to its base position. After each settle the level can end on mode limits or when no move is
 * left; the GridListener hears of each confirmed clear and of at most one level end.
 */
package gruv.game.bubbles_lim;

import java.util.Random;

public class BubbleGrid {
    /**
     * Set by the constructor; gets onBubblesCleared for each confirmed clear and onLevelEnd from
     * endLevel.
     */
    public static GridListener listener;
    // 100 is a joker that matches any colour, 101 an empty cell
    public static int[][] bubbleTypes;
    /**
     * Current drawn centre of each cell, moved by animateDrop and used by both touch handlers for
     * hit tests; baseX and baseY hold the rest positions.
     */
    public static float[][] bubbleX;
    public static float[][] bubbleY;
    public static float[][] baseX;
    public static float[][] baseY;
    /**
     * Board copy that saveGrid takes before a clear, so cancelPending can put the board back;
     * fillGrid fills it too.
     */
    public static int[][] savedTypes;
    /**
     * Row and column each cell's bubble came from in the latest rearrangement; animateDrop starts
     * each bubble that far from its base, and rows at or beyond rows mean it enters from past the
     * last row.
     */
    public static int[][] originRow;
    public static int[][] originCol;
    /**
     * Cells of the group marked by floodFill; onTouchUp checks it and fillBlanks removes exactly
     * these cells, so it must stay set until fillBlanks has run.
     */
    public static boolean[][] visited;
    
    /**
     * 0 until endLevel runs, then 1, which makes later endLevel calls do nothing; reset does not
     * touch it.
     */
    public static int outcomeState = 0;
    public static boolean hasSpecialBubble = false;
    
    private static Random random = new Random();
    
    public static int score = 0;
    
    public static int columns = 5;
    public static int rows = 5;
    private static int colorCount = 5;
    /**
     * Column spacing in world units, set by computeCellSize and possibly shrunk by
     * computePositions; animateDrop measures moves in it.
     */
    public static float cellSize = 0.0F;
    
    public static int selectedRow = -1;
    public static int selectedCol = -1;
    
    public static long comboStartTime = 0L;
    
    /**
     * Seconds since the current clear was confirmed; a negative value means the drop clock is
     * stopped and update skips all drop work.
     */
    private static float dropTimer = -1.0F;
    /**
     * Timings for the middle speed; the constructor rescales all four from the ball speed setting.
     */
    public static long dropDuration = 480L;
    public static float dropSeconds = dropDuration / 1000.0F;
    public static float dropHalfTime = 0.5F;
    public static float dropOffset = 0.05F;
    
    /**
     * Keeps fillBlanks to one run per clear, although update keeps taking the drop path every
     * frame until a press stops the clock.
     */
    private static boolean dropped = false;
    /**
     * False from a confirmed clear until the animation settles; presses and release selections are
     * ignored meanwhile.
     */
    public static boolean canAim = true;
    private static boolean noMovesChecked = false;
    
    /**
     * Points of the latest accepted group; commitPending leaves it set, so cancelPending can still
     * take them back after the commit.
     */
    public static int pendingScore = 0;
    /**
     * 0 ends the level once elapsedTime passes 60.5 s, 1 after 30 committed clears; any other
     * value leaves only the no-moves end.
     */
    public static int mode = 2;
    
    /**
     * Number of committed clears; cancelPending takes one back.
     */
    public static int dropCount = 0;
    public static float elapsedTime = 0.0F;
    
    /**
     * Set by each accepted group and cleared by cancelPending and reset; commitPending leaves it
     * set.
     */
    public static boolean hasPending = false;
    public static boolean touchHeld = false;
    
    /**
     * True from an accepted group until commitPending, while its points are not yet in score.
     */
    private static boolean pendingCombo = false;

    public BubbleGrid(GridListener gridListener) {
        // All state is static, so a new grid replaces the arrays every static method uses; every
        // array is indexed [row][column].
        columns = MenuScreen.fieldRows[GamePrefs.fieldSizeIndex];
        rows = MenuScreen.fieldCols[GamePrefs.fieldSizeIndex];
        colorCount = MenuScreen.colorChoices[GamePrefs.ballsCountIndex];
        bubbleTypes = new int[rows][columns];
        bubbleX = new float[rows][columns];
        bubbleY = new float[rows][columns];
        baseX = new float[rows][columns];
        baseY = new float[rows][columns];
        originRow = new int[rows][columns];
        originCol = new int[rows][columns];
        visited = new boolean[rows][columns];
        savedTypes = new int[rows][columns];
        listener = gridListener;
        // ballShowValue runs 0 to 100: 50 gives scale 1 and 480 ms; 0 gives 1.75, so 840 ms and a
        // 0.875 s half time; 100 gives 0.25, so 120 ms and a 0.125 s half time.
        float scale = 1.0f + (50 - GamePrefs.ballShowValue) * 0.015f;
        dropDuration = (long)(480.0f * scale);
        dropSeconds = dropDuration / 1000.0F;
        dropHalfTime = 0.5F * scale;
        dropOffset = 0.05F * scale;
        reset();
    }

    public boolean dirty = false;
    
    public static void reset() {
        dropped = false;
        fillGrid();
        // computeCellSize must run before computePositions, which may shrink cellSize; recomputing
        // it on each reset keeps that shrink from stacking up.
        computeCellSize();
        computePositions();
        // Puts every bubble at rest and sets each origin to its own cell, so nothing animates at
        // the start.
        copyPositions();
        
        selectedRow = -1;
        selectedCol = -1;
        clearSelection();
        
        score = 0;
        dropTimer = -1.0F;
        dropCount = 0;
        elapsedTime = 0.0F;
        canAim = true;
        noMovesChecked = false;
        hasPending = false;
        hasSpecialBubble = false;
        touchHeld = false;
        pendingCombo = false;
    }
    
    /**
     * After a confirmed clear, the steps run in this order: wait dropSeconds, add the points,
     * remove the cells once, drop the mark, then animate.
     */
    public static void update(float deltaTime) {
        elapsedTime += deltaTime;
        

        // Before the first clear, and after a press stops the drop clock, no drop animation runs
        // to check the clock, so the time limit is tested here. Otherwise animateDrop tests it
        // once each drop settles.
        if ((dropCount == 0 || dropTimer < 0.0F) && mode == 0 && elapsedTime > 60.5F) {
            endLevel();
        }
        
        if (dropTimer >= 0.0F) {
            dropTimer += deltaTime;
            
            if (dropTimer > dropSeconds) {
                commitPending();
                
                if (!dropped) {
                    // fillBlanks reads visited, so it must run before the clearSelection below.
                    fillBlanks();
                    dropped = true;
                }
                
                clearSelection();
                // Passes the time since the wait ended: at the middle speed the board waits 0.48
                // s, then moves for 0.6 s (0.5 + 2 × 0.05).
                animateDrop(dropTimer - dropSeconds);
            }
        }
    }

    public static void onTouchDown(float touchX, float touchY) {
        touchHeld = true;
        if (canAim) {
            // Stops the drop clock, so after a settle update no longer calls animateDrop; the next
            // confirmed clear starts it again.
            dropTimer = -1.0F;
            
            // The hit box reaches one cellSize beyond the outer centres, read from the live
            // positions of row 0 and column 0.
            if (touchX > bubbleX[0][0] - cellSize && 
                touchX < bubbleX[0][columns - 1] + cellSize && 
                touchY > bubbleY[0][0] - cellSize && 
                touchY < bubbleY[rows - 1][0] + cellSize) {
                
                selectedRow = 0;
                selectedCol = 0;
                // This is 1280 squared: only a cell nearer than 1280 units can be picked, and if
                // none is, row 0, column 0 stays selected.
                float minDistSq = 1638400.0F;
                
                for (int row = 0; row < rows; row++) {
                    for (int col = 0; col < columns; col++) {
                        float distSq = (touchX - bubbleX[row][col]) * (touchX - bubbleX[row][col]) + 
                                      (touchY - bubbleY[row][col]) * (touchY - bubbleY[row][col]);
                        
                        if (distSq < minDistSq) {
                            selectedRow = row;
                            selectedCol = col;
                            minDistSq = distSq;
                        }
                    }
                }
                
                // Empty cells are never marked; a press only marks the group and removes nothing
                // until the release.
                if (bubbleTypes[selectedRow][selectedCol] != 101) {
                    dropped = false;
                    popSelected();
                }
            }
        }
    }
    
    /**
     * Removes the empty column at index emptyCol by moving every column to its left one step
     * right. Column 0 is then left empty. An empty column that is about to be pulled in gets
     * collapsed first.
     */
    private static void shiftColumnsRight(int emptyCol) {
        // With columns 0 to 4 and column 3 empty, columns 2, 1 and 0 move to 3, 2 and 1.
        for (int col = emptyCol; col > 0; col--) {
            // Only row 0 is tested, because fillBlanks packs each column toward row 0, so an empty
            // row 0 means an empty column.
            if (bubbleTypes[0][col - 1] == 101) {
                shiftColumnsRight(col - 1);
            }
            
            for (int row = 0; row < rows; row++) {
                bubbleTypes[row][col] = bubbleTypes[row][col - 1];
                originRow[row][col] = originRow[row][col - 1];
                originCol[row][col] = originCol[row][col - 1];
            }
        }
        
        // Column 0 gets origins equal to its own cells, so it does not animate.
        for (int row = 0; row < rows; row++) {
            bubbleTypes[row][0] = 101;
            originRow[row][0] = row;
            originCol[row][0] = 0;
        }
    }

    /**
     * Marks each neighbour that equals color or is a joker and recurses into each newly marked
     * one, passing the start colour on unchanged, so a joker links same-coloured bubbles on its
     * sides. A joker start gives color 100, so then only other jokers join. The caller marks the
     * start cell, and the recursion can go as deep as the cell count.
     */
    private static void floodFill(int row, int col, int color) {
        if (row > 0 && (bubbleTypes[row - 1][col] == color || bubbleTypes[row - 1][col] == 100)) {
            if (!visited[row - 1][col]) {
                visited[row - 1][col] = true;
                floodFill(row - 1, col, color);
            } else {
                visited[row - 1][col] = true;
            }
        }
        
        if (row < rows - 1 && (bubbleTypes[row + 1][col] == color || bubbleTypes[row + 1][col] == 100)) {
            if (!visited[row + 1][col]) {
                visited[row + 1][col] = true;
                floodFill(row + 1, col, color);
            } else {
                visited[row + 1][col] = true;
            }
        }
        
        if (col > 0 && (bubbleTypes[row][col - 1] == color || bubbleTypes[row][col - 1] == 100)) {
            if (!visited[row][col - 1]) {
                visited[row][col - 1] = true;
                floodFill(row, col - 1, color);
            } else {
                visited[row][col - 1] = true;
            }
        }
        
        if (col < columns - 1 && (bubbleTypes[row][col + 1] == color || bubbleTypes[row][col + 1] == 100)) {
            if (!visited[row][col + 1]) {
                visited[row][col + 1] = true;
                floodFill(row, col + 1, color);
            } else {
                visited[row][col + 1] = true;
            }
        }
    }
    // Points for a group of n bubbles
    private static int groupPoints(int n) {
        // 2 bubbles give 2 points, 5 give 20 and 10 give 90.
        return (n - 1) * n;
    }

    /**
     * Undoes a confirmed clear: restores the board and, once commitPending has added them, takes
     * back its points and one group from dropCount. It has no effect when nothing is pending.
     */
    public static void cancelPending() {
        if (pendingScore > 0) {
            selectedRow = -1;
            selectedCol = -1;
            // Only the types are restored; the dropTimer value below makes the next update snap
            // every bubble to its base, so old origins do no harm.
            restoreGrid();
            // With visited cleared, a fillBlanks call that next update still makes for a held
            // clear removes nothing.
            clearSelection();
            // pendingCombo is still set during the hold: no points were added yet, and none are due.
            if (!pendingCombo) {
                score -= pendingScore;
                if (dropCount > 0) {
                    dropCount--;
                }
            }
            pendingCombo = false;
            pendingScore = 0;
            hasPending = false;
            comboStartTime = 0L;
            canAim = true;
            // Far past the drop time, so the next update places everything at rest
            dropTimer = 100.0F;
        }
    }
    
    /**
     * The parameter is time since the wait ended and hides the static elapsedTime. Before
     * dropHalfTime each bubble moves in a straight line from its origin to its base. Over the next
     * dropOffset it moves on past base vertically, and over the dropOffset after that it comes
     * back part of the way. x is not updated in those two phases, and after them every bubble sits
     * at base.
     */
    private static void animateDrop(float elapsedTime) {
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                // A bubble that fell 2 rows with dropHalfTime 0.5 moves 4 cellSize per second, so
                // at 0.25 s it is 1 cellSize from base.
                float vertSpeed = (originRow[row][col] - row) * cellSize / dropHalfTime;
                float remainingTime = dropHalfTime - elapsedTime;
                float horizSpeed = (originCol[row][col] - col) * cellSize / dropHalfTime;
                
                if (elapsedTime < dropHalfTime) {
                    bubbleY[row][col] = baseY[row][col] + vertSpeed * remainingTime;
                    bubbleX[row][col] = baseX[row][col] + horizSpeed * remainingTime;
                } else if (elapsedTime < dropHalfTime + dropOffset) {
                    float accel = vertSpeed / dropOffset;
                    // With s = t − dropHalfTime this is base − vertSpeed·s − accel·s²/2, so at s =
                    // dropOffset the bubble is 1.5·vertSpeed·dropOffset past base.
                    bubbleY[row][col] = baseY[row][col] + vertSpeed * remainingTime - remainingTime * (accel * remainingTime) * 0.5F;
                } else if (elapsedTime < dropHalfTime + dropOffset * 2.0F) {
                    float accel = vertSpeed / dropOffset;
                    // Starts where the previous phase ended, and the added term brings the bubble
                    // back by vertSpeed·dropOffset/2 over this phase.
                    bubbleY[row][col] = baseY[row][col] + vertSpeed * (-dropOffset) - (-dropOffset) * (accel * (-dropOffset)) * 0.5F;
                    float bounceTime = elapsedTime - dropHalfTime - dropOffset;
                    bubbleY[row][col] += bounceTime * (accel * bounceTime) * 0.5F;
                } else {
                    bubbleY[row][col] = baseY[row][col];
                    bubbleX[row][col] = baseX[row][col];
                    canAim = true;
                }
            }
        }
        
        // Runs on every frame after the settle until a press stops the clock; the mode limits are
        // tested before the once-per-clear no-moves scan.
        if (elapsedTime >= dropHalfTime + dropOffset * 2.0F) {
            if (mode == 1 && dropCount >= 30) {
                endLevel();
            } else if (mode == 0 && BubbleGrid.elapsedTime > 60.5F) {
                endLevel();
            } else {
                handleNoMoves();
            }
        }
    }
    
    public static void onTouchUp(float touchX, float touchY) {
        touchHeld = false;
        // Same hit box and nearest-cell search as onTouchDown.
        if (touchX > bubbleX[0][0] - cellSize && 
            touchX < bubbleX[0][columns - 1] + cellSize && 
            touchY > bubbleY[0][0] - cellSize && 
            touchY < bubbleY[rows - 1][0] + cellSize) {
            
            if (canAim) {
                selectedRow = 0;
                selectedCol = 0;
                float minDistSq = 1638400.0F;
                
                for (int row = 0; row < rows; row++) {
                    for (int col = 0; col < columns; col++) {
                        float distSq = (touchX - bubbleX[row][col]) * (touchX - bubbleX[row][col]) + 
                                      (touchY - bubbleY[row][col]) * (touchY - bubbleY[row][col]);
                        
                        if (distSq < minDistSq) {
                            selectedRow = row;
                            selectedCol = col;
                            minDistSq = distSq;
                        }
                    }
                }
                
                // A release confirms only on a cell of the group marked at press; releasing
                // anywhere else drops the mark.
                if (visited[selectedRow][selectedCol]) {
                    if (bubbleTypes[selectedRow][selectedCol] != 101) {
                        dropped = false;
                        selectGroup();
                        
                        // pendingCombo is true only when selectGroup accepted two or more bubbles;
                        // pendingScore alone may still hold an older clear's points.
                        if (pendingScore > 0 && pendingCombo) {
                            listener.onBubblesCleared();
                            comboStartTime = System.currentTimeMillis();
                            // A small positive value starts the drop clock in update, canAim false
                            // blocks presses until the settle, and the no-moves scan is armed
                            // again for this clear.
                            dropTimer = 0.001F;
                            canAim = false;
                            noMovesChecked = false;
                            
                        }
                    }
                } else {
                    clearSelection();
                }
            }
        } else {
            clearSelection();
        }
    }
    
    private static void computeCellSize() {
        float screenWidth = 720.0F;
        // 720 units split evenly: 7, 10 and 12 columns give about 102.9, 72 and 60.
        cellSize = screenWidth / columns;
    }
    
    private static void computePositions() {
        float cellWidth = cellSize;
        float cellHeight = cellSize * Assets.scaleFactor;
        float offsetX = cellWidth * 0.5F;
        // If the vertical margin would fall below 217.6, the board is narrowed by that shortfall
        // on each side and scaled to match. With scaleFactor 1.25, offsetY is (1024 − 720)/2 =
        // 152, the adjustment is 65.6, the scale is 588.8/720 ≈ 0.818 and offsetY becomes 283.2.
        // With scaleFactor 1, offsetY is 280 and nothing changes. offsetX keeps half the unscaled
        // cell width.
        float offsetY = (1280.0F / Assets.scaleFactor - 720.0F) * 0.5F;
        
        if (offsetY < 217.6F) {
            float adjustment = 217.6F - offsetY;
            offsetX += adjustment;
            float scale = (720.0F - 2.0F * adjustment) / 720.0F;
            cellWidth *= scale;
            cellHeight *= scale;
            cellSize *= scale;
            offsetY = adjustment + 217.6F;
        }
        
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                baseX[row][col] = col * cellWidth + offsetX;
                // Row 0 sits at offsetY, and rows step by cellHeight, which is cellSize times
                // scaleFactor.
                baseY[row][col] = row * cellHeight + offsetY;
            }
        }
    }
    
    private static void copyPositions() {
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                bubbleX[row][col] = baseX[row][col];
                bubbleY[row][col] = baseY[row][col];
                originRow[row][col] = row;
                originCol[row][col] = col;
            }
        }
    }
    
    private static void fillGrid() {
        // Draws the whole board again until hasMatchesLeft finds a move.
        do {
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < columns; col++) {
                    bubbleTypes[row][col] = randomBubble();
                    savedTypes[row][col] = bubbleTypes[row][col];
                }
            }
        } while (!hasMatchesLeft());
    }
    
    private static int randomBubble() {
        // nextInt(100) < 5 gives a joker 5 times in 100 when jokers are on; otherwise the result
        // is a colour from 0 to colorCount − 1.
        if (GamePrefs.useJokerBall && random.nextInt(100) < 5) {
            return 100;
        } else {
            return random.nextInt(colorCount);
        }
    }
    
    private static void fillBlanks() {
        // Packs each column's unmarked cells toward row 0 in order and records where each one came
        // from.
        for (int col = 0; col < columns; col++) {
            int writeRow = 0;
            
            for (int row = 0; row < rows; row++) {
                if (!visited[row][col]) {
                    bubbleTypes[writeRow][col] = bubbleTypes[row][col];
                    originRow[writeRow][col] = row;
                    originCol[writeRow][col] = col;
                    writeRow++;
                }
            }
            
            if (writeRow < rows) {
                // Leftover rows get empty cells, or random ones in debugMode, with origins past
                // the last row: with 7 rows and 2 removed, rows 5 and 6 come from rows 7 and 8.
                for (int row = writeRow; row < rows; row++) {
                    if (GamePrefs.debugMode) {
                        bubbleTypes[row][col] = randomBubble();
                    } else {
                        bubbleTypes[row][col] = 101;
                    }
                    
                    originRow[row][col] = rows + row - writeRow;
                    originCol[row][col] = col;
                }
            }
        }
        
        // An empty row 0 means the whole column emptied; the columns to its left shift one step
        // right to close it. Column 0 is not tested because nothing lies to its left.
        for (int col = columns - 1; col > 0; col--) {
            if (bubbleTypes[0][col] == 101) {
                shiftColumnsRight(col);
            }
        }
    }
    
    private static void handleNoMoves() {
        // Each confirmed clear and each reset arm this again, so the scan runs once per settle
        // instead of once per frame.
        if (!noMovesChecked) {
            noMovesChecked = true;
            if (!hasMatchesLeft()) {
                endLevel();
            }
        }
    }
    
    private static void endLevel() {
        // The listener hears at most one level end while outcomeState stays 1.
        if (outcomeState == 0) {
            listener.onLevelEnd();
            rollSpecial();
            outcomeState = 1;
        }
    }
    
    private static boolean hasMatchesLeft() {
        boolean hasMoves = false;
        
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                // Any joker counts as a move while at least two bubbles remain, whether or not
                // they touch.
                if (bubbleTypes[row][col] == 100 && countBubbles() > 1) {
                    return true;
                }
                
                // Testing only the next row and the next column covers every adjacent pair once; a
                // joker beside a colour is not equal to it, so the joker test above covers that
                // case.
                if (bubbleTypes[row][col] != 101) {
                    if (row < rows - 1 && bubbleTypes[row][col] == bubbleTypes[row + 1][col]) {
                        return true;
                    }
                    
                    if (col < columns - 1 && bubbleTypes[row][col] == bubbleTypes[row][col + 1]) {
                        return true;
                    }
                }
            }
        }
        
        return hasMoves;
    }
    
    private static int countBubbles() {
        int count = 0;
        
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                count = bubbleTypes[row][col] != 101 ? count + 1 : count;
            }
        }
        
        return count;
    }
    
    private static void popSelected() {
        // Clears any earlier mark, then marks the start cell, since floodFill marks only
        // neighbours.
        clearSelection();
        visited[selectedRow][selectedCol] = true;
        floodFill(selectedRow, selectedCol, bubbleTypes[selectedRow][selectedCol]);
    }
    
    private static void selectGroup() {
        int groupSize = countSelected();
        
        // One bubble is not a group: the mark and the selection are dropped and nothing becomes
        // pending.
        if (groupSize <= 1) {
            clearSelection();
            pendingCombo = false;
            selectedRow = -1;
            selectedCol = -1;
        } else {
            // The snapshot is taken before fillBlanks changes anything; each new group overwrites
            // it, so only the latest clear can be undone.
            saveGrid();
            pendingScore = groupPoints(groupSize);
            pendingCombo = true;
            hasPending = true;
            
        }
    }
    
    private static void commitPending() {
        // pendingCombo false afterwards makes later frames skip this step; every commit also hands
        // the new score to GamePrefs.saveHighscore.
        if (pendingCombo) {
            score += pendingScore;
            dropCount++;
            GamePrefs.saveHighscore(score);
            pendingCombo = false;
        }
    }
    
    private static void clearSelection() {
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                visited[row][col] = false;
            }
        }
    }
    
    private static int countSelected() {
        int count = 0;
        
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                count = visited[row][col] ? count + 1 : count;
            }
        }
        
        return count;
    }
    
    private static void rollSpecial() {
        // One chance in 10 at each level end.
        hasSpecialBubble = random.nextInt(10) == 0;
    }
    
    private static void saveGrid() {
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                savedTypes[row][col] = bubbleTypes[row][col];
            }
        }
    }
    
    private static void restoreGrid() {
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                bubbleTypes[row][col] = savedTypes[row][col];
            }
        }
    }
}
