/*
 * Runs a bubble board session: a BubbleGrid drawn by BoardRenderer, a HUD, a bottom icon bar, and
 * overlays chosen by the static BubbleGrid.outcomeState. render calls update and then drawFrame.
 * Both switch on outcomeState: state 0 routes touches to the board and icon bar, state 1 to the
 * end panel, and state 2 to four full-width menu rows. In touchState 1 a hit sets selectedButton
 * so the draw pass shrinks that control; in touchState 3 the highlight is cleared and the tapped
 * control acts. The grid and GamePrefs are saved on hide and pause and reloaded on show and
 * resume.
 */
package gruv.game.bubbles_lim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;

public class MainMenuScreen extends BaseScreen {
	private GridListener gridListener;
	public BubbleGrid grid;
	private BoardRenderer boardRenderer;
	/**
	 * Restart countdown. Any value above -9 makes render run the pending-restart path, and -10
	 * means no restart is pending. Because the field is static, its value is shared by every
	 * instance of this screen.
	 */
	private static float transitionTimer = -10;
	/**
	 * Guards showBanner and hideBanner so the platform calls run only when the shown state
	 * changes.
	 */
	private boolean bannerShown = false;
	/**
	 * While true, every touch on the game state goes to the confirm dialog instead of the board or
	 * icons.
	 */
	private boolean confirmVisible = false;
	/**
	 * Holds one of the button codes below. The draw methods compare against it to shrink the
	 * pressed control.
	 */
	private int selectedButton = IDLE;
	
	private static final int IDLE = 0;
	private static final int HELP_BTN = 1;
	private static final int SOUND_BTN = 2;
	private static final int RESUME_BTN = 3;
	private static final int NEW_GAME_BTN = 4;
	private static final int QUIT_BTN = 5;
	private static final int MAIN_MENU_BTN = 6;
	private static final int UNDO_BTN = 7;
	private static final int NEW_GAME_ICON_BTN = 8;
	private static final int DAY_NIGHT_BTN = 9;
	private static final int CLEAR_BTN = 10;
	private static final int CANCEL_BTN = 11;
	private static final int CONFIRM_BTN = 12;

	private Rectangle helpBounds;
	private Rectangle soundBounds;
	private Rectangle undoBounds;

	private Rectangle dayNightBounds;
	private Rectangle newGameIconBounds;

	private Rectangle resumeRowBounds;
	private Rectangle newGameRowBounds;
	private Rectangle quitRowBounds;
	private Rectangle mainMenuRowBounds;

	private Rectangle clearBounds;
	private Rectangle confirmBounds;
	private Rectangle websiteBounds;

	public MainMenuScreen(BubblesGame g) {
		this.game = g;
		this.gridListener = new MenuListener(this);
		this.grid = new BubbleGrid(gridListener);
		this.boardRenderer = new BoardRenderer(batch, grid);

		// Each icon square is 97.92 wide and centred where its icon is drawn. For help, 30.24 +
		// 48.96 = 79.2; for sound, 451.44 + 48.96 = 500.4.
		helpBounds = new Rectangle(30.239994f, 21.439999f, 97.920006f, 97.920006f);
		soundBounds = new Rectangle(451.44f, 21.439999f, 97.920006f, 97.920006f);
		// The icon drawn at x 219.6 by drawUndoButton is hit-tested here (170.64 + 48.96 =
		// 219.6).
		undoBounds = new Rectangle(170.64f, 21.439999f, 97.920006f, 97.920006f);

		// Centres at 591.84 + 48.96 = 640.8 for day/night and 311.04 + 48.96 = 360 for new game,
		// the x values the draw methods use.
		dayNightBounds = new Rectangle(591.83997f, 21.439999f, 97.920006f, 97.920006f);
		newGameIconBounds = new Rectangle(311.04f, 21.439999f, 97.920006f, 97.920006f);

		// Four rows, each 192 tall, centred at y 896, 704, 512 and 320. They tile 224 to 992 with
		// no gaps; resume, for example, spans 800 to 992.
		resumeRowBounds = new Rectangle(0, 896.0f - 192.0f / 2.0f, 720.0f, 192.0f);
		newGameRowBounds = new Rectangle(0, 704.0f - 192.0f / 2.0f, 720.0f, 192.0f);
		quitRowBounds = new Rectangle(0, 512.0f - 192.0f / 2.0f, 720.0f, 192.0f);
		mainMenuRowBounds = new Rectangle(0, 320.0f - 192.0f / 2.0f, 720.0f, 192.0f);

		// Centred on (360, 1024), where drawClearButton draws the panel.
		clearBounds = new Rectangle(360.0f - (Assets.labelPanel.getRegionWidth()) * 0.5f, 1024.0f - Assets.labelPanel.getRegionHeight() * 0.5f, Assets.labelPanel.getRegionWidth(), Assets.labelPanel.getRegionHeight());
		// Centred at (360, 435.2), where drawConfirmPanel draws the confirm button. The integer
		// halving truncates odd widths.
		confirmBounds = new Rectangle(360.0f - Assets.largeButton.getRegionWidth() / 2, 435.2f - Assets.largeButton.getRegionHeight() / 2, Assets.largeButton.getRegionWidth(), Assets.largeButton.getRegionHeight());
		// Strip centred at y 1182.0161 + 48.96 = 1230.976, where drawWebsiteStrip draws the top bar.
		websiteBounds = new Rectangle(0, 1182.0161f, 720.0f, 97.920006f);
		confirmVisible = false;
		selectedButton = IDLE;
	}

