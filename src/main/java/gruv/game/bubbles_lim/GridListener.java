/*
 * Callbacks the board uses to report confirmed clears and level end.
 */
package gruv.game.bubbles_lim;

public interface GridListener {
    void onLevelEnd();
    void onBubblesCleared();
}
