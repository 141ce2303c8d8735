/*
 * Loads the game's textures, font, text bundle and sounds through an AssetManager stored on the
 * game, showing a logo and a progress bar meanwhile. The constructor creates the manager and
 * queues every file, and each render call first advances loading by one step and then draws. When
 * loading completes, Assets is built from the manager once and the game moves to a new GameScreen.
 * It draws with its own camera and batch rather than the inherited ones.
 */
package gruv.game.bubbles_lim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.I18NBundle;

public class LoadingScreen extends BaseScreen {
	private BubblesGame game2 = null;
	private float progress = 0;
	private OrthographicCamera camera2;
	private DigitBatch batch2;

	public LoadingScreen(BubblesGame game){
		this.game2 = game;
		game2.assets = new AssetManager();
		queueAssets();

		camera2 = new OrthographicCamera(720, 1280);
		camera2.position.set(720/2, 1280/2, 0);

		batch2 = new DigitBatch();
	}

	private void queueAssets(){
		// fills the queue with resources to load
		TextureLoader.TextureParameter textureParam = new TextureLoader.TextureParameter();
		// Linear filtering with generated mipmaps, used for the textures and the font alike, keeps
		// them smooth when drawn at other sizes.
		textureParam.minFilter = Texture.TextureFilter.Linear;
		textureParam.magFilter = Texture.TextureFilter.Linear;
		textureParam.genMipMaps = true;

		BitmapFontLoader.BitmapFontParameter fontParam = new BitmapFontLoader.BitmapFontParameter();
		fontParam.minFilter = Texture.TextureFilter.Linear;
		fontParam.magFilter = Texture.TextureFilter.Linear;
		fontParam.genMipMaps = true;

		game2.assets.load("image/logo2.png", Texture.class, textureParam);
		game2.assets.load("image/bg.jpg", Texture.class, textureParam);
		game2.assets.load("image/atlas1.png", Texture.class, textureParam);
		game2.assets.load("image/atlas2.jpg", Texture.class, textureParam);
		game2.assets.load("fonts/font.fnt", BitmapFont.class, fontParam);
		game2.assets.load("bundle/MyBundle", I18NBundle.class);
		game2.assets.load("sound/click_sound.mp3", Sound.class);
		game2.assets.load("sound/game_over.mp3", Sound.class);
		game2.assets.load("sound/udar3.mp3", Sound.class);
	}

	private void drawLogo(){
		batch2.drawRegion(Assets.logoRegion, 720/2, 1280/2);
	}

    @Override
	public void render(float delta) {
		updateLoading(delta);
		drawLoading();
	}

    @Override
	public void resume() {
	}

    @Override
	public void pause() {
	}

    @Override
	public void hide() {
	}

    @Override
	public void show() {
	}

    @Override
	public void dispose() {
		// The AssetManager belongs to the game, so only this screen's batch is freed here.
		batch2.dispose();
	}
 
    public void drawLoading(){
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera2.update();
		batch2.setProjectionMatrix(camera2.combined);
		batch2.begin();
		batch2.enableBlending();

		drawLogo();
		// A bar at y 1024 grows with progress across the 720-wide view: at 0.5 it is 360 units
		// wide.
		batch2.draw(Assets.pixelRegion, 0, 1024, 720 * progress, 6.3999996f);

		batch2.end();
	}

	public void updateLoading(float deltaTime){
		if (game2.assets.update()) {
			// all resources fully loaded
			if (!BubblesGame.loaded) {
				Assets.loadAssets(game2);
				BubblesGame.loaded = true;
			}
			game2.changeScreen(new GameScreen(game2), 1, 0);
		}

		progress = game2.assets.getProgress();
	}
}
