/*
 * Holds two FontLabels with the same text and font, each with its own colour. Every draw and size
 * query goes to the first when GamePrefs.dayMode is true and to the second otherwise. Callers set
 * both colours up front through setColors, so a mode switch only changes which label is used.
 */
package gruv.game.bubbles_lim;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class ToggleFontLabel extends com.badlogic.gdx.scenes.scene2d.ui.Image
{

	FontLabel primary;
	FontLabel secondary;
	
	public ToggleFontLabel(BitmapFont font,String text)
	{
		primary=new FontLabel(font,text);
		secondary=new FontLabel(font,text);
	}

	public void setColors(float p_r,float p_g,float p_b,float p_a,float s_r,float s_g,float s_b,float s_a)
	{
		primary.setColor(p_r, p_g, p_b, p_a);
		secondary.setColor(s_r, s_g, s_b, s_a);
	}

	public void draw(Batch batch, float parentAlpha,float scale, float posx, float posy)
	{
		if (GamePrefs.dayMode)
			primary.draw(batch, parentAlpha, scale, posx, posy);
		else
			secondary.draw(batch, parentAlpha, scale, posx, posy);
	}
	
	public void drawCached(Batch batch, float parentAlpha,float scale, float posx, float posy,boolean doCache)
	{
		if (GamePrefs.dayMode)
			primary.drawCached(batch, parentAlpha, scale, posx, posy, doCache);
		else
			secondary.drawCached(batch, parentAlpha, scale, posx, posy, doCache);
	}	
	
	/**
	 * Passes a parent alpha of 1, so only the label's own alpha applies; the scale argument is
	 * still used.
	 */
	public void drawUnscaled(Batch batch,float scale, float posx, float posy,boolean doCache)
	{
		drawCached(batch, 1.0f, scale, posx, posy, doCache);
	}
	
	@Override
	public float getHeight()
	{
		// Size comes from whichever label is active, and each label only has a layout after it has
		// been drawn once.
		if (GamePrefs.dayMode)
			return primary.getHeight();
		else
		return secondary.getHeight();
	}	
	
	@Override
	public float getWidth()
	{
		if (GamePrefs.dayMode)
			return primary.getWidth();
		else
	   return secondary.getWidth();
	}

	
}