	/**
	 * Handles the menu-row state. In the press phase the sound square can be highlighted, but the
	 * tap phase acts only on the four rows.
	 */
	private void updateMenuTouch() {
		if (touchState == 1) {
			if (isTouchDownIn(resumeRowBounds)) {
				selectedButton = RESUME_BTN;
				return;
			} else if (isTouchDownIn(newGameRowBounds)) {
				selectedButton = NEW_GAME_BTN;
				return;
			} else if (isTouchDownIn(quitRowBounds)) {
				selectedButton = QUIT_BTN;
				return;
			} else if (isTouchDownIn(mainMenuRowBounds)) {
				selectedButton = MAIN_MENU_BTN;
				return;
			} else if (isTouchDownIn(soundBounds)) {
				selectedButton = SOUND_BTN;
				return;
			}

		}
		if (touchState == 3) {
			selectedButton = IDLE;

			boolean touchedResumeRow = isTapInside(resumeRowBounds);
			boolean touchedNewGameRow = isTapInside(newGameRowBounds);
			boolean touchedQuitRow = isTapInside(quitRowBounds);
			boolean touchedMainMenuRow = isTapInside(mainMenuRowBounds);

			if (touchedResumeRow == true) {
				Assets.playSound(Assets.clickSound);
				resetTouch();
				// Resume returns to the game state and sets the grid's dirty flag.
				BubbleGrid.outcomeState = 0;
				grid.dirty = true;

			} else if (touchedNewGameRow == true) {
				Assets.playSound(Assets.clickSound);
				resetTouch();
				// The new-game row resets the grid and returns to the game state.
				resetGame(0);
				BubbleGrid.outcomeState = 0;

			} else if (touchedQuitRow == true) {
				Assets.playSound(Assets.clickSound);
				resetTouch();
				// The quit row goes to a new LevelSelectScreen, and the main-menu row goes to
				// GameScreen.
				game.changeScreen(new LevelSelectScreen(game, GamePrefs.levelSelectParam), 4, 2);
			} else if (touchedMainMenuRow == true) {
				Assets.playSound(Assets.clickSound);
				resetTouch();
				game.changeScreen(new GameScreen(game), 1, 2);
			}
		}
	}

	/**
	 * Any tap on the end panel acts. It opens a web page only when a special bubble exists and the
	 * tap lands in the top strip. Every other tap sets transitionTimer to -1, which is above -9
	 * and so arms the restart path in render, then asks the platform to exit.
	 */
	private void updateEndPanelTouch(float delta) {
		if (touchState == 3) {
			if ((BubbleGrid.hasSpecialBubble == true) && (isTapInside(websiteBounds) == true)) {
				Assets.playSound(Assets.clickSound);

				resetTouch();
				Gdx.net.openURI("http://developer.example/");
			} else {
				Assets.playSound(Assets.clickSound);
				resetTouch();
				transitionTimer = -1f;
				BubblesGame.platform.exitApp();
			}
		}
	}

