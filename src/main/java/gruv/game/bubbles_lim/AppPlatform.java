/*
 * Methods the game calls on its host platform through BubblesGame.platform.
 */
package gruv.game.bubbles_lim;

public interface AppPlatform {
	
	public void initServices();
	public void showRating();
	public void onGameReady();
	public String getVersion();
	public void exitApp();
}
