/*
 * Draws the Scores page and turns its touches into screen changes. Each frame render calls update,
 * then draw. In update, touchState 1 records in state which control the touch went down on, and
 * touchState 3 acts on a tap inside the back icon or the About button. In draw, whichever control
 * state names is shrunk to 96%. The page shows, for each of the three modes, the best score stored
 * for the current field size, ball count and joker setting.
 */
package gruv.game.bubbles_lim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;

/**
 * Scores page (screen 5): the best score of each mode at the current settings, an About button
 * and the bottom-left icon back to the main menu. A press only highlights; the release acts.
 */
public class OptionsScreen extends BaseScreen {

	// 0 = nothing pressed, 1 = the back icon, 2 = the About button
	private int state = 0;
	private Rectangle backBounds, aboutBounds;

	public OptionsScreen(BubblesGame g) {
		game = g;
		// A 97.92 square around the back icon's draw centre: 30.24 + 48.96 = 79.2 and 21.44 +
		// 48.96 = 70.4.
		backBounds = new Rectangle(30.239994f, 21.439999f, 97.920006f, 97.920006f);
		aboutBounds = new Rectangle(360f - Assets.largeButton.getRegionWidth() * 0.5f, 281.6f - Assets.largeButton.getRegionHeight() * 0.5f, Assets.largeButton.getRegionWidth(), Assets.largeButton.getRegionHeight());
	}

	public void update() {
		if (touchState == 1) {
			if (isTouchDownIn(backBounds)) {
				state = 1;
			} else if (isTouchDownIn(aboutBounds)) {
				state = 2;
			}
		}

		if (touchState == 3) {
			// Cleared before the hit test, so no control stays highlighted after a release,
			// whether or not it landed on one.
			state = 0;

			if (isTapInside(backBounds)) {
				Assets.playSound(Assets.clickSound);
				resetTouch();
				// Screen ids as in the class comments: 1 for the main menu, 5 for this page.
				game.changeScreen(new GameScreen(game), 1, 5);
			} else if (isTapInside(aboutBounds)) {
				Assets.playSound(Assets.clickSound);
				resetTouch();
				game.changeScreen(new ExitConfirmScreen(game), 6, 5);
			}
		}
	}

	@Override
	public boolean onKey(int keycode) {
		// BACK does what the back icon does and consumes the key; other keys return false.
		if (keycode == Input.Keys.BACK) {
			game.changeScreen(new GameScreen(game), 1, 5);
			return true;
		}
		return false;
	}

	public void draw() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.disableBlending();

		if (GamePrefs.dayMode) {
			batch.draw(Assets.backgroundRegion, 0f, 0f, 720f, 1280f);
		} else {
			batch.draw(Assets.backgroundRegionAlt, 0f, 0f, 720f, 1280f);
		}

		batch.enableBlending();
		Assets.scoresLabel.drawUnscaled(batch, 1.0f, 360f, 1139.2f, false);

		// One row a mode, 192 apart: its name, then its best score at the current settings.
		ToggleFontLabel[] modeLabels = {Assets.timedLabel, Assets.movesLabel, Assets.infiniteLabel};

		for (int level = 0; level < modeLabels.length; level++) {
			// Mode 0 has its label at 960 and its score at 896, mode 1 at 768 and 704, and mode 2
			// at 576 and 512.
			float y = 960f - level * 192f;
			modeLabels[level].drawUnscaled(batch, 1.0f, 360f, y, false);
			batch.drawNumber(360f, y - 64f, 1.0f, GamePrefs.highscores[level][GamePrefs.fieldSizeIndex][GamePrefs.ballsCountIndex][GamePrefs.useJokerBall ? 1 : 0]);
		}

		float scale = state == 2 ? 0.96f : 1.0f;

		if (GamePrefs.dayMode) {
			batch.drawRegionSized(Assets.largeButton, 360f, 281.6f, Assets.largeButton.getRegionWidth() * scale, Assets.largeButton.getRegionHeight() * scale);
			batch.drawRegionScaled(Assets.backIcon, 79.2f, 70.4f, state == 1 ? 0.96f : 1.0f);
		} else {
			batch.drawRegionSized(Assets.largeButtonAlt, 360f, 281.6f, Assets.largeButtonAlt.getRegionWidth() * scale, Assets.largeButtonAlt.getRegionHeight() * scale);
			batch.drawRegionScaled(Assets.backIconAlt, 79.2f, 70.4f, state == 1 ? 0.96f : 1.0f);
		}

		// Drawn 6.4 above the button centre and at the same scale, so the label and the button
		// shrink together.
		Assets.aboutLabelAlt.drawUnscaled(batch, scale, 360f, 288f, true);
		batch.end();
	}

	@Override
	public void render(float delta) {
		update();
		draw();
	}
}
