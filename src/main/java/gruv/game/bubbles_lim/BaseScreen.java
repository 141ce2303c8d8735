package gruv.game.bubbles_lim;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

/**
 * Shared base: a 720x1280 world camera, a DigitBatch and touch positions kept in world units.
 */
public class BaseScreen implements Screen {
	public BubblesGame game;
	public Camera camera;
	public DigitBatch batch;
	public Vector3 touchDownPos, touchUpPos, dragPos;

	public int touchState; // 0 = none, 1 touchDown, 2 touchMove 3 touchUp
	
	public BaseScreen() {
		game = null;
		camera = new OrthographicCamera(720, 1280);
		camera.position.set(720/2, 1280/2, 0);

		// -1 marks a position that has not been set.
		touchDownPos = new Vector3(-1, -1, 0);
		touchUpPos = new Vector3(-1, -1, 0);
		dragPos = new Vector3(-1, -1, 0);

		batch = new DigitBatch();

		touchState = 0;
	}

	public void resize(int width, int height){
		Assets.updateScale(width, height);
	}

	public void show() {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void hide() {
	}

	public void dispose() {
	}

	public void render(float deltaTime) {

	}

	public boolean onKey(int keycode) {
		return false;
	}

	public boolean onTouchDragged (int x, int y, int pointer) {
		dragPos.x = x;
		dragPos.y = y;
		camera.unproject(dragPos);
		touchState = 2;
		return false;
	}

	public boolean onTouchDown (int x, int y, int pointer, int button) {
		// Clearing the release point keeps a new touch from matching where the previous one ended.
		touchUpPos.x = -1;
		touchUpPos.y = -1;
		touchDownPos.x = x;
		touchDownPos.y = y;
		camera.unproject(touchDownPos);
		touchState = 1;
		return false;
	}

	// check if an event started inside on screen element and ended inside this element
	public boolean isTapInside(Rectangle rectangle){
		// touchUpPos only changes in onTouchUp, so this is true only after a release since the
		// touch down, unless the rectangle covers (-1, -1).
		return rectangle.contains(touchDownPos.x, touchDownPos.y) && rectangle.contains(touchUpPos.x, touchUpPos.y);
	}

	// check if an event started inside on screen element no matter where it ended
	public boolean isTouchDownIn(Rectangle rectangle){
		return rectangle.contains(touchDownPos.x, touchDownPos.y);
	}

	public boolean onTouchUp (int x, int y, int pointer, int button) {
		touchUpPos.x = x;
		touchUpPos.y = y;
		camera.unproject(touchUpPos);
		touchState = 3;              
		return false;
	}

	/**
	 * touchUpPos and dragPos keep their values.
	 */
	public void resetTouch(){
		touchDownPos.x = -1;
		touchDownPos.y = -1;
		touchState = 0;
	}
}
