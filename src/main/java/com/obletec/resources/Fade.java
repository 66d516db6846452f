package com.obletec.resources;

import com.obletec.rendering.Color;
import com.obletec.rendering.Image;
import com.obletec.rendering.RenderManager;

/**
 * A full-screen quad of one colour, drawn at the alpha given.
 */
public class Fade
{
	private Color mColor;

	/**
	 * The image is not drawn: a fade is its colour alone.
	 */
	public Fade(Color color, Image image)
	{
		mColor = color;
	}

	public void draw(float x, float y, float alpha)
	{
		RenderManager renderer = RenderManager.getInstance();
		int prevColor = renderer.getColor().getARGB();
		renderer.setColor(alpha, mColor.getARGB());
		renderer.drawQuad(null, 0, 0, 320, 480, x, y);
		renderer.setColor(prevColor);
	}
}
