package gruv.game.bubbles_lim;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper: runs the real BubblesGame on the test thread of a HeadlessApplication, with a GL that
 * reports its shaders compiled (the device's GL is not here), a 720x1280 screen, preferences in a
 * temporary home, and records of the platform calls, exits, opened URIs, sounds and drawn numbers.
 */
public class GameHarness {

	/** Platform calls, "exit", "open URI" and "sound name", in order. */
	public static final List<String> calls = new ArrayList<>();
	/** The digits drawn in the last frame, keyed by the number's "x,y". */
	public static final Map<String, StringBuilder> numbers = new LinkedHashMap<>();
	public static float delta = 1 / 60f;
	public static BubblesGame game;

	private static void startApp() throws Exception {
		if (Gdx.app != null) {
			return;
		}
		System.setProperty("user.home", Files.createTempDirectory("bubbles-home").toString());
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		new HeadlessApplication(new ApplicationAdapter() {}, config) {
			@Override
			public void exit() {
				calls.add("exit");
			}
		};
		Gdx.net = new HeadlessNet(config) {
			@Override
			public boolean openURI(String uri) {
				calls.add("open " + uri);
				return true;
			}
		};
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 720;
			}

			@Override
			public int getHeight() {
				return 1280;
			}

			@Override
			public float getDeltaTime() {
				return delta;
			}
		};
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = (Integer) args[1];
				((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			}
			Class<?> type = method.getReturnType();
			if (type == int.class) {
				return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
			}
			return type == boolean.class ? (Object) false : type == float.class ? (Object) 0f : type == String.class ? "" : null;
		});
	}

	/**
	 * A new game on empty preferences, created and rendered until the main menu opens.
	 */
	public static BubblesGame start() throws Exception {
		startApp();
		Gdx.app.getPreferences("MyPreferencesBubblesLim").clear();
		Gdx.app.getPreferences("MyPreferencesBubblesLim").flush();
		// What a new process starts with.
		BubbleGrid.pendingScore = 0;
		BubbleGrid.outcomeState = 0;
		delta = 1 / 60f;
		game = new BubblesGame(new AppPlatform() {
			public void initServices() { calls.add("initServices"); }
			public void showRating() { calls.add("showRating"); }
			public void onGameReady() { calls.add("onGameReady"); }
			public String getVersion() { return "9.9"; }
			public void exitApp() { calls.add("exitApp"); }
		});
		calls.clear();
		game.create();
		for (int i = 0; i < 20000 && !(game.getScreen() instanceof GameScreen); i++) {
			game.render();
			Thread.sleep(0, 100000);
		}
		for (int d = 0; d < 10; d++) {
			Assets.digitLabelsA[d] = new DigitLabel(d);
			Assets.digitLabelsB[d] = new DigitLabel(d);
		}
		Assets.clickSound = sound("click");
		Assets.hitSound = sound("hit");
		Assets.gameOverSound = sound("gameOver");
		return game;
	}

	private static Sound sound(String name) {
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class}, (proxy, method, args) -> {
			if (method.getName().equals("play")) {
				calls.add("sound " + name);
			}
			return method.getReturnType() == long.class ? (Object) 0L : null;
		});
	}

	/** Records each digit that DigitBatch draws instead of drawing it. */
	private static class DigitLabel extends ToggleFontLabel {
		final int digit;

		DigitLabel(int digit) {
			super(Assets.font, String.valueOf(digit));
			this.digit = digit;
		}

		@Override
		public void draw(Batch batch, float parentAlpha, float scale, float posx, float posy) {
			numbers.computeIfAbsent(Math.round(posx) + "," + Math.round(posy), k -> new StringBuilder()).append(digit);
		}
	}

	/** The number drawn last frame centred at world (x, y), or null. */
	public static String number(float x, float y) {
		StringBuilder digits = numbers.get(Math.round(x) + "," + Math.round(y));
		return digits == null ? null : digits.toString();
	}

	public static Screen screen() {
		return game.getScreen();
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			numbers.clear();
			game.render();
		}
	}

	// Touches at world positions: the screen is the 720x1280 world with y pointing down. A frame
	// runs first, as it does before a person's touch, so a new screen has set up its camera.
	public static void press(float x, float y) {
		frames(1);
		game.touchDown(Math.round(x), Math.round(1280 - y), 0, 0);
		frames(1);
	}

	public static void drag(float x, float y) {
		game.touchDragged(Math.round(x), Math.round(1280 - y), 0);
		frames(1);
	}

	public static void release(float x, float y) {
		game.touchUp(Math.round(x), Math.round(1280 - y), 0, 0);
		frames(1);
	}

	public static void tap(float x, float y) {
		press(x, y);
		release(x, y);
	}

	public static void back() {
		game.keyDown(Input.Keys.BACK);
		frames(1);
	}
}
