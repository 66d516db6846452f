/*
 * Converts between a packed ARGB int and four float components.
 */
package com.obletec.rendering;

/**
 * A colour as four factors 0..1; new Color() is opaque white.
 */
public class Color
{
	public float mRed, mGreen, mBlue, mAlpha;

	public Color()
	{
		this(-1);
	}

	public Color(int argb)
	{
		set(argb);
	}

	public Color(float r, float g, float b, float a)
	{
		mRed = r;
		mGreen = g;
		mBlue = b;
		mAlpha = a;
	}

	public void set(int argb)
	{
		mRed = ((argb >> 16) & 0xff) / 255.0f;
		mGreen = ((argb >> 8) & 0xff) / 255.0f;
		mBlue = (argb & 0xff) / 255.0f;
		// The unsigned shift keeps alpha in the 0..255 range; -1 gives 1.
		mAlpha = (argb >>> 24) / 255.0f;
	}

	public int getARGB()
	{
		// Each component must be in 0..1 so that its rounded byte stays in its place.
		return (Math.round(mAlpha * 255) << 24) | (Math.round(mRed * 255) << 16) | (Math.round(mGreen * 255) << 8) | Math.round(mBlue * 255);
	}
}
