/*
 * Draws sprites and numbers centred on a point: a number is split into decimal digits and each
 * digit's label from Assets is drawn left to right with the row centred on the given x, while the
 * region helpers compute a size and shift the draw position back by half of it.
 */
package gruv.game.bubbles_lim;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class DigitBatch extends SpriteBatch {

	/**
	 * Scratch buffer shared by every DigitBatch; its ten slots hold the digits lowest first, which
	 * is enough for any positive int.
	 */
	private static int[] digits = new int[10];
	private static float[] spacings = new float[20];

	public DigitBatch(){
	}

	public void drawNumber(float originX, float originY, float alpha, float scale, int num){
		int n = 0;
		// For 305 the loop stores 5, 0, 3 in digits[0..2] and zeros above, and n ends at 3, so the
		// draw loop reads indexes 2, 1, 0 and prints 3, 0, 5.
		for (int i = 0; i < 10; i++){
		if (num > 0) n++;
			digits[i] = num % 10;
			num /= 10;
		}

		// Zero leaves n at 0, so this still draws one digit, digits[0] = 0.
		if(n == 0) n = 1;

		float digitWidth = Assets.digitLabelsA[digits[0]].getWidth() * scale; 
		// Every digit is spaced by the lowest digit's width times scale; with n = 3 and width 40
		// the digits sit at originX - 40, originX and originX + 40.
		float startOriginX = originX - (n - 1) * digitWidth/2;

		for (int i = 0; i < n; i++){
			Assets.digitLabelsA[digits[n - i - 1]].draw(this, alpha, scale, startOriginX, originY);
			startOriginX += digitWidth; 
		}
	}

	public void drawNumber(float originX, float originY, float scale, int num){
		drawNumber(originX, originY, 1, scale, num);
	}

	public void drawRegion(TextureRegion region, float originX, float originY){
		drawRegionSized(region, originX, originY, region.getRegionWidth(), region.getRegionHeight() * Assets.scaleFactor);
	}

	public void drawRegionScaled(TextureRegion region, float originX, float originY, float scale){
		drawRegionSized(region, originX, originY, region.getRegionWidth() * scale, region.getRegionHeight() * Assets.scaleFactor * scale);
	}

	/**
	 * The given point is the centre: a 100 by 60 region at (360, 640) is drawn from (310, 610).
	 */
	public void drawRegionSized (TextureRegion region, float originX, float originY, float width, float height){
		draw (region, originX - width * 0.5f, originY - height * 0.5f, width, height);
	}

	public void drawNumberSmall(float originX, float originY, float alpha, float scale, int num){
		int n = 0;
		for (int i = 0; i < 10; i++){
		if (num > 0) n++;
			digits[i] = num % 10;
			num /= 10;
		}

		if(n == 0) n = 1;

		float digitWidth = Assets.digitLabelsB[digits[0]].getWidth() * scale; 
		float startOriginX = originX - (n - 1) * digitWidth/2;

		for (int i = 0; i < n; i++){
			Assets.digitLabelsB[digits[n - i - 1]].draw(this, alpha, scale, startOriginX, originY);
			startOriginX += digitWidth; 
		}
	}

	public void drawNumberSmall(float originX, float originY, float scale, int num){
		drawNumberSmall(originX, originY, 1, scale, num);
	}

	public void drawRegionCentered(TextureRegion region, float originX, float originY){
		draw(region, originX - region.getRegionWidth() * 0.5f, originY - region.getRegionHeight() * 0.5f);
	}	
}
