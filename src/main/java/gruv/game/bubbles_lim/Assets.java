/*
 * Holds the game's textures, regions, sounds, font and localized labels as public static fields
 * that every screen reads directly, with no instance. Loading happens in two steps. loadLogoAssets
 * reads the logo texture straight from internal files and records whether the locale is Russian.
 * loadAssets later takes the atlases, font, bundle and sounds from the game's AssetManager and
 * cuts regions out of them by fixed pixel rectangles. Fields stay null until their loader has run,
 * so screens that read them in constructors must be created afterwards. updateScale keeps the
 * aspect factor used when drawing, and playSound gates sounds on the sound preference.
 */
package gruv.game.bubbles_lim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

public class Assets {

	/**
	 * Builds a Texture directly from an internal file instead of through the AssetManager, so the
	 * texture is not tracked by it. A missing file makes the constructor throw.
	 */
	public static Texture loadTexture (String file) {
		
		return new Texture(Gdx.files.internal(file));
	}
	
	/**
	 * Most regions come as a plain and an Alt pair. In ExitConfirmScreen the plain one is drawn
	 * when GamePrefs.dayMode is set and the Alt one otherwise.
	 */
	public static TextureRegion sliderKnob, sliderKnobAlt, sliderTrack, sliderTrackAlt;
	public static TextureRegion wideButton, wideButtonAlt;
	public static TextureRegion wideBanner, wideBannerAlt;
	public static TextureRegion smallButton, smallButtonAlt, mediumButton, mediumButtonAlt;
	public static TextureRegion largePanel, largePanelAlt, largeButton, largeButtonAlt;
	public static TextureRegion labelPanel, labelPanelAlt, squareTileA, squareTileB;
	public static TextureRegion confirmPanel, confirmPanelAlt;
	public static TextureRegion banner720, banner720Alt;
	
	/**
	 * Filled from the AssetManager in loadAssets; null before that, and playSound would then fail
	 * when sound is enabled.
	 */
	public static Sound clickSound, gameOverSound;
	
	/**
	 * Loaded by loadLogoAssets with loadTexture, outside the AssetManager.
	 */
	public static Texture logoTexture = null;
	public static TextureRegion logoRegion = null;
	public static TextureRegion pixelRegion = null;
	/**
	 * BubblesGame.create calls this before the LoadingScreen is set, so the logo regions and the
	 * language flag exist before any screen is constructed.
	 */
	public static void loadLogoAssets () {
		
		logoTexture = loadTexture("image/logo.png");
		// TextureRegion coordinates are pixels from the texture's top-left, so this takes the
		// top-left 512x512 block.
		logoRegion = new TextureRegion(logoTexture, 0, 0, 512, 512);
		// A 2x2 region of the same texture, so it is valid only as long as logoTexture is.
		pixelRegion = new TextureRegion(logoTexture, 264, 92, 2, 2);
		
		// Only the language code is compared, so any Russian locale, whatever its country, sets
		// the flag. The default locale is read at the time of this call.
		if (Locale.getDefault().getLanguage().equals("ru"))
			isRussian = true;
		else 
			isRussian = false;
	}
	
	/**
	 * Filled in loadAssets via loadTexture, again outside the AssetManager.
	 */
	public static Texture logo2Texture = null;
	public static TextureRegion logo2Region = null;
	
	public static Texture atlasMain, atlasSecondary;
	public static TextureRegion topBar, soundOnButton, soundOnButtonAlt, soundOffButton, soundOffButtonAlt;
	public static TextureRegion soundOnCard, soundOnCardAlt, soundOffCard, soundOffCardAlt;
	/**
	 * Ten equal cells cut from one atlas row; index i is the i-th cell from the left.
	 */
	public static TextureRegion[] digitFrames;
	public static TextureRegion backIcon, backIconAlt;
	public static TextureRegion helpIcon, helpIconAlt, undoIcon, undoIconAlt, dayNightIcon, dayNightIconAlt, newGameIcon, newGameIconAlt;
	public static TextureRegion bubbleIcon, jokerIcon;
	/**
	 * Built in loadAssets from eight 200x200 atlas cells.
	 */
	public static Animation<TextureRegion> splashAnimation = null;
	
	public static Sound hitSound;

	public static BitmapFont font = null;
		
	/**
	 * Filled in loadAssets; every label text except xLabel and the digit labels comes from it.
	 */
	protected static I18NBundle bundle = null;
	
