/*
 * Draws the bubble board each frame from static BubbleGrid state. A first pass paints each
 * unvisited, non-empty cell as a tinted bubble or the joker icon. A second pass paints visited
 * cells, shrunk while a touch is held or as a fading splash animation once it is released. A score
 * popup then grows over the selected cell. Cell types 0-7 index the palette, 100 marks the joker
 * and 101 marks an empty cell that is skipped.
 */
package gruv.game.bubbles_lim;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

// Draws the Bubbles grid using DigitBatch.
public class BoardRenderer
{
	// RGBA per colour index 0-7
	private float[][] palette =
	{
		{1.0f, 0.7f, 0.5f, 1.0f},  // ORANGE  (0)
		{0.5f, 1.0f, 0.5f, 1.0f},  // GREEN   (1)
		{0.6f, 0.6f, 1.0f, 1.0f},  // BLUE    (2)
		{1.0f, 1.0f, 0.6f, 1.0f},  // YELLOW  (3)
		{1.0f, 0.6f, 1.0f, 1.0f},  // MAGENTA (4)
		{0.5f, 1.0f, 1.0f, 1.0f},  // CYAN    (5)
		{1.0f, 0.3f, 0.3f, 1.0f},  // RED     (6)
		{0.3f, 0.3f, 1.0f, 1.0f},  // INDIGO  (7)
	};

	private DigitBatch renderer;

	/**
	 * Only the batch is kept; draw reads the board from BubbleGrid's static fields.
	 */
	public BoardRenderer(DigitBatch renderer, BubbleGrid grid)
	{
		this.renderer = renderer;
	}

	/**
	 * Keeps alpha in 0..1, so a time before the combo start (alpha above 1) or after the fade has
	 * ended (negative alpha) still gives a valid colour component.
	 */
	private float clamp(float v)
	{
		return v < 0f ? 0f : v > 1f ? 1f : v;
	}

	private void setTileColor(int type)
	{
		renderer.setColor(palette[type][0], palette[type][1], palette[type][2], palette[type][3]);
	}

	/**
	 * Keeps the palette RGB but replaces its alpha; used for the fade-out.
	 */
	private void setTileColorAlpha(int type, float alpha)
	{
		renderer.setColor(palette[type][0], palette[type][1], palette[type][2], alpha);
	}

	public void draw()
	{
		// Caps the icon scale at 1, so icons shrink to fit a cell but are never enlarged past the
		// texture size.
		float iconScale = BubbleGrid.cellSize / Assets.bubbleIcon.getRegionWidth();
		if (iconScale > 1) iconScale = 1;

		// Pass 1: draw all non-visited tiles (grid cells); type 101 is an empty cell, 100 uses the second icon
		for (int i = 0; i < BubbleGrid.rows; i++)
		{
			for (int j = 0; j < BubbleGrid.columns; j++)
			{
				if (BubbleGrid.visited[i][j]) continue;
				if (BubbleGrid.bubbleTypes[i][j] == 101) continue;

				if (BubbleGrid.bubbleTypes[i][j] == 100)
				{
					renderer.setColor(1, 1, 1, 1);
					renderer.drawRegionScaled(Assets.jokerIcon, BubbleGrid.bubbleX[i][j], BubbleGrid.bubbleY[i][j], iconScale);
				}
				else
				{
					setTileColor(BubbleGrid.bubbleTypes[i][j]);
					renderer.drawRegionScaled(Assets.bubbleIcon, BubbleGrid.bubbleX[i][j], BubbleGrid.bubbleY[i][j], iconScale);
				}
			}
		}

		// Pass 2: draw visited tiles
		for (int i = 0; i < BubbleGrid.rows; i++)
		{
			for (int j = 0; j < BubbleGrid.columns; j++)
			{
			// While the finger is down, visited cells are drawn at 80% size to mark the chain
			// being built.
			if (BubbleGrid.touchHeld)
			{
				if (BubbleGrid.visited[i][j])
				{
					if (BubbleGrid.bubbleTypes[i][j] == 101) continue;
					if (BubbleGrid.bubbleTypes[i][j] == 100)
					{
						renderer.setColor(1, 1, 1, 1);
						renderer.drawRegionScaled(Assets.jokerIcon, BubbleGrid.bubbleX[i][j], BubbleGrid.bubbleY[i][j], iconScale * 0.8f);
					}
					else
					{
						setTileColor(BubbleGrid.bubbleTypes[i][j]);
						renderer.drawRegionScaled(Assets.bubbleIcon, BubbleGrid.bubbleX[i][j], BubbleGrid.bubbleY[i][j], iconScale * 0.8f);
					}
				}
			}
			else
				{
				if (BubbleGrid.visited[i][j])
				{
					if (BubbleGrid.bubbleTypes[i][j] == 101) continue;
					// Example: with elapsed at 250 ms and a dropDuration of 500, alpha is 0.5, and
					// from 500 on it clamps to 0. getKeyFrame is non-looping, so the last splash
					// frame is held.
					long elapsed  = System.currentTimeMillis() - BubbleGrid.comboStartTime;
					TextureRegion frame = Assets.splashAnimation.getKeyFrame(elapsed, false);
					float alpha = clamp(1.0f - (float) elapsed / BubbleGrid.dropDuration);
					if (BubbleGrid.bubbleTypes[i][j] == 100)
					{
						renderer.setColor(1, 1, 1, alpha);
					}
					else
					{
						setTileColorAlpha(BubbleGrid.bubbleTypes[i][j], alpha);
					}
					renderer.drawRegionScaled(frame, BubbleGrid.bubbleX[i][j], BubbleGrid.bubbleY[i][j], iconScale);
				}
			}
			}
		}

		// Score popup growing over the selected bubble during the first second
		if (BubbleGrid.selectedRow >= 0 && BubbleGrid.selectedCol >= 0)
		{
			long elapsed = System.currentTimeMillis() - BubbleGrid.comboStartTime;
			if (elapsed < 1000)
			{
				// Example: 500 ms after the combo starts the popup scale is 0.75, rising toward
				// 1.5 just before the one-second cutoff.
				float popupScale = 1.5f * elapsed / 1000.0f;
				renderer.drawNumberSmall(BubbleGrid.baseX[BubbleGrid.selectedRow][BubbleGrid.selectedCol], BubbleGrid.baseY[BubbleGrid.selectedRow][BubbleGrid.selectedCol], popupScale, BubbleGrid.pendingScore);
			}
		}
		// Resets the tint so later draws through the same batch are not coloured by the last cell.
		renderer.setColor(1, 1, 1, 1);
	}
}