	private void updateGameTouch(float deltaTime) {
		// The grid advances every frame, whether or not a touch is in progress.
		grid.update(deltaTime);
		if (touchState == 1) {

			// The dialog is modal. A press on the confirm button only highlights it. A press
			// anywhere else shows the cancel highlight, closes the dialog and consumes the touch.
			if (confirmVisible == true) {
				if (isTouchDownIn(confirmBounds) == true) {
					selectedButton = CONFIRM_BTN;
				} else {
					Assets.playSound(Assets.clickSound);
					selectedButton = CANCEL_BTN;
					confirmVisible = false;
					resetTouch();
				}

				return;
			}

			if (isTouchDownIn(helpBounds)) {
				selectedButton = HELP_BTN;
				return;
			} else if (isTouchDownIn(soundBounds)) {
				selectedButton = SOUND_BTN;
				return;
			} else if (isTouchDownIn(undoBounds) == true) {
				// The undo square is highlighted only when BubbleGrid.hasPending is set, but the
				// press is consumed either way.
				if (BubbleGrid.hasPending == true) {
					selectedButton = UNDO_BTN;
				}
				return;
			} else if (isTouchDownIn(newGameIconBounds)) {
				selectedButton = NEW_GAME_ICON_BTN;
				return;
			} else if (isTouchDownIn(dayNightBounds)) {
				selectedButton = DAY_NIGHT_BTN;
				return;
			} else if (isTouchDownIn(clearBounds)) {
				selectedButton = CLEAR_BTN;
				return;
			} else {
				// A press on no control is handed to the board at its press point, and the touch
				// is reset.
				grid.onTouchDown(touchDownPos.x, touchDownPos.y);
				resetTouch();
				return;
			}
		}
		if (touchState == 3) {
			selectedButton = IDLE;
			if (confirmVisible == true) {
				// A confirmed tap zeroes the best score for the current level, field size, ball
				// count and joker flag; with the joker on, the last index is 1. drawHud reads the
				// same entry.
				if (isTapInside(confirmBounds) == true) {
					Assets.playSound(Assets.clickSound);
					// clear the best score of the current mode and settings
					GamePrefs.highscores[LevelSelection.selectedLevel][GamePrefs.fieldSizeIndex][GamePrefs.ballsCountIndex][GamePrefs.useJokerBall ? 1 : 0] = 0;
					resetTouch();
					confirmVisible = false;
				}
				return;
			}

			// All hit tests run first. The else-if chain then sets priority: help, undo, new game,
			// day/night, clear, sound, and finally the board.
			boolean touchedHelp = isTapInside(helpBounds);
			boolean touchedUndo = isTapInside(undoBounds);
			boolean touchedDayNight = isTapInside(dayNightBounds);
			boolean touchedNewGame = isTapInside(newGameIconBounds);
			boolean touchedSound = isTapInside(soundBounds);
			boolean touchedClear = isTapInside(clearBounds);

			if (touchedHelp == true) {
				Assets.playSound(Assets.clickSound);
				resetTouch();
				// outcomeState 2 makes update and drawFrame switch to the four menu rows.
				BubbleGrid.outcomeState = 2;
				resetTouch();
			} else if (touchedUndo == true) {
				Assets.playSound(Assets.clickSound);
				resetTouch();
				grid.cancelPending();
				resetTouch();
			} else if (touchedNewGame == true) {
				Assets.playSound(Assets.clickSound);
				resetTouch();
				resetGame(0);
				resetTouch();
			} else if (touchedDayNight == true) {
				Assets.playSound(Assets.clickSound);
				resetTouch();
				if (GamePrefs.dayMode) {
					GamePrefs.dayMode = false;
				} else {
					GamePrefs.dayMode = true;
				}
				resetTouch();
			} else if (touchedClear == true) {
				Assets.playSound(Assets.clickSound);

				resetTouch();
				// Clear only opens the confirm dialog; the score is zeroed on the confirm tap
				// above.
				confirmVisible = true;
				resetTouch();
			} else if (touchedSound == true) {
				Assets.playSound(Assets.clickSound);
				if (GamePrefs.soundEnabled == false) {
					GamePrefs.soundEnabled = true;
				} else {
					GamePrefs.soundEnabled = false;
				}
				resetTouch();
				resetTouch();
			} else {
				// A tap off every control goes to the grid at its release point.
				grid.onTouchUp(touchUpPos.x, touchUpPos.y);
				resetTouch();
			}
		}
	}

