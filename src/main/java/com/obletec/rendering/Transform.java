package com.obletec.rendering;

/**
 * Parameters applied at draw time in one fixed order, whatever the order of the calls: the point
 * less the pivot, scaled, rotated (x, y, then z, in degrees), then translated.
 */
public class Transform
{
	private static final Transform IDENTITY = new Transform();

	public Point3D mTranslate = new Point3D();
	public Point3D mRotate = new Point3D();
	public FloatPoint mPivot = new FloatPoint();
	public FloatPoint mScale = new FloatPoint(1.0f, 1.0f);
	public boolean mHasTranslation;

	public void reset()
	{
		copy(IDENTITY);
	}

	public void copy(Transform t)
	{
		mTranslate.mX = t.mTranslate.mX;
		mTranslate.mY = t.mTranslate.mY;
		mTranslate.mZ = t.mTranslate.mZ;
		mRotate.mX = t.mRotate.mX;
		mRotate.mY = t.mRotate.mY;
		mRotate.mZ = t.mRotate.mZ;
		setPivot(t.mPivot);
		mScale.mX = t.mScale.mX;
		mScale.mY = t.mScale.mY;
		mHasTranslation = t.mHasTranslation;
	}

	public void setPivot(float x, float y)
	{
		mPivot.mX = x;
		mPivot.mY = y;
	}

	public void setPivot(FloatPoint pivot)
	{
		setPivot(pivot.mX, pivot.mY);
	}

	public void scale(float x, float y)
	{
		mScale.mX *= x;
		mScale.mY *= y;
	}

	public void rotate(float x, float y, float z)
	{
		mRotate.mX += x;
		mRotate.mY += y;
		mRotate.mZ += z;
	}

	public void translate(float x, float y, float z)
	{
		mTranslate.mX += x;
		mTranslate.mY += y;
		mTranslate.mZ += z;
		mHasTranslation = true;
	}
}
