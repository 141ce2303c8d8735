package gruv.game.bubbles_lim;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * A slider knob: its centre and the box of the given size around it, which moves with it.
 */
public class Slider {
	public Vector2 knobPos;
	public Rectangle knobBounds;

	public Slider(float x, float y, float width, float height) {
		knobPos = new Vector2();
		knobBounds = new Rectangle(0, 0, width, height);
		moveTo(x, y);
	}

	public void moveTo(float x, float y) {
		knobPos.set(x, y);
		knobBounds.setCenter(x, y);
	}
}