	private void drawHud() {
		Assets.scoreLabel.drawUnscaled(batch, 0.72f, 115.2f, 1139.2f, false);
		// A negative score is shown as 0.
		int currentScore = grid.score;
		if (currentScore < 0) {
			currentScore = 0;
		}
		batch.drawNumberSmall(115.2f, 1088.0f, 0.72f, currentScore);
		Assets.bestScoreLabel.drawUnscaled(batch, 0.72f, 360.0f, 1139.2f, false);
		batch.drawNumberSmall(360.0f, 1088.0f, 0.72f, GamePrefs.highscores[LevelSelection.selectedLevel][GamePrefs.fieldSizeIndex][GamePrefs.ballsCountIndex][GamePrefs.useJokerBall ? 1 : 0]);

		// Mode 0 shows a countdown. Mode 2 shows dropCount counting up. Any other mode shows 30 -
		// dropCount: 12 drops show 18, and anything past 30 is clamped to 0.
		if (grid.mode == 0) {
			// 60.5 s minus elapsed time, truncated, so 10.2 s elapsed shows 50.
			int remaining = (int) (60.5f - grid.elapsedTime);
			if (remaining < 0) {
				remaining = 0;
			}
			Assets.timerLabel.drawUnscaled(batch, 0.72f, 604.8f, 1139.2f, true);
			batch.drawNumberSmall(604.8f, 1088.0f, 0.72f, remaining);
		} else {
			int movesRemaining;
			if (grid.mode == 2) {
				movesRemaining = grid.dropCount;
			} else {
				movesRemaining = 30 - grid.dropCount;
			}
			if (movesRemaining < 0) {
				movesRemaining = 0;
			}
			Assets.movesGameLabel.drawUnscaled(batch, 0.72f, 604.8f, 1139.2f, true);
			batch.drawNumberSmall(604.8f, 1088.0f, 0.72f, movesRemaining);
		}

	}

	private void resetGame(float deltaTime) {
		grid.reset();
	}

	/**
	 * The confirm panel is drawn last so it covers the icon bar.
	 */
	private void drawGame() {
		drawClearButton();
		drawHelpButton();
		drawSoundButton();
		drawUndoButton();
		drawDayNightButton();
		drawNewGameIcon();

		if (confirmVisible == true) {
			drawConfirmPanel();
		}
	}

	/**
	 * The panel is centred at (360, 550.4). The confirm button at 435.2 matches confirmBounds. The
	 * cancel button at 268.8 has no rectangle of its own, because any press outside confirmBounds
	 * counts as cancel.
	 */
	private void drawConfirmPanel() {
		if (GamePrefs.dayMode) {
			batch.drawRegionCentered(Assets.confirmPanel, 360.0f, 550.4f);
		} else {
			batch.drawRegionCentered(Assets.confirmPanelAlt, 360.0f, 550.4f);
		}

		if (selectedButton == CONFIRM_BTN) {
			if (GamePrefs.dayMode) {
				batch.drawRegionSized(Assets.largeButton, 360.0f, 435.2f, Assets.largeButton.getRegionWidth() * 0.96f, Assets.largeButton.getRegionHeight() * 0.96f);
			} else {
				batch.drawRegionSized(Assets.largeButtonAlt, 360.0f, 435.2f, Assets.largeButtonAlt.getRegionWidth() * 0.96f, Assets.largeButtonAlt.getRegionHeight() * 0.96f);
			}
			Assets.deleteHistoryLabel.drawUnscaled(batch, 0.96f, 360.0f, 441.6f, true);
		} else {
			if (GamePrefs.dayMode) {
				batch.drawRegionCentered(Assets.largeButton, 360.0f, 435.2f);
			} else {
				batch.drawRegionCentered(Assets.largeButtonAlt, 360.0f, 435.2f);
			}
			Assets.deleteHistoryLabel.drawUnscaled(batch, 1.0f, 360.0f, 441.6f, true);
		}

		if (selectedButton == CANCEL_BTN) {
			if (GamePrefs.dayMode) {
				batch.drawRegionSized(Assets.largeButton, 360.0f, 268.8f, Assets.largeButton.getRegionWidth() * 0.96f, Assets.largeButton.getRegionHeight() * 0.96f);
			} else {
				batch.drawRegionSized(Assets.largeButtonAlt, 360.0f, 268.8f, Assets.largeButtonAlt.getRegionWidth() * 0.96f, Assets.largeButtonAlt.getRegionHeight() * 0.96f);
			}
			Assets.cancelLabel.drawUnscaled(batch, 0.96f, 360.0f, 275.19998f, true);
		} else {
			if (GamePrefs.dayMode) {
				batch.drawRegionCentered(Assets.largeButton, 360.0f, 268.8f);
			} else {
				batch.drawRegionCentered(Assets.largeButtonAlt, 360.0f, 268.8f);
			}
			Assets.cancelLabel.drawUnscaled(batch, 1.0f, 360.0f, 275.19998f, true);
		}

		Assets.confirmDeleteLabel.drawUnscaled(batch, 1.0f, 360.0f, 755.19995f, false);
	}

