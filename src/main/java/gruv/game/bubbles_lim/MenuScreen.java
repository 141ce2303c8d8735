/*
 * Draws and runs the settings screen: board size, colour count, jokers on or off, ball speed,
 * sound and day or night textures, all kept in GamePrefs. Each frame, render calls update, which
 * reads the inherited touchState (1 with a press position, 2 with a drag position, 3 on release),
 * and then draw, which uses menuState and GamePrefs to pick textures and sizes. Choice buttons
 * write GamePrefs on press, while back, sound and day-night act on release. show and resume reload
 * preferences and move the knob to match; hide and pause save them.
 */
package gruv.game.bubbles_lim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;

public class MenuScreen extends BaseScreen {

    /**
     * BubbleGrid takes its column and row counts from these arrays at GamePrefs.fieldSizeIndex,
     * and draw shows both numbers around an x label.
     */
    public static final int[] fieldRows = new int[]{7, 10, 12};
    public static final int[] fieldCols = new int[]{7, 10, 12};
    /**
     * Centre x of each size button.
     */
    private static final float[] fieldSizeX = new float[]{180.0F, 360.0F, 540.0F};
    
    /**
     * BubbleGrid reads the colour count at GamePrefs.ballsCountIndex and draws colours from 0 up
     * to that count minus one.
     */
    public static final int[] colorChoices = new int[]{3, 4, 5, 6, 8};
    /**
     * Centres 108 units apart, placed evenly around 360.
     */
    private static final float[] colorX = new float[]{144.0F, 252.0F, 360.0F, 467.99997F, 576.0F};

    /**
     * Knob x set by updateSliderValue from ballShowValue; because the field is static, every menu
     * instance shares it.
     */
    private static float sliderX = 360.0F;
    
    private Slider slider = null;
    /**
     * Set when a press lands on the knob and cleared on any release; drags move the knob only
     * while it is set.
     */
    private boolean sliderActive = false;
    
    /**
     * 0 means nothing is pressed. A press sets 1 for backBounds, 2 for soundBounds, 3 for
     * dayNightBounds, 4 for the joker button and 5 for the no-joker button, so draw shows that item
     * at 96%.
     */
    private int menuState = 0;
    
    private Rectangle backBounds;
    private Rectangle soundBounds;
    private Rectangle jokerBounds;
    private Rectangle noJokerBounds;
    private Rectangle[] fieldSizeBounds;
    private Rectangle[] colorBounds;
    private Rectangle dayNightBounds;


    public MenuScreen(BubblesGame __game) {
        game = __game;
        
        // Each 97.92 box is centred where draw puts its icon: 30.24 + 48.96 = 79.2 and 21.44 +
        // 48.96 = 70.4 for back, and soundBounds is centred on (360, 128), where the sound card is
        // drawn.
        backBounds = new Rectangle(30.239994F, 21.439999F, 97.920006F, 97.920006F);
        soundBounds = new Rectangle(164.15999F, -67.84001F, 391.68002F, 391.68002F);
        // The joker boxes take the wide button's region size and are centred on (180, 1088) and
        // (540, 1088), where draw centres the buttons.
        jokerBounds = new Rectangle(180.0F - Assets.wideButton.getRegionWidth() * 0.5F, 1088.0F - Assets.wideButton.getRegionHeight() * 0.5F, Assets.wideButton.getRegionWidth(), Assets.wideButton.getRegionHeight());
        noJokerBounds = new Rectangle(540.0F - Assets.wideButton.getRegionWidth() * 0.5F, 1088.0F - Assets.wideButton.getRegionHeight() * 0.5F, Assets.wideButton.getRegionWidth(), Assets.wideButton.getRegionHeight());
        
        fieldSizeBounds = new Rectangle[3];
        
        for (int index = 0; index < 3; ++index) {
            // 48.96 is half of 97.92, so each box is centred on fieldSizeX.
            fieldSizeBounds[index] = new Rectangle(fieldSizeX[index] - 48.960003F, 840.63995F, 97.920006F, 97.920006F);
        }
        
        colorBounds = new Rectangle[5];
        
        for (int index = 0; index < 5; ++index){
            // The same boxes, centred on colorX at y 665.6.
            colorBounds[index] = new Rectangle(colorX[index] - 48.960003F, 616.63995F, 97.920006F, 97.920006F);
        }
        
        // Centred on (640.8, 70.4), where drawDayNightIcon draws.
        dayNightBounds = new Rectangle(591.83997F, 21.439999F, 97.920006F, 97.920006F);
        
      
        // Must run before the Slider is built, since it sets sliderX from the stored
        // ballShowValue.
        updateSliderValue();
        
        slider = new Slider(sliderX, 384.0F, Assets.sliderKnob.getRegionWidth() * 2, Assets.sliderKnob.getRegionHeight() * 2);
        
        // Writes ballShowValue back from the knob position, cut to an int.
        updateSettingsFromSlider();
        
        sliderActive = false;
        menuState = 0;
    }