	/**
	 * All labels below share the single font and are null until loadAssets builds them.
	 */
	public static ToggleFontLabel confirmExitLabel1 = null;
	public static ToggleFontLabel confirmExitLabel2 = null;
	public static ToggleFontLabel yesLabel = null;
	public static ToggleFontLabel noLabel = null;
	public static ToggleFontLabel playLabel = null;
	public static ToggleFontLabel scoresLabel = null;
	public static ToggleFontLabel settingsLabel = null;	
	public static ToggleFontLabel helpLabel = null;
	public static ToggleFontLabel aboutLabel = null;
	public static ToggleFontLabel aboutLabelAlt = null;
	public static ToggleFontLabel exitLabel = null;
	
	public static ToggleFontLabel versionLabel = null;
	public static ToggleFontLabel creatorLabel = null;
	public static ToggleFontLabel mailLabel = null;
	public static ToggleFontLabel urlLabel = null;
	public static ToggleFontLabel siteLabel = null;

	public static ToggleFontLabel clearLabel = null;
	public static ToggleFontLabel ballSpeedLabel = null;

	public static ToggleFontLabel scoreLabel = null;
	public static ToggleFontLabel gameOverLabel = null;
	public static ToggleFontLabel tryAgainLabel = null;
	
	public static ToggleFontLabel newGameLabel = null;
	public static ToggleFontLabel resumeLabel = null;
	public static ToggleFontLabel quitLabel = null;
	public static ToggleFontLabel mainMenuLabel = null;
	public static ToggleFontLabel cancelLabel = null;
	public static ToggleFontLabel deleteHistoryLabel = null;
	public static ToggleFontLabel confirmDeleteLabel = null;
	
	public static ToggleFontLabel jockerLabel = null;
	public static ToggleFontLabel noJockerLabel = null;
	public static ToggleFontLabel soundLabel = null;
	public static ToggleFontLabel fieldSizeLabel = null;
	public static ToggleFontLabel ballsNumberLabel = null;
	public static ToggleFontLabel xLabel = null;
	public static ToggleFontLabel timedLabel = null;
	public static ToggleFontLabel movesLabel = null;
	public static ToggleFontLabel infiniteLabel = null;
	public static ToggleFontLabel timerLabel = null;
	public static ToggleFontLabel movesGameLabel = null;
	public static ToggleFontLabel bestScoreLabel = null;
	
	/**
	 * Two separate sets of ten label objects whose texts are "0" to "9", so the index equals the
	 * digit shown.
	 */
	public static ToggleFontLabel[] digitLabelsA = null;
	public static ToggleFontLabel[] digitLabelsB = null;
	
	public static Texture backgroundTexture = null;
	/**
	 * The Alt background is the right half of bg.jpg; the plain one is the left half.
	 */
	public static TextureRegion backgroundRegionAlt = null;
	public static TextureRegion backgroundRegion = null;
	public static TextureRegion dotRegion = null;
	
	/**
	 * Stays false until loadLogoAssets runs.
	 */
	public static boolean isRussian = false;
	/**
	 * The default of 1.0 is the value updateScale gives for a 9:16 portrait screen, so drawing
	 * before the first resize behaves as on that shape.
	 */
	public static float scaleFactor = 1.0f;
	
	/**
	 * Divides the 16:9 ratio by the screen's height-to-width ratio. Example: 720x1280 gives
	 * 1280/720 = 1.7777778 and a factor of 1.0, while 1080x2400 gives 2.2222 and 0.8, so taller
	 * screens get a smaller factor. Float division never throws: a width of 0 makes the ratio
	 * infinite and the factor 0.
	 */
	public static void updateScale(int width, int height) {
				
		scaleFactor = 1.7777778f / ((float) height / (float) width);
	}
	
	/**
	 * Reads GamePrefs.soundEnabled on every call, so a toggle in settings takes effect on the next
	 * sound. Sounds always play at full volume, and the returned sound id is ignored.
	 */
	public static void playSound (Sound sound) {
		 
		if (GamePrefs.soundEnabled)
			  sound.play(1.0f);		     
	}
		
