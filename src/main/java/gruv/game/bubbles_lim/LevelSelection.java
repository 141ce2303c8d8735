/*
 * A static slot for the chosen level index, set by LevelSelectScreen and read for score lookups.
 */
package gruv.game.bubbles_lim;

public class LevelSelection {
    public static int selectedLevel = 0;
}
