/*
 * A mutable pair of floats, used for points, offsets and scales.
 */
package com.obletec.rendering;

public class FloatPoint
{
	public float mX, mY;

	public FloatPoint(){}
	public FloatPoint(float x, float y)
	{
		mX = x;
		mY = y;
	}
}