	/**
	 * Every path fetched from game.assets must already have finished loading, because
	 * AssetManager.get throws for assets that are not loaded. BubblesGame.platform must also be
	 * set, since versionLabel calls getVersion on it.
	 */
	public static void loadAssets(BubblesGame game) {
		
		// Loaded directly rather than from game.assets, so it needs no entry in the loading queue.
		logo2Texture = loadTexture("image/logo2.png");
		logo2Region = new TextureRegion(logo2Texture, 0, 0, 512, 512);
		
		backgroundTexture = game.assets.get("image/bg.jpg", Texture.class);
		// The day and night backgrounds sit side by side at 576x1024 each. Drawn at 720x1280 that
		// is a 1.25 scale with the same 9:16 shape.
		backgroundRegionAlt = new TextureRegion(backgroundTexture, 576, 0, 576, 1024);
		backgroundRegion = new TextureRegion(backgroundTexture, 0, 0, 576, 1024);
		
		// All regions below are fixed pixel rectangles, so changing the atlas image layout means
		// updating these coordinates.
		atlasMain = game.assets.get("image/atlas1.png", Texture.class);
		// A 16x16 cell at (150,5) of the main atlas.
		dotRegion = new TextureRegion(atlasMain, 150, 5, 16, 16);
		// 720 pixels wide, the full width of the 720x1280 layout that screens draw into.
		topBar = new TextureRegion(atlasMain, 4, 4, 720, 98);
		// Here the plain and Alt icons share x and differ only in y (1220 vs 591, 629 rows apart).
		// Most pairs below keep the same 629-row gap, some with different x.
		soundOnButton = new TextureRegion(atlasMain, 751, 1220, 100, 99);
		soundOnButtonAlt = new TextureRegion(atlasMain, 751, 591, 100, 99);
		soundOffButton = new TextureRegion(atlasMain, 647, 1220, 100, 99);
		soundOffButtonAlt = new TextureRegion(atlasMain, 647, 591, 100, 99);
		soundOnCard = new TextureRegion(atlasMain, 475, 1220, 168, 140);
		soundOnCardAlt = new TextureRegion(atlasMain, 475, 591, 168, 140);
		soundOffCard = new TextureRegion(atlasMain, 303, 1220, 168, 140);
		soundOffCardAlt = new TextureRegion(atlasMain, 303, 591, 168, 140);
		backIcon = new TextureRegion(atlasMain, 855, 1220, 100, 99);
		backIconAlt = new TextureRegion(atlasMain, 855, 591, 100, 99);		
		helpIcon = new TextureRegion(atlasMain, 826, 900, 100, 99);
		helpIconAlt = new TextureRegion(atlasMain, 826, 271, 100, 99);
		undoIcon = new TextureRegion(atlasMain, 4, 1364, 100, 99);
		undoIconAlt = new TextureRegion(atlasMain, 4, 735, 100, 99);
		dayNightIcon = new TextureRegion(atlasMain, 718, 735, 100, 99);
		dayNightIconAlt = new TextureRegion(atlasMain, 586, 106, 100, 99);
		newGameIcon = new TextureRegion(atlasMain, 4, 1096, 100, 99);
		newGameIconAlt = new TextureRegion(atlasMain, 4, 467, 100, 99);
		sliderKnob = new TextureRegion(atlasMain, 108, 735, 24, 50);
		sliderKnobAlt = new TextureRegion(atlasMain, 818, 4, 24, 50);
		sliderTrack = new TextureRegion(atlasMain, 4, 900, 400, 6);
		sliderTrackAlt = new TextureRegion(atlasMain, 4, 271, 400, 6);
		largeButton = new TextureRegion(atlasMain, 136, 735, 415, 160);
		largeButtonAlt = new TextureRegion(atlasMain, 4, 106, 415, 160);
		labelPanel = new TextureRegion(atlasMain, 4, 354, 200, 62);
		labelPanelAlt = new TextureRegion(atlasMain, 4, 285, 200, 62);
		squareTileA = new TextureRegion(atlasMain, 555, 735, 159, 161);
		squareTileB = new TextureRegion(atlasMain, 423, 106, 159, 161);
		
		// The loop steps x by the 30-pixel cell width along row 526. Cell 0 starts at x=4 and cell
		// 9 at 4+9*30 = 274, so the row spans x 4 to 304.
		digitFrames = new TextureRegion[10];
		int xx = 4;

		for (int l = 0; l < digitFrames.length; l++) {
				
			digitFrames[l] = new TextureRegion(atlasMain, xx, 526, 30, 31);
			xx += 30;
		}		
		
		largePanel = new TextureRegion(atlasMain, 408, 900, 414, 192);
		largePanelAlt = new TextureRegion(atlasMain, 408, 271, 414, 192);
		wideButton = new TextureRegion(atlasMain, 108, 1096, 308, 120);
		wideButtonAlt = new TextureRegion(atlasMain, 108, 467, 308, 120);
		wideBanner = new TextureRegion(atlasMain, 420, 1096, 566, 120);
		wideBannerAlt = new TextureRegion(atlasMain, 420, 467, 566, 120);
		smallButton = new TextureRegion(atlasMain, 4, 1220, 109, 102);
		smallButtonAlt = new TextureRegion(atlasMain, 4, 591, 109, 102);
		mediumButton = new TextureRegion(atlasMain, 117, 1220, 182, 102);
		mediumButtonAlt = new TextureRegion(atlasMain, 117, 591, 182, 102);
		bubbleIcon = new TextureRegion(atlasMain, 850, 4, 86, 85);
		jokerIcon = new TextureRegion(atlasMain, 728, 4, 86, 86);
		
		// Array order is playback order: four cells along row 1364, then four along row 1568, each
		// with an explicit x offset.
		TextureRegion[] frames = new TextureRegion[8];	
		frames[0] = new TextureRegion(atlasMain, 108, 1364, 200, 200);
		frames[1] = new TextureRegion(atlasMain, 308, 1364, 200, 200);
		frames[2] = new TextureRegion(atlasMain, 508, 1364, 200, 200);
		frames[3] = new TextureRegion(atlasMain, 708, 1364, 200, 200);
		frames[4] = new TextureRegion(atlasMain, 4, 1568, 200, 200);
		frames[5] = new TextureRegion(atlasMain, 204, 1568, 200, 200);
		frames[6] = new TextureRegion(atlasMain, 604, 1568, 200, 200);
		frames[7] = new TextureRegion(atlasMain, 804, 1568, 200, 200);
		
		// Each key frame lasts 60 units of the state time later passed to getKeyFrame.
		splashAnimation = new Animation<TextureRegion>(60f, frames);
		
		// Loaded as a JPEG, so regions cut from it carry no transparency.
		atlasSecondary = game.assets.get("image/atlas2.jpg", Texture.class);
		// Panels are stacked vertically, each 870 high: the Alt one at y 0 and the plain one at y
		// 870. The two 154-high banners follow at 1740 and 1740+154 = 1894.
		confirmPanel = new TextureRegion(atlasSecondary, 0, 870, 542, 870);
		confirmPanelAlt = new TextureRegion(atlasSecondary, 0, 0, 542, 870);
		banner720 = new TextureRegion(atlasSecondary, 0, 1740, 720, 154);
		banner720Alt = new TextureRegion(atlasSecondary, 0, 1894, 720, 154);
		
		// One font shared by every label; the labels keep referring to it, so it must stay loaded
		// while they are drawn.
		font = game.assets.get("fonts/font.fnt", BitmapFont.class);
		
		// I18NBundle.get throws MissingResourceException for a key the bundle lacks, so each key
		// used below must exist in every language file.
		bundle = game.assets.get("bundle/MyBundle", I18NBundle.class);
		
		// Every label in this method receives the same eight color values. Changing the palette
		// therefore means editing each setColors call.
		confirmExitLabel1 = new ToggleFontLabel(font, bundle.get("confirmExit1"));
		confirmExitLabel1.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		confirmExitLabel2 = new ToggleFontLabel(font, bundle.get("confirmExit2"));
		confirmExitLabel2.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		yesLabel = new ToggleFontLabel(font, bundle.get("yesString"));
		yesLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		noLabel = new ToggleFontLabel(font, bundle.get("noString"));
		noLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		aboutLabel = new ToggleFontLabel(font, bundle.get("about"));
		aboutLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		// A second, separate label object with the same "about" text as aboutLabel.
		aboutLabelAlt = new ToggleFontLabel(font, bundle.get("about"));
		aboutLabelAlt.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		playLabel = new ToggleFontLabel(font, bundle.get("play"));
		playLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		scoresLabel = new ToggleFontLabel(font, bundle.get("scores"));
		scoresLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		settingsLabel = new ToggleFontLabel(font, bundle.get("settings"));
		settingsLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		helpLabel = new ToggleFontLabel(font, bundle.get("help"));
		helpLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		exitLabel = new ToggleFontLabel(font, bundle.get("exitStr"));
		exitLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		clearLabel = new ToggleFontLabel(font, bundle.get("clear"));
		clearLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		ballSpeedLabel = new ToggleFontLabel(font, bundle.get("ballSpeed"));
		ballSpeedLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		scoreLabel = new ToggleFontLabel(font, bundle.get("score"));
		scoreLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		gameOverLabel = new ToggleFontLabel(font, bundle.get("gameOver"));
		gameOverLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		tryAgainLabel = new ToggleFontLabel(font, bundle.get("tryAgain"));
		tryAgainLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		newGameLabel = new ToggleFontLabel(font, bundle.get("newGame"));
		newGameLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		resumeLabel = new ToggleFontLabel(font, bundle.get("resumeGame"));
		resumeLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		quitLabel = new ToggleFontLabel(font, bundle.get("quitGame"));
		quitLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		mainMenuLabel = new ToggleFontLabel(font, bundle.get("mainMenu"));
		mainMenuLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		cancelLabel = new ToggleFontLabel(font, bundle.get("cancel"));
		cancelLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		deleteHistoryLabel = new ToggleFontLabel(font, bundle.get("deleteHistory"));
		deleteHistoryLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		confirmDeleteLabel = new ToggleFontLabel(font, bundle.get("confirmDeleteInfo"));
		confirmDeleteLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		jockerLabel = new ToggleFontLabel(font, bundle.get("jocker"));
		jockerLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		noJockerLabel = new ToggleFontLabel(font, bundle.get("noJocker"));
		noJockerLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		soundLabel = new ToggleFontLabel(font, bundle.get("sound"));
		soundLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		fieldSizeLabel = new ToggleFontLabel(font, bundle.get("fieldSize"));
		fieldSizeLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		ballsNumberLabel = new ToggleFontLabel(font, bundle.get("ballsNumber"));
		ballsNumberLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		// A literal rather than a bundle key, so this text is the same in every language.
		xLabel = new ToggleFontLabel(font, "x");
		xLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		timedLabel = new ToggleFontLabel(font, bundle.get("timed"));
		timedLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		movesLabel = new ToggleFontLabel(font, bundle.get("moves"));
		movesLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		infiniteLabel = new ToggleFontLabel(font, bundle.get("infinite"));
		infiniteLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		timerLabel = new ToggleFontLabel(font, bundle.get("timer"));
		timerLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		movesGameLabel = new ToggleFontLabel(font, bundle.get("movesGame"));
		movesGameLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		bestScoreLabel = new ToggleFontLabel(font, bundle.get("bestScore"));
		bestScoreLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);

