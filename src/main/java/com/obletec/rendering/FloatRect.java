/*
 * A mutable rectangle given by its top-left corner, width and height.
 */
package com.obletec.rendering;

public class FloatRect
{
	public float mX, mY, mW, mH;
}
