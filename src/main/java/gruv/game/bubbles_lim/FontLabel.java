/*
 * Draws one fixed string from a BitmapFontCache, centred horizontally on a given x and lifted by
 * half its scaled height. It sets its own transform on the batch for the draw. draw recomputes the
 * layout, colour and transform on every call, while drawCached can replay the last transform and
 * cached glyphs instead. Colour starts fully transparent, so nothing shows until setColor is
 * called.
 */
package gruv.game.bubbles_lim;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class FontLabel extends Image
{
	

	private Matrix4 fontTrans=new Matrix4();
	private Matrix4 idtMat=new Matrix4();
	private boolean cached=false;
	
	private BitmapFontCache fontCache=null;

	private GlyphLayout layout=null;
	private String txt=null;
	
	private float red=0.0f;
	private float green=0.0f;
	private float blue=0.0f;
	private float alpha=0.0f;
	
	public FontLabel(final BitmapFont font,final String text)
    {
		fontCache=new BitmapFontCache(font);
		
		txt=text;
		
		fontCache.setText(txt, 0,0);		
	
		idtMat.idt();
		
		cached=false;
	
	}
	
			
	public void draw(Batch batch, float parentAlpha,float scale, float posx, float posy)
	{
		// A target width of 0 with centre alignment places the text around x = 0, so posx becomes
		// its horizontal centre.
		layout=fontCache.setText(txt, 0, 0, 0, Align.center, false);
		
		fontCache.setColor(red,green,blue,alpha*parentAlpha);
		
		fontTrans.idt();
		// Matrix4 translate then scale applies the scale first, so glyphs are scaled about the
		// origin and then moved. For scale 2 and a layout height of 10, the text rises by 10 above
		// posy.
		fontTrans.translate(posx,layout.height*scale*0.5f+posy,0);
		fontTrans.scale(scale, scale, 1.0f);
				
		
		batch.setTransformMatrix(fontTrans);
		
	
		fontCache.draw(batch);
		// Restores identity so later batch draws are not scaled or moved.
		batch.setTransformMatrix(idtMat);
	}
	
	public void drawCached(Batch batch, float parentAlpha,float scale, float posx, float posy,boolean doCache)
	{
		// Falls back to a full draw when nothing is cached or the caller forces a refresh.
		// Otherwise the previous transform, colour and parentAlpha are reused.
		if (!cached|doCache)
		{
			draw(batch, parentAlpha, scale,posx, posy);
			return;
		}
		
		batch.setTransformMatrix(fontTrans);
		fontCache.draw(batch);
		batch.setTransformMatrix(idtMat);
	}
	
	@Override
	public float getHeight()
	{
		// layout is only set by draw, so width and height read 0 before the first draw.
		if (layout!=null)
		return layout.height;
		else return 0.0f;
	}
	
	@Override
	public float getWidth()
	{
		if (layout!=null)
			return layout.width;
		else return 0.0f;
	}
	
	@Override
	public void setColor(float r, float g, float b, float a)
	{
		red=r;
		green=g;
		blue=b;
		alpha=a;
		
		// This alpha ignores parentAlpha; draw multiplies it back in.
		fontCache.setColor(red,green,blue,alpha);
		
	}
	
}
