package gruv.game.bubbles_lim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;

/**
 * Main menu (screen 1): Play, Scores, Settings, About and Exit, which asks to confirm on a panel
 * with Yes and No. A press only highlights a button; the release acts.
 */
public class GameScreen extends BaseScreen {

	// Centres of Play, Scores, Settings, About and Exit, then of Yes and No on the panel.
	private static final float[] buttonY = new float[]{1088.0f, 880.0f, 672.0f, 464.0f, 256.0f, 700.0f, 500.0f};
	private static final int YES_BTN = 5;
	private static final int NO_BTN = 6;

	private Rectangle[] buttonBounds;
	/**
	 * The button drawn pressed, an index into buttonY, or -1 for none.
	 */
	private int selectedButton = -1;
	private boolean confirmVisible = false;

	public GameScreen(BubblesGame g) {
		game = g;
		buttonBounds = new Rectangle[buttonY.length];

		for (int i = 0; i < buttonY.length; i++) {
			buttonBounds[i] = new Rectangle(360.0f - Assets.largeButton.getRegionWidth() * 0.5f, buttonY[i] - Assets.largeButton.getRegionHeight() * 0.5f, Assets.largeButton.getRegionWidth(), Assets.largeButton.getRegionHeight());
		}
	}

	public void update() {
		// The panel's Yes and No take the touches while it is open, the five menu buttons otherwise.
		int first = confirmVisible ? YES_BTN : 0;
		int last = confirmVisible ? NO_BTN : YES_BTN - 1;

		if (touchState == 1) {
			selectedButton = -1;

			for (int i = first; i <= last; i++) {
				if (isTouchDownIn(buttonBounds[i])) {
					selectedButton = i;
				}
			}
		}

		if (touchState == 3) {
			selectedButton = -1;

			for (int i = first; i <= last; i++) {
				if (isTapInside(buttonBounds[i])) {
					Assets.playSound(Assets.clickSound);
					resetTouch();
					onButton(i);
					return;
				}
			}
		}
	}

	private void onButton(int button) {
		switch (button) {
		case 0:
			game.changeScreen(new LevelSelectScreen(game, GamePrefs.levelSelectParam), 4, 1);
			break;
		case 1:
			game.changeScreen(new OptionsScreen(game), 5, 1);
			break;
		case 2:
			game.changeScreen(new MenuScreen(game), 3, 1);
			break;
		case 3:
			game.changeScreen(new ExitConfirmScreen(game), 6, 1);
			break;
		case 4:
			confirmVisible = true;
			break;
		case YES_BTN:
			Gdx.app.exit();
			break;
		default:
			confirmVisible = false;
			break;
		}
	}

	/**
	 * BACK opens the exit confirm panel, or closes it when it is open.
	 */
	@Override
	public boolean onKey(int keycode) {
		if (keycode == Input.Keys.BACK) {
			confirmVisible = !confirmVisible;
			return true;
		}
		return false;
	}

	private void drawButton(int button, ToggleFontLabel label) {
		// A pressed button and its label are drawn at 96%.
		float scale = selectedButton == button ? 0.96f : 1.0f;

		if (GamePrefs.dayMode) {
			batch.drawRegionSized(Assets.largeButton, 360.0f, buttonY[button], Assets.largeButton.getRegionWidth() * scale, Assets.largeButton.getRegionHeight() * scale);
		} else {
			batch.drawRegionSized(Assets.largeButtonAlt, 360.0f, buttonY[button], Assets.largeButtonAlt.getRegionWidth() * scale, Assets.largeButtonAlt.getRegionHeight() * scale);
		}
		label.drawUnscaled(batch, scale, 360.0f, buttonY[button] + 6.4f, true);
	}

	public void draw() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.disableBlending();

		if (GamePrefs.dayMode) {
			batch.draw(Assets.backgroundRegion, 0, 0, 720, 1280);
		} else {
			batch.draw(Assets.backgroundRegionAlt, 0, 0, 720, 1280);
		}

		batch.enableBlending();

		if (confirmVisible) {
			if (GamePrefs.dayMode) {
				batch.drawRegionCentered(Assets.confirmPanel, 360.0f, 640.0f);
			} else {
				batch.drawRegionCentered(Assets.confirmPanelAlt, 360.0f, 640.0f);
			}
			Assets.confirmExitLabel1.drawUnscaled(batch, 1.0f, 360.0f, 960.0f, false);
			Assets.confirmExitLabel2.drawUnscaled(batch, 1.0f, 360.0f, 896.0f, false);
			drawButton(YES_BTN, Assets.yesLabel);
			drawButton(NO_BTN, Assets.noLabel);
		} else {
			drawButton(0, Assets.playLabel);
			drawButton(1, Assets.scoresLabel);
			drawButton(2, Assets.settingsLabel);
			drawButton(3, Assets.aboutLabel);
			drawButton(4, Assets.exitLabel);
		}

		batch.end();
	}

	@Override
	public void render(float deltaTime) {
		update();
		draw();
	}
}
