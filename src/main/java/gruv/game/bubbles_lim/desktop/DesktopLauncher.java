package gruv.game.bubbles_lim.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import gruv.game.bubbles_lim.AppPlatform;
import gruv.game.bubbles_lim.BubblesGame;

/**
 * Desktop start, a stand-in for the Android host: the game in a 720x1280 window. The desktop has
 * no ads, so its platform only logs each service call.
 */
public class DesktopLauncher implements AppPlatform {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Bubbles");
		config.setWindowedMode(720, 1280);
		new Lwjgl3Application(new BubblesGame(new DesktopLauncher()), config);
	}

	@Override
	public void initServices() {
		Gdx.app.log("DesktopLauncher", "initServices: no banner on the desktop");
	}

	@Override
	public void showRating() {
		Gdx.app.log("DesktopLauncher", "showRating: no banner on the desktop");
	}

	@Override
	public void onGameReady() {
		Gdx.app.log("DesktopLauncher", "onGameReady");
	}

	@Override
	public String getVersion() {
		// The same as the Android manifest's versionName.
		return "1.0";
	}

	@Override
	public void exitApp() {
		Gdx.app.log("DesktopLauncher", "exitApp: no interstitial on the desktop");
	}
}
