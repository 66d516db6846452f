package com.obletec.rendering;

/**
 * A glyph sheet: a sprite whose tile ids are character codes, all as high as a line.
 */
public class Font extends Sprite
{
	public int mAscent;
	public int mHPadding;

	public Font(int resId)
	{
		super(resId);
		Tile glyph = new Tile();
		getTile(glyph, ' ');
		mAscent = glyph.mHeight;
	}

	public Image getImage(){ return this;}

	public int getTextWidth(String str)
	{
		Tile glyph = new Tile();
		int width = 0;
		for(int i = 0; i < str.length(); ++i)
		{
			getTile(glyph, str.charAt(i));
			width += glyph.mWidth + mHPadding;
		}
		return width;
	}
}