	/**
	 * 0.6912 is 0.72 × 0.96, so the pressed label shrinks by the same factor as the pressed panel.
	 */
	private void drawClearButton() {
		if (selectedButton == CLEAR_BTN) {
			if (GamePrefs.dayMode) {
				batch.drawRegionSized(Assets.labelPanel, 360.0f, 1024.0f, Assets.labelPanel.getRegionWidth() * 0.96f, Assets.labelPanel.getRegionHeight() * 0.96f);
			} else {
				batch.drawRegionSized(Assets.labelPanelAlt, 360.0f, 1024.0f, Assets.labelPanelAlt.getRegionWidth() * 0.96f, Assets.labelPanelAlt.getRegionHeight() * 0.96f);
			}
			Assets.clearLabel.drawUnscaled(batch, 0.6912f, 360.0f, 1030.4f, true);
		} else {
			if (GamePrefs.dayMode) {
				batch.drawRegionCentered(Assets.labelPanel, 360.0f, 1024.0f);
			} else {
				batch.drawRegionCentered(Assets.labelPanelAlt, 360.0f, 1024.0f);
			}
			Assets.clearLabel.drawUnscaled(batch, 0.72f, 360.0f, 1030.4f, true);
		}
	}

	private void drawHelpButton() {
		if (selectedButton == HELP_BTN) {
			if (GamePrefs.dayMode) {
				batch.drawRegionScaled(Assets.helpIcon, 79.2f, 70.4f, 0.96f);
			} else {
				batch.drawRegionScaled(Assets.helpIconAlt, 79.2f, 70.4f, 0.96f);
			}
		} else {
			if (GamePrefs.dayMode) {
				batch.drawRegion(Assets.helpIcon, 79.2f, 70.4f);
			} else {
				batch.drawRegion(Assets.helpIconAlt, 79.2f, 70.4f);
			}
		}
	}

	private void drawSoundButton() {
		if (selectedButton == SOUND_BTN) {
			if (GamePrefs.soundEnabled == true) {
				if (GamePrefs.dayMode) {
					batch.drawRegionScaled(Assets.soundOnButton, 500.4f, 70.4f, 0.96f);
				} else {
					batch.drawRegionScaled(Assets.soundOnButtonAlt, 500.4f, 70.4f, 0.96f);
				}
			} else {
				if (GamePrefs.dayMode) {
					batch.drawRegionScaled(Assets.soundOffButton, 500.4f, 70.4f, 0.96f);
				} else {
					batch.drawRegionScaled(Assets.soundOffButtonAlt, 500.4f, 70.4f, 0.96f);

				}
			}
		} else {
			if (GamePrefs.soundEnabled == true) {
				if (GamePrefs.dayMode) {
					batch.drawRegion(Assets.soundOnButton, 500.4f, 70.4f);
				} else {
					batch.drawRegion(Assets.soundOnButtonAlt, 500.4f, 70.4f);
				}
			} else {
				if (GamePrefs.dayMode) {
					batch.drawRegion(Assets.soundOffButton, 500.4f, 70.4f);
				} else {
					batch.drawRegion(Assets.soundOffButtonAlt, 500.4f, 70.4f);
				}
			}
		}
	}

