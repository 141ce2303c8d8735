/*
 * Serves as the application root and its only input processor. create loads preferences and logo
 * assets, starts on a LoadingScreen, then notifies the platform. After that, key-down and touch
 * events are forwarded to the current screen, and the frame rate is logged on each render. Screen
 * switches go through changeScreen, which also stores integer codes for the previous and current
 * screen in static fields that screens read.
 */
package gruv.game.bubbles_lim;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.FPSLogger;

public class BubblesGame extends Game implements InputProcessor {
	
	/**
	 * Static so Assets can reach it without a game instance. It is set only by the one-argument
	 * constructor and must be non-null before create, which calls onGameReady on it.
	 */
	public static AppPlatform platform = null;
	
	public BubblesGame() {}
	
	public BubblesGame(AppPlatform p) {
		
		platform = p;
	}

	public AssetManager assets = null;
	
	public static int previousScreen = 0;
	public static int currentScreen = 0;
	public static boolean loaded = false;
	
	FPSLogger fpsLogger;
	
	/**
	 * setScreen runs before the codes are updated, so the new screen's show and resize still see
	 * the old currentScreen value.
	 */
	public void changeScreen(Screen screen, int ps, int cs) {
		
		setScreen(screen);
		previousScreen = ps;
		currentScreen = cs;
	}

	@Override
	public void create () {

		BubblesGame.loaded = false;
		
		Gdx.input.setInputProcessor(this);
		// Catching the back key routes Android's Back to keyDown, and so to the screen's onKey,
		// instead of closing the app.
		Gdx.input.setCatchBackKey(true);
	  
		GamePrefs.load();
		Assets.loadLogoAssets();
		this.changeScreen(new LoadingScreen(this), 0, 0);
		
		fpsLogger = new FPSLogger();
		
		BubblesGame.platform.onGameReady();
	}
	
	/**
	 * Game.dispose only hides the current screen, so the screen is disposed explicitly afterwards.
	 */
	@Override
	public void dispose() {
		
		super.dispose();
		getScreen().dispose();
	}

	/**
	 * Each screen passed to changeScreen must extend BaseScreen, or this cast throws on the first
	 * event.
	 */
	@Override
	public boolean keyDown(int keycode) {
		
		return ((BaseScreen) getScreen()).onKey(keycode);
	}

	@Override
	public boolean keyTyped(char character) {
		
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		
		return false;
	}

	@Override
	public void render () {

		super.render();
		
		// FPSLogger limits its own output, so calling it every frame does not log every frame.
		fpsLogger.log();	
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		return ((BaseScreen) getScreen()).onTouchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		
		return ((BaseScreen) getScreen()).onTouchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		return ((BaseScreen) getScreen()).onTouchUp(screenX, screenY, pointer, button);
	}
}
