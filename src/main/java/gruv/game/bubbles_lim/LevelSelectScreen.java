/*
 * Shows three mode buttons, a back icon and a day/night icon, and sends taps, a right swipe and
 * the back key to other screens. render calls updateLevelSelect and then drawLevelSelect on every
 * frame. The update step stores the pressed control in selectedRow, and the draw step uses it to
 * draw that control at 0.96 scale. A tap on a mode button writes its index to
 * LevelSelection.selectedLevel and BubbleGrid.mode, then switches to a fresh MainMenuScreen. The
 * day/night flag lives in GamePrefs, which is saved on hide and pause and reloaded on show and
 * resume.
 */
package gruv.game.bubbles_lim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;

public class LevelSelectScreen extends BaseScreen {
    /**
     * Upper bound for the button loops in update and draw. The arrays are built with length 3, so
     * this must stay at most 3.
     */
    private static int levelCount = 3;
    /**
     * Highlight code shared by update and draw: 0 is none, 1 is back, 3 is day/night, and 10 + i
     * is mode button i, so 12 means the third button.
     */
    private int selectedRow = 0;
    private Rectangle[] levelButtonBounds;
    private float[] buttonX;
    private float[] buttonY;
    private Rectangle backBounds;
    private Rectangle dayNightBounds;

    public LevelSelectScreen(BubblesGame g, int levelSelectParam) {
        this.game = g;
        this.levelButtonBounds = new Rectangle[3];
        this.buttonX = new float[3];
        this.buttonY = new float[3];

        // Every button centre sits at x 360, and the y values step down by 230.4: 870.4, 640.0,
        // then about 409.6.
        for (int i = 0; i < 3; ++i) {
            buttonX[i] = 360.0f;
            buttonY[i] = 870.4f - i * 230.40001f;
        }

        for (int k = 0; k < 3; ++k) {
            // The rectangle is centred on the same point that drawRegionCentered uses.
            // getRegionWidth returns an int, so the halving truncates: a width of 301 gives an
            // offset of 150.
            levelButtonBounds[k] = new Rectangle(buttonX[k] - Assets.largeButton.getRegionWidth() / 2, buttonY[k] - Assets.largeButton.getRegionHeight() / 2, Assets.largeButton.getRegionWidth(), Assets.largeButton.getRegionHeight());
        }

        // A 97.92 square whose centre is 30.24 + 48.96 = 79.2 across and 21.44 + 48.96 = 70.4 up,
        // the point where the back icon is drawn.
        this.backBounds = new Rectangle(30.239994f, 21.439999f, 97.920006f, 97.920006f);
        // Right corner square centred at (640.8, 70.4), where drawDayNightButton draws.
        this.dayNightBounds = new Rectangle(591.83997f, 21.439999f, 97.920006f, 97.920006f);
        selectedRow = 0;
    }