    private void moveSlider(float targetX) {
        // The track runs from 158.4 to 561.6, 403.2 wide and centred on 360; targets outside it
        // are clamped to its ends before ballShowValue is updated.
        float leftBound = 158.4F;
        float rightBound = 561.6F;
        
        if (targetX < leftBound) {
            targetX = leftBound;
        }
        
        if (targetX > rightBound) {
            targetX = rightBound;
        }
        
        slider.moveTo(targetX, 384.0F);
        updateSettingsFromSlider();
    }
    
    private void updateSliderValue() {
        float range = 403.19998F;
        // Inverse of updateSettingsFromSlider: 0 puts the knob at 158.4, 50 at 360 and 100 at
        // 561.6.
        float offset = GamePrefs.ballShowValue * range / 100.0F;
        sliderX = 158.4F + offset;
    }
    
    private void updateSettingsFromSlider() {
        float range = 403.19998F;
        // A knob at 260 gives (260 − 158.4) × 100 / 403.2 ≈ 25.2, and the int cast stores 25; the
        // clamps below keep the value within 0 to 100.
        float value = (slider.knobPos.x - 158.4F) * 100.0F / range;
        GamePrefs.ballShowValue = (int) value;
        
        if (GamePrefs.ballShowValue < 0) {
            GamePrefs.ballShowValue = 0;
        }
        
        if (GamePrefs.ballShowValue > 100) {
            GamePrefs.ballShowValue = 100;
        }
    }
    
    private void drawDayNightIcon() {
        // The icon texture follows dayMode; menuState 3 comes from a press on dayNightBounds and
        // clears on the next release.
        if (menuState == 3) {
            if (GamePrefs.dayMode) {
                batch.drawRegionScaled(Assets.dayNightIcon, 640.8F, 70.4F, 0.96F);
            } else {
                batch.drawRegionScaled(Assets.dayNightIconAlt, 640.8F, 70.4F, 0.96F);
            }
        } else {
            if (GamePrefs.dayMode) {
                batch.drawRegion(Assets.dayNightIcon, 640.8F, 70.4F);
            } else {
                batch.drawRegion(Assets.dayNightIconAlt, 640.8F, 70.4F);
            }
        }
    }
    
    private void savePreferences() {
        GamePrefs.save();
    }
    
    private void resetMenu() {
        // Reloads GamePrefs and then moves the knob to the loaded ballShowValue; sliderX has to be
        // updated before moveTo uses it.
        menuState = 0;
        GamePrefs.load();
        sliderActive = false;
        updateSliderValue();
        slider.moveTo(sliderX, 384.0F);
    }