	/**
	 * The undo icon is drawn at 0.3 alpha when no undo is pending. The colour is reset to opaque
	 * afterwards so later draws are not faded.
	 */
	private void drawUndoButton() {
		if (BubbleGrid.hasPending == true) {
			batch.setColor(1, 1, 1, 1);
		} else {
			batch.setColor(1, 1, 1, 0.3f);
		}
		if (selectedButton == UNDO_BTN) {
			if (GamePrefs.dayMode) {
				batch.drawRegionScaled(Assets.undoIcon, 219.6f, 70.4f, 0.96f);
			} else {
				batch.drawRegionScaled(Assets.undoIconAlt, 219.6f, 70.4f, 0.96f);
			}
		} else {
			if (GamePrefs.dayMode) {
				batch.drawRegion(Assets.undoIcon, 219.6f, 70.4f);
			} else {
				batch.drawRegion(Assets.undoIconAlt, 219.6f, 70.4f);
			}
		}
		batch.setColor(1, 1, 1, 1);
	}

	private void drawDayNightButton() {
		if (selectedButton == DAY_NIGHT_BTN) {
			if (GamePrefs.dayMode) {
				batch.drawRegionScaled(Assets.dayNightIcon, 640.8f, 70.4f, 0.96f);
			} else {
				batch.drawRegionScaled(Assets.dayNightIconAlt, 640.8f, 70.4f, 0.96f);
			}
		} else {
			if (GamePrefs.dayMode) {
				batch.drawRegion(Assets.dayNightIcon, 640.8f, 70.4f);
			} else {
				batch.drawRegion(Assets.dayNightIconAlt, 640.8f, 70.4f);
			}
		}
	}

	private void drawNewGameIcon(){
		if (selectedButton == NEW_GAME_ICON_BTN) {
			if (GamePrefs.dayMode) {
				batch.drawRegionScaled(Assets.newGameIcon, 360.0f, 70.4f, 0.96f);
			} else {
				batch.drawRegionScaled(Assets.newGameIconAlt, 360.0f, 70.4f, 0.96f);
			}
		} else {
			if (GamePrefs.dayMode) {
				batch.drawRegion(Assets.newGameIcon, 360.0f, 70.4f);
			} else {
				batch.drawRegion(Assets.newGameIconAlt, 360.0f, 70.4f);
			}
		}
	}