    /**
     * Draws the day/night icon in the day or night variant, at 0.96 scale while selectedRow is 3.
     */
    private void drawDayNightButton() {
        if (selectedRow == 3) {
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

    private void savePreferences() {
        GamePrefs.save();
    }

    /**
     * Clears the highlight and reloads GamePrefs, so dayMode matches the stored value when the
     * screen appears.
     */
    private void resetLevelSelect() {
        selectedRow = 0;
        GamePrefs.load();
    }

    public void updateLevelSelect() {
        // In touchState 1 the control under the press is only marked. Back and day/night return at
        // once. A mode hit does not return, so the day/night test still runs after it.
        if (touchState == 1) {
            if (isTouchDownIn(backBounds) == true) {
                selectedRow = 1;
                return;
            }
            for (int i = 0; i < levelCount; ++i) {
                if (isTouchDownIn(levelButtonBounds[i]) == true) {
                    selectedRow = 10 + i;
                }
            }

            if (isTouchDownIn(dayNightBounds) == true) {
                selectedRow = 3;
                return;
            }
        }
        // In touchState 3 the highlight is cleared first. Taps are then tested in the order back,
        // modes, day/night, and the first match plays a click, resets touch and returns.
        if (touchState == 3) {
            selectedRow = 0;
            if (isTapInside(backBounds) == true) {
                Assets.playSound(Assets.clickSound);
                resetTouch();
                game.changeScreen(new GameScreen(game), 1, 4);
                return;
            } else {
                for (int i = 0; i < levelCount; ++i) {
                    if (isTapInside(levelButtonBounds[i]) == true) {
                        Assets.playSound(Assets.clickSound);
                        resetTouch();
                        // The level index and the grid mode end up equal here: button 0 gives mode
                        // 0, and so on up to 2.
                        LevelSelection.selectedLevel = i;
                        // MainMenuScreen.onPause sets this flag back to true.
                        GamePrefs.musicEnabled = false;
                        if (i == 0) {
                            BubbleGrid.mode = 0;
                        }
                        if (i == 1) {
                            BubbleGrid.mode = 1;
                        }
                        if (i == 2) {
                            BubbleGrid.mode = 2;
                        }
                        // Each new MainMenuScreen builds its own BubbleGrid, which reads the
                        // static mode set just above.
                        game.changeScreen(new MainMenuScreen(game), 2, 4);
                        return;
                    }
                }
                if (isTapInside(dayNightBounds) == true) {
                    Assets.playSound(Assets.clickSound);
                    resetTouch();
                    if (GamePrefs.dayMode) {
                        GamePrefs.dayMode = false;
                    } else {
                        GamePrefs.dayMode = true;
                    }
                    return;
                }
            }
        }

        // a swipe to the right goes back to the game screen
        if (touchDownPos.x >= 0
                && touchDownPos.y >= 0
                && touchUpPos.x >= 0
                && !(touchDownPos.x - touchUpPos.x > 108.00001f)
                && (touchUpPos.x - touchDownPos.x > 108.00001f)) {
            // The swipe test is checked each frame, even after the tap handling above. For
            // example, a press at x 100 and a release at x 250 give 250 - 100 = 150 > 108, so the
            // screen changes. Any negative coordinate skips the check.
            Assets.playSound(Assets.clickSound);
            resetTouch();
            game.changeScreen(new GameScreen(game), 1, 4);
        }
    }

    @Override
    public boolean onKey(int keyCode) {
        // Only the back key is consumed. Returning false for every other key leaves those keys
        // unhandled here.
        if (keyCode != Input.Keys.BACK) {
            return false;
        }
        game.changeScreen(new GameScreen(game), 1, 4);
        return true;
    }

    public void drawLevelSelect() {
        // The red clear colour is fully covered by the 720 by 1280 background drawn next.
        Gdx.gl.glClearColor(1.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // Blending is off only while the opaque background is drawn, then switched back on for the
        // icons and labels.
        batch.disableBlending();
        if (GamePrefs.dayMode) {
            batch.draw(Assets.backgroundRegion, 0, 0, 720, 1280);
        } else {
            batch.draw(Assets.backgroundRegionAlt, 0, 0, 720, 1280);
        }
        batch.enableBlending();
        if (selectedRow == 1) {
            if (GamePrefs.dayMode) {
                batch.drawRegionScaled(Assets.backIcon, 79.2f, 70.4f, 0.96f);
            } else {
                batch.drawRegionScaled(Assets.backIconAlt, 79.2f, 70.4f, 0.96f);
            }
        } else {
            if (GamePrefs.dayMode) {
                batch.drawRegion(Assets.backIcon, 79.2f, 70.4f);
            } else {
                batch.drawRegion(Assets.backIconAlt, 79.2f, 70.4f);
            }
        }

        for (int i = 0; i < levelCount; ++i) {
            // A pressed button is drawn through drawRegionSized at 0.96 of its width and height.
            // The others are drawn centred at their natural size.
            if (selectedRow == 10 + i) {
                if (GamePrefs.dayMode) {
                    batch.drawRegionSized(Assets.largeButton, buttonX[i], buttonY[i], Assets.largeButton.getRegionWidth() * 0.96f, Assets.largeButton.getRegionHeight() * 0.96f);
                } else {
                    batch.drawRegionSized(Assets.largeButtonAlt, buttonX[i], buttonY[i], Assets.largeButtonAlt.getRegionWidth() * 0.96f, Assets.largeButtonAlt.getRegionHeight() * 0.96f);
                }
            } else {
                if (GamePrefs.dayMode) {
                    batch.drawRegionCentered(Assets.largeButton, buttonX[i], buttonY[i]);
                } else {
                    batch.drawRegionCentered(Assets.largeButtonAlt, buttonX[i], buttonY[i]);
                }
            }
        }

        // Each label sits 6.4 above its button centre and shrinks to 0.96 under the same highlight
        // code. Row 10 pairs with timedLabel, 11 with movesLabel and 12 with infiniteLabel.
        if (selectedRow == 10) {
            Assets.timedLabel.drawUnscaled(batch, 0.96f, buttonX[0] + 0.0f, buttonY[0] + 6.3999996f, true);
        } else {
            Assets.timedLabel.drawUnscaled(batch, 1.0f, buttonX[0] + 0.0f, buttonY[0] + 6.3999996f, true);
        }

        if (selectedRow == 11) {
            Assets.movesLabel.drawUnscaled(batch, 0.96f, buttonX[1] + 0.0f, buttonY[1] + 6.3999996f, true);
        } else {
            Assets.movesLabel.drawUnscaled(batch, 1.0f, buttonX[1] + 0.0f, buttonY[1] + 6.3999996f, true);
        }


        if (selectedRow == 12) {
            Assets.infiniteLabel.drawUnscaled(batch, 0.96f, buttonX[2] + 0.0f, buttonY[2] + 6.3999996f, true);
        } else {
            Assets.infiniteLabel.drawUnscaled(batch, 1.0f, buttonX[2] + 0.0f, buttonY[2] + 6.3999996f, true);
        }

        drawDayNightButton();
        batch.end();
    }

    @Override
    public void hide() {
        // Writes out GamePrefs, including the day/night flag this screen can toggle.
        savePreferences();
    }

    @Override
    public void pause() {
        savePreferences();
    }

    @Override
    public void render(float deltaTime) {
        updateLevelSelect();
        drawLevelSelect();
    }

    @Override
    public void resume() {
        // resetLevelSelect has already zeroed selectedRow, so the second assignment changes
        // nothing.
        resetLevelSelect();
        selectedRow = 0;
    }

    @Override
    public void show() {
        resetLevelSelect();
    }
}