    public void update() {
        // On a press the first matching item wins and the method returns, so a press reaches only
        // one item. Back, sound and day-night only set menuState here to show the pressed look,
        // and their actions wait for the release.
        if (touchState == 1) {
            if (isTouchDownIn(backBounds)) {
                menuState = 1;
                return;
            }
            
            if (isTouchDownIn(soundBounds)) {
                menuState = 2;
                return;
            }
            
            // Joker choices take effect on the press itself, unlike back, sound and day-night.
            if (isTouchDownIn(jokerBounds)) {
                menuState = 4;
                Assets.playSound(Assets.clickSound);
                GamePrefs.useJokerBall = true;
                resetTouch();
                return;
            }
            
            if (isTouchDownIn(noJokerBounds)) {
                menuState = 5;
                Assets.playSound(Assets.clickSound);
                GamePrefs.useJokerBall = false;
                resetTouch();
                return;
            }
            
            // Size and colour store only an index; the BubbleGrid constructor reads it when the
            // next board is built.
            for (int i = 0; i < 3; ++i) {
                if (isTouchDownIn(fieldSizeBounds[i])) {
                    Assets.playSound(Assets.clickSound);
                    GamePrefs.fieldSizeIndex = i;
                    resetTouch();
                    return;
                }
            }
            
            for (int i = 0; i < 5; ++i) {
                if (isTouchDownIn(colorBounds[i])) {
                    Assets.playSound(Assets.clickSound);
                    GamePrefs.ballsCountIndex = i;
                    resetTouch();
                    return;
                }
            }
            
            if (isTouchDownIn(dayNightBounds)) {
                menuState = 3;
                return;
            }
        }
        
        // Any release first clears the pressed look, then acts only if it lands inside the item.
        if (touchState == 3) {
            menuState = 0;
            
            if (isTapInside(backBounds)) {
                Assets.playSound(Assets.clickSound);
                resetTouch();
                game.changeScreen(new GameScreen(game), 1, 3);
                return;
            }
            
            if (isTapInside(soundBounds)) {
                Assets.playSound(Assets.clickSound);
                resetTouch();
                GamePrefs.soundEnabled = !GamePrefs.soundEnabled;
                return;
            }
            
            if (isTapInside(dayNightBounds)) {
                Assets.playSound(Assets.clickSound);
                resetTouch();
                GamePrefs.dayMode = !GamePrefs.dayMode;
                return;
            }
        }
        
        // The slider is checked after the buttons, so a press they handled has already returned; a
        // press on the knob moves it to the touch x and arms dragging.
        if (touchState == 1 && isTouchDownIn(slider.knobBounds)) {
            Assets.playSound(Assets.clickSound);
            moveSlider(touchDownPos.x);
            sliderActive = true;
            resetTouch();
        } else {
            // While dragging is armed, each drag frame moves the knob to the drag x, clamped by
            // moveSlider; a release that no item took disarms it.
            if (touchState == 2 && sliderActive) {
                moveSlider(dragPos.x);
            }
            
            if (touchState == 3) {
                sliderActive = false;
                resetTouch();
            }
        }
    }
    
    
    @Override
    public boolean onKey(int keycode) {
        // BACK leaves the menu the same way the backBounds tap does.
        if (keycode == Input.Keys.BACK) {
            game.changeScreen(new GameScreen(game), 1, 3);
            return true;
        }
        return false;
    }