		// Joins the localized prefix with the platform's version string directly, with no
		// separator added here.
		versionLabel = new ToggleFontLabel(font, bundle.get("version") + BubblesGame.platform.getVersion());
		versionLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		creatorLabel = new ToggleFontLabel(font, bundle.get("creator"));
		creatorLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		mailLabel = new ToggleFontLabel(font, bundle.get("mail"));
		mailLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		urlLabel = new ToggleFontLabel(font, bundle.get("url"));
		urlLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		siteLabel = new ToggleFontLabel(font, bundle.get("site"));
		siteLabel.setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		
		// Both digit arrays are filled the same way: label a gets the text String.valueOf(a) and
		// the shared colors.
		digitLabelsA = new ToggleFontLabel[10];
		
		for (int a = 0; a < digitLabelsA.length; a++) {
			
			digitLabelsA[a] = new ToggleFontLabel(font, String.valueOf(a));
			digitLabelsA[a].setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		}
		
		digitLabelsB = new ToggleFontLabel[10];
		
		for (int a = 0; a < digitLabelsB.length; a++) {
			
			digitLabelsB[a] = new ToggleFontLabel(font, String.valueOf(a));
			digitLabelsB[a].setColors(0.196078431f, 0.086274509f, 0.058823529f, 1.0f, 0.886274509f, 0.886274509f, 0.925490196f, 1.0f);
		}
		
		// These sound paths must be in the AssetManager queue as well, or get throws here after
		// all the labels have been built.
		clickSound = game.assets.get("sound/click_sound.mp3", Sound.class);
		gameOverSound = game.assets.get("sound/game_over.mp3", Sound.class);
		hitSound = game.assets.get("sound/udar3.mp3", Sound.class);
	}
}