	/**
	 * Row centres and the labels drawn 6.4 above them match the four row rectangles built in the
	 * constructor.
	 */
	private void drawMenuRows() {
		
		if (selectedButton == RESUME_BTN) {
			if (GamePrefs.dayMode) {
				batch.drawRegionSized(Assets.largeButton, 360.0f, 896.0f, Assets.largeButton.getRegionWidth() * 0.96f, Assets.largeButton.getRegionHeight() * 0.96f);
			} else {
				batch.drawRegionSized(Assets.largeButtonAlt, 360.0f, 896.0f, Assets.largeButtonAlt.getRegionWidth() * 0.96f, Assets.largeButtonAlt.getRegionHeight() * 0.96f);
			}
			Assets.resumeLabel.drawUnscaled(batch, 0.6912f, 360.0f, 902.4f, true);
		} else {
			if (GamePrefs.dayMode) {
				batch.drawRegionCentered(Assets.largeButton, 360.0f, 896.0f);
			} else {
				batch.drawRegionCentered(Assets.largeButtonAlt, 360.0f, 896.0f);
			}
			Assets.resumeLabel.drawUnscaled(batch, 0.72f, 360.0f, 902.4f, true);
		}
		
		if (selectedButton == NEW_GAME_BTN) {
			if (GamePrefs.dayMode) {
				batch.drawRegionSized(Assets.largeButton, 360.0f, 704.0f, Assets.largeButton.getRegionWidth() * 0.96f, Assets.largeButton.getRegionHeight() * 0.96f);
			} else {
				batch.drawRegionSized(Assets.largeButtonAlt, 360.0f, 704.0f, Assets.largeButtonAlt.getRegionWidth() * 0.96f, Assets.largeButtonAlt.getRegionHeight() * 0.96f);
			}
			Assets.newGameLabel.drawUnscaled(batch, 0.6912f, 360.0f, 710.4f, true);
		} else {
			if (GamePrefs.dayMode) {
				batch.drawRegionCentered(Assets.largeButton, 360.0f, 704.0f);
			} else {
				batch.drawRegionCentered(Assets.largeButtonAlt, 360.0f, 704.0f);
			}
			Assets.newGameLabel.drawUnscaled(batch, 0.72f, 360.0f, 710.4f, true);
		}
		
		if (selectedButton == QUIT_BTN) {
			if (GamePrefs.dayMode) {
				batch.drawRegionSized(Assets.largeButton, 360.0f, 512.0f, Assets.largeButton.getRegionWidth() * 0.96f, Assets.largeButton.getRegionHeight() * 0.96f);
			} else {
				batch.drawRegionSized(Assets.largeButtonAlt, 360.0f, 512.0f, Assets.largeButtonAlt.getRegionWidth() * 0.96f, Assets.largeButtonAlt.getRegionHeight() * 0.96f);
			}
			Assets.quitLabel.drawUnscaled(batch, 0.6912f, 360.0f, 518.4f, true);
		} else {
			if (GamePrefs.dayMode) {
				batch.drawRegionCentered(Assets.largeButton, 360.0f, 512.0f);
			} else {
				batch.drawRegionCentered(Assets.largeButtonAlt, 360.0f, 512.0f);
			}
			Assets.quitLabel.drawUnscaled(batch, 0.72f, 360.0f, 518.4f, true);
		}
		
		if (selectedButton == MAIN_MENU_BTN) {
			if (GamePrefs.dayMode) {
				batch.drawRegionSized(Assets.largeButton, 360.0f, 320.0f, Assets.largeButton.getRegionWidth() * 0.96f, Assets.largeButton.getRegionHeight() * 0.96f);
			} else {
				batch.drawRegionSized(Assets.largeButtonAlt, 360.0f, 320.0f, Assets.largeButtonAlt.getRegionWidth() * 0.96f, Assets.largeButtonAlt.getRegionHeight() * 0.96f);
			}
			Assets.mainMenuLabel.drawUnscaled(batch, 0.6912f, 360.0f, 326.4f, true);
		} else {
			if (GamePrefs.dayMode) {
				batch.drawRegionCentered(Assets.largeButton, 360.0f, 320.0f);
			} else {
				batch.drawRegionCentered(Assets.largeButtonAlt, 360.0f, 320.0f);
			}
			Assets.mainMenuLabel.drawUnscaled(batch, 0.72f, 360.0f, 326.4f, true);
		}
	}

	/**
	 * The game-over and try-again text is drawn over the large panel, and then the top strip is
	 * drawn when it applies.
	 */
	private void drawEndPanel() {
		if (GamePrefs.dayMode) {
			batch.drawRegionCentered(Assets.largePanel, 360.0f, 640.0f);
		} else {
			batch.drawRegionCentered(Assets.largePanelAlt, 360.0f, 640.0f);
		}
		Assets.gameOverLabel.drawUnscaled(batch, 0.72f, 360.0f, 664.32f, false);
		Assets.tryAgainLabel.drawUnscaled(batch, 0.72f, 360.0f, 625.9199f, false);
		drawWebsiteStrip();
	}

	/**
	 * Edge-triggered: showRating runs only on the change from shown to hidden.
	 */
	private void hideBanner() {
		if (bannerShown == true) {
			// With no platform set, only the flag changes.
			if (BubblesGame.platform != null) {
				BubblesGame.platform.showRating();
			}
			bannerShown = false;
		}
	}

	/**
	 * The opposite edge to hideBanner: initServices runs only on the change from hidden to shown,
	 * and the flag is set even with no platform.
	 */
	private void showBanner() {
		if (bannerShown == false) {
			if (BubblesGame.platform != null) {
				BubblesGame.platform.initServices();
			}
			bannerShown = true;
		}
	}