    public void draw() {
        Gdx.gl.glClearColor(1.0F, 0.0F, 0.0F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // Blending is off for the opaque background and on again for everything drawn after it.
        batch.disableBlending();
        
        if (GamePrefs.dayMode) {
            batch.draw(Assets.backgroundRegion, 0.0F, 0.0F, 720.0F, 1280.0F);
        } else {
            batch.draw(Assets.backgroundRegionAlt, 0.0F, 0.0F, 720.0F, 1280.0F);
        }
        
        batch.enableBlending();
        
        // The joker button is drawn at 30% alpha when jokers are off and the no-joker button when
        // they are on, so only the current choice is at full alpha; the colour goes back to white
        // after each.
        if (!GamePrefs.useJokerBall) {
            batch.setColor(1.0F, 1.0F, 1.0F, 0.3F);
        }
        
        // A pressed button, menuState 4 or 5, is drawn at 96% of its region size.
        if (menuState == 4) {
            if (GamePrefs.dayMode) {
                batch.drawRegionSized(Assets.wideButton, 180.0F, 1088.0F, Assets.wideButton.getRegionWidth() * 0.96F, Assets.wideButton.getRegionHeight() * 0.96F);
            } else {
                batch.drawRegionSized(Assets.wideButtonAlt, 180.0F, 1088.0F, Assets.wideButtonAlt.getRegionWidth() * 0.96F, Assets.wideButtonAlt.getRegionHeight() * 0.96F);
            }
        } else {
            if (GamePrefs.dayMode) {
                batch.drawRegionCentered(Assets.wideButton, 180.0F, 1088.0F);
            } else {
                batch.drawRegionCentered(Assets.wideButtonAlt, 180.0F, 1088.0F);
            }
        }
        
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        
        if (GamePrefs.useJokerBall) {
            batch.setColor(1.0F, 1.0F, 1.0F, 0.3F);
        }
        
        if (menuState == 5) {
            if (GamePrefs.dayMode) {
                batch.drawRegionSized(Assets.wideButton, 540.0F, 1088.0F, Assets.wideButton.getRegionWidth() * 0.96F, Assets.wideButton.getRegionHeight() * 0.96F);
            } else {
                batch.drawRegionSized(Assets.wideButtonAlt, 540.0F, 1088.0F, Assets.wideButtonAlt.getRegionWidth() * 0.96F, Assets.wideButtonAlt.getRegionHeight() * 0.96F);
            }
        } else {
            if (GamePrefs.dayMode) {
                batch.drawRegionCentered(Assets.wideButton, 540.0F, 1088.0F);
            } else {
                batch.drawRegionCentered(Assets.wideButtonAlt, 540.0F, 1088.0F);
            }
        }
        
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        
        // Labels shrink the same way when pressed: 0.6912 is 0.72 × 0.96.
        if (menuState == 4) {
            Assets.jockerLabel.drawUnscaled(batch, 0.6912F, 180.0F, 1088.0F, true);
        } else {
            Assets.jockerLabel.drawUnscaled(batch, 0.72F, 180.0F, 1088.0F, true);
        }
        
        if (menuState == 5) {
            Assets.noJockerLabel.drawUnscaled(batch, 0.6912F, 540.0F, 1088.0F, true);
        } else {
            Assets.noJockerLabel.drawUnscaled(batch, 0.72F, 540.0F, 1088.0F, true);
        }
        
        // The back icon is drawn at 96% while menuState is 1.
        if (menuState == 1) {
            if (GamePrefs.dayMode) {
                batch.drawRegionScaled(Assets.backIcon, 79.2F, 70.4F, 0.96F);
            } else {
                batch.drawRegionScaled(Assets.backIconAlt, 79.2F, 70.4F, 0.96F);
            }
        } else {
            if (GamePrefs.dayMode) {
                batch.drawRegion(Assets.backIcon, 79.2F, 70.4F);
            } else {
                batch.drawRegion(Assets.backIconAlt, 79.2F, 70.4F);
            }
        }
        
        Assets.fieldSizeLabel.drawUnscaled(batch, 1.0F, 360.0F, 985.6F, false);
        
        if (GamePrefs.dayMode) {
            batch.drawRegionCentered(Assets.wideBanner, 360.0F, 889.6F);
        } else {
            batch.drawRegionCentered(Assets.wideBannerAlt, 360.0F, 889.6F);
        }
        
        // Only the selected size gets a highlight behind it; each option's two numbers sit 36
        // units either side of its centre.
        for (int i = 0; i < 3; ++i) {
            if (GamePrefs.dayMode) {
                if (i == GamePrefs.fieldSizeIndex) {
                    batch.drawRegionCentered(Assets.mediumButton, fieldSizeX[i], 889.6F);
                }
            } else {
                if (i == GamePrefs.fieldSizeIndex) {
                    batch.drawRegionCentered(Assets.mediumButtonAlt, fieldSizeX[i], 889.6F);
                }
            }
            
            batch.drawNumber(fieldSizeX[i] - 36.0F, 889.6F, 1.0F, fieldRows[i]);
            Assets.xLabel.drawUnscaled(batch, 1.0F, fieldSizeX[i], 889.6F, true);
            batch.drawNumber(fieldSizeX[i] + 36.0F, 889.6F, 1.0F, fieldCols[i]);
        }
        
        Assets.ballsNumberLabel.drawUnscaled(batch, 1.0F, 360.0F, 768.0F, false);
        
        if (GamePrefs.dayMode) {
            batch.drawRegionCentered(Assets.wideBanner, 360.0F, 665.6F);
        } else {
            batch.drawRegionCentered(Assets.wideBannerAlt, 360.0F, 665.6F);
        }
        
        // Only the selected colour count gets a highlight; the number is centred on colorX.
        for (int i = 0; i < 5; ++i) {
            if (GamePrefs.dayMode) {
                if (i == GamePrefs.ballsCountIndex) {
                    batch.drawRegionCentered(Assets.smallButton, colorX[i], 665.6F);
                }
            } else {
                if (i == GamePrefs.ballsCountIndex) {
                    batch.drawRegionCentered(Assets.smallButtonAlt, colorX[i], 665.6F);
                }
            }
            
            batch.drawNumber(colorX[i], 665.6F, 1.0F, colorChoices[i]);
        }
        
        Assets.ballSpeedLabel.drawUnscaled(batch, 1.0F, 360.0F, 524.8F, false);
        // Shows ballShowValue as stored, 0 to 100.
        batch.drawNumber(360.0F, 460.80002F, 1.0F, GamePrefs.ballShowValue);
        
        if (GamePrefs.dayMode) {
            batch.drawRegionCentered(Assets.sliderTrack, 360.0F, 384.0F);
            // The knob is drawn at slider.knobPos.x, the same value updateSettingsFromSlider
            // reads.
            batch.drawRegionCentered(Assets.sliderKnob, slider.knobPos.x, 384.0F);
        } else {
            batch.drawRegionCentered(Assets.sliderTrackAlt, 360.0F, 384.0F);
            batch.drawRegionCentered(Assets.sliderKnobAlt, slider.knobPos.x, 384.0F);
        }
        
        Assets.soundLabel.drawUnscaled(batch, 1.0F, 360.0F, 268.8F, false);
        
        // The card shows the current sound setting at 96% while pressed; the toggle itself happens
        // on release in update.
        if (menuState == 2) {
            if (GamePrefs.soundEnabled) {
                if (GamePrefs.dayMode) {
                    batch.drawRegionScaled(Assets.soundOnCard, 360.0F, 128.0F, 0.96F);
                } else {
                    batch.drawRegionScaled(Assets.soundOnCardAlt, 360.0F, 128.0F, 0.96F);
                }
            } else {
                if (GamePrefs.dayMode) {
                    batch.drawRegionScaled(Assets.soundOffCard, 360.0F, 128.0F, 0.96F);
                } else {
                    batch.drawRegionScaled(Assets.soundOffCardAlt, 360.0F, 128.0F, 0.96F);
                }
            }
        } else {
            if (GamePrefs.soundEnabled) {
                if (GamePrefs.dayMode) {
                    batch.drawRegion(Assets.soundOnCard, 360.0F, 128.0F);
                } else {
                    batch.drawRegion(Assets.soundOnCardAlt, 360.0F, 128.0F);
                }
            } else {
                if (GamePrefs.dayMode) {
                    batch.drawRegion(Assets.soundOffCard, 360.0F, 128.0F);
                } else {
                    batch.drawRegion(Assets.soundOffCardAlt, 360.0F, 128.0F);
                }
            }
        }
        
        drawDayNightIcon();
        batch.end();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void hide() {
        // Settings are saved when the screen is hidden or the app pauses.
        savePreferences();
    }

    @Override
    public void pause() {
        savePreferences();
    }

    @Override
    public void render(float deltaTime) {
        // update runs before draw, so each frame draws the state its own input produced.
        update();
        draw();
    }

    @Override
    public void resume() {
        // Reloads preferences as show does and puts the knob back at the stored speed.
        resetMenu();
        menuState = 0;
    }

    @Override
    public void show() {
        resetMenu();
    }
}
