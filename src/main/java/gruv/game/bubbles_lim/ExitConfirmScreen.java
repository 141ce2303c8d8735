/*
 * Draws the day or night background, the logo, the version, creator, mail and address labels, a
 * back icon and a large button, and turns taps on them into actions. render runs updateState
 * before drawScreen each frame, so a highlight set by a press appears in the same frame. The back
 * icon opens GameScreen, the button or the logo opens a web address, and the Back key picks its
 * target from BubblesGame.currentScreen.
 */
package gruv.game.bubbles_lim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;

/**
 * Shows a back icon, a site button and the logo. A press only highlights a button; the action
 * happens on release.
 */
public class ExitConfirmScreen extends BaseScreen {

	@Override public void pause() {};
	@Override public void render (float delta) {
	
		updateState();
		drawScreen();
	}
	/**
	 * Clears any highlight left from a press that was under way when the app was paused.
	 */
	@Override public void resume () { 
		state = 0;
	};
	
	// 0 = nothing pressed, 1 = back icon pressed, 2 = site button or logo pressed
	private int state = 0;
	private Rectangle backBounds, siteBounds, logoBounds;
	
	public ExitConfirmScreen(BubblesGame g) {
		
		game = g;
		
		// A 97.92 square centred on the back icon's draw point: 30.24 + 48.96 = 79.2 and 21.44 +
		// 48.96 = 70.4.
		backBounds = new Rectangle(30.239994f, 21.439999f, 97.920006f, 97.920006f);
		// The large button's full size centred on (360, 281.6). With its 415x160 size that gives a
		// corner at (152.5, 201.6). Reading Assets here means the screen must be built after
		// loadAssets.
		siteBounds = new Rectangle(360f - Assets.largeButton.getRegionWidth() * 0.5f, 281.6f - Assets.largeButton.getRegionHeight() * 0.5f,  Assets.largeButton.getRegionWidth(), Assets.largeButton.getRegionHeight());
		// Uses the logo's unscaled 512x512 size centred on (360, 896), giving a corner at (104,
		// 640), even though the logo is drawn at 360 wide.
		logoBounds = new Rectangle(360f - (Assets.logoRegion.getRegionWidth() * 0.5f), 896f - (Assets.logoRegion.getRegionHeight() * 0.5f), Assets.logoRegion.getRegionWidth(), Assets.logoRegion.getRegionHeight());
		state = 0;
	}
	
	public void updateState() {
		
		// The back icon is tested first, so it wins if the bounds ever overlap.
		if (touchState == 1) {
			
			if (isTouchDownIn(backBounds)) {
				
				state = 1;
				return;
			}
					
			if (isTouchDownIn(siteBounds) || isTouchDownIn(logoBounds)) {
				
				state = 2;
				return;
			}
		}
		
		if (touchState == 3) {
			
			// The highlight is cleared before any tap test, so lifting outside every bound just
			// removes it.
			state = 0;
				
			if (isTapInside(backBounds)) {
				
				Assets.playSound(Assets.clickSound);
				// The touch is reset before leaving, so the new screen does not see this release.
				resetTouch();
				game.changeScreen(new GameScreen(game), 1, 6);
			}	
			else if (isTapInside(siteBounds) || isTapInside(logoBounds)) {
					
				Assets.playSound(Assets.clickSound);
				resetTouch();
				// Only the address is opened; the screen stays current.
				Gdx.net.openURI("http://apps.example/");
			}
		}
	}
	
	@Override
	public boolean onKey(int keycode) {
		
		boolean handled = true;
		
		if (keycode == Keys.BACK) {
                	
	    		// After the first switch currentScreen becomes 6, so the second test cannot also
	    		// fire. Other values consume the key without switching.
	    		if (BubblesGame.currentScreen == 1)
	    			game.changeScreen(new GameScreen(game), 1, 6);
	    	
	    		if (BubblesGame.currentScreen == 5)
	    			game.changeScreen(new OptionsScreen(game), 5, 6);				
		}	
		else {
			
			handled = false;
		}
	
		return handled;
	}
	
	public void drawScreen() {
		
	    	Gdx.gl.glClearColor(0, 0, 0, 1);
	    	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// The opaque background is drawn without blending, and blending is turned back on for
		// everything drawn over it.
		batch.disableBlending();
			
	    	if (GamePrefs.dayMode)
	    		batch.draw(Assets.backgroundRegion, 0f, 0f, 720f, 1280f);
	    	else 
	    		batch.draw(Assets.backgroundRegionAlt, 0f, 0f, 720f, 1280f);
		batch.enableBlending();
			
		if (GamePrefs.dayMode)	
			batch.drawRegionSized(Assets.logo2Region, 360f, 896f, 360f, 360f * Assets.scaleFactor);
		else
			batch.drawRegionSized(Assets.logoRegion, 360f, 896f, 360f, 360f * Assets.scaleFactor);
		
		// While a press is held, the button and its label are drawn at 0.96 size as feedback.
		if (state == 1) {
				
			if (GamePrefs.dayMode)
				batch.drawRegionScaled(Assets.backIcon, 79.2f, 70.4f, 0.96f);
			else
				batch.drawRegionScaled(Assets.backIconAlt, 79.2f, 70.4f, 0.96f);
		}
		else {
				
			if (GamePrefs.dayMode)
				batch.drawRegion(Assets.backIcon, 79.2f, 70.4f);
			else
				batch.drawRegion(Assets.backIconAlt, 79.2f, 70.4f);			
		}
					
		Assets.versionLabel.drawUnscaled(batch, 1.0f, 360f, 665.6f, false);
		Assets.creatorLabel.drawUnscaled(batch, 1.0f, 360f, 588.8f, false);
		Assets.mailLabel.drawUnscaled(batch, 1.0f, 360f, 512f, false);
		Assets.urlLabel.drawUnscaled(batch, 1.0f, 360f, 435.2f, false);
		
		if (state == 2) {
			
			if (GamePrefs.dayMode)
				batch.drawRegionSized(Assets.largeButton, 360f, 281.6f, Assets.largeButton.getRegionWidth() * 0.96f, Assets.largeButton.getRegionHeight() * 0.96f);
			else
				batch.drawRegionSized(Assets.largeButtonAlt, 360f, 281.6f, Assets.largeButtonAlt.getRegionWidth() * 0.96f, Assets.largeButtonAlt.getRegionHeight() * 0.96f);
					
			Assets.siteLabel.drawUnscaled(batch, 0.96f, 360f, 288f, true); 			
		}
		else {

			if (GamePrefs.dayMode)
				batch.drawRegionCentered(Assets.largeButton, 360f, 281.6f);	
			else
				batch.drawRegionCentered(Assets.largeButtonAlt, 360f, 281.6f);
				
			Assets.siteLabel.drawUnscaled(batch, 1.0f, 360f, 288f, true); 
		}
						
		batch.end();
	}

}