	/**
	 * Called every frame while the end panel shows. hideBanner acts only the first time, then does
	 * nothing while the flag stays false.
	 */
	private void drawWebsiteStrip() {
		if (BubbleGrid.hasSpecialBubble == true) {
			hideBanner();

			batch.drawRegionCentered(Assets.topBar, 360.0f, 1230.9761f);
		}
	}

	/**
	 * Always false, so onResume never moves a running game to the menu rows.
	 */
	private boolean hasContinue() {
		return false;
	}

	/**
	 * Saves the grid and preferences, sets the music flag back to true, and shows the banner.
	 */
	private void onPause() {
		GamePrefs.saveWorld(grid);
		GamePrefs.save();
		GamePrefs.musicEnabled = true;
		showBanner();
	}

	/**
	 * Reloads preferences and the saved grid. A game that was left on the end panel (state 1)
	 * restarts in state 0.
	 */
	private void onResume() {
		selectedButton = IDLE;
		GamePrefs.load();
		GamePrefs.loadWorld(grid);

		if (BubbleGrid.outcomeState == 1) {
			resetGame(0);
			BubbleGrid.outcomeState = 0;
		} else {
			if (BubbleGrid.outcomeState == 0) {
				if (hasContinue() == true) {
					BubbleGrid.outcomeState = 2;
				}
			}
		}

		showBanner();
	}

	/**
	 * Draw order is clear colour, background and banner, board, the overlay for the current state,
	 * then the HUD last so it stays on top.
	 */
	public void drawFrame() {
		if (GamePrefs.dayMode) {
			Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		} else {
			Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		}

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		batch.begin();
		if (GamePrefs.dayMode) {
			batch.draw(Assets.backgroundRegion, 0, 0, 720, 1280);

			batch.draw(Assets.banner720, 0, 0);
		} else {
			batch.draw(Assets.backgroundRegionAlt, 0, 0, 720, 1280);

			batch.draw(Assets.banner720Alt, 0, 0);
		}

		batch.enableBlending();
		boardRenderer.draw();
		switch (BubbleGrid.outcomeState)  {
		case 0:
			showBanner();
			drawGame();
			break;
		case 1:
			drawEndPanel();
			break;
		case 2:
			showBanner();
			drawMenuRows();
			break;
		default:
			break;
		}
		drawHud();
		batch.end();
	}

	public void update(float deltaTime) {
		// Caps the frame step: a 0.5 s stall advances the grid only 0.1 s.
		if (deltaTime > 0.1f) {
			deltaTime = 0.1f;
		}

		switch (BubbleGrid.outcomeState) {
		case 0:
			updateGameTouch(deltaTime);
			break;
		case 1:
			updateEndPanelTouch(deltaTime);
			break;
		case 2:
			updateMenuTouch();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKey(int keyCode) {
		if (keyCode == Input.Keys.BACK) {
			// The back key goes to a new LevelSelectScreen, like the quit row.
			game.changeScreen(new LevelSelectScreen(game, GamePrefs.levelSelectParam), 4, 2);
			return true;
		}

		return false;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void hide() {
		onPause();
	}

	@Override
	public void pause() {
		onPause();
	}

	@Override
	public void render(float deltaTime) {
		// a pending restart draws a few frames first, then saves and starts a new game
		if (transitionTimer > -9f) {
			// Tracing the countdown: -1 is replaced by 0.01 and a frame is drawn. At 60 frames per
			// second each frame adds about 0.0167, so 0.0933 after five frames still draws only,
			// and the sixth reaches about 0.11. The game is then saved, reset and set to state 0,
			// and the timer returns to -10.
			if (transitionTimer < 0) {
				transitionTimer = 0.010f;

				drawFrame();
				return;
			} else {
				transitionTimer += deltaTime;
				if (transitionTimer < 0.1f) {
					drawFrame();
					return;
				} else {
					onPause();
					resetGame(deltaTime);
					BubbleGrid.outcomeState = 0;
					transitionTimer = -10;
				}
			}
		}
		update(deltaTime);
		drawFrame();
	}

	@Override
	public void resume() {
		onResume();
		// onResume has already cleared selectedButton.
		selectedButton = IDLE;
	}

	@Override
	public void show() {
		onResume();
	}


}
