/*
 * A mutable float triple; Transform keeps its translation and angles here.
 */
package com.obletec.rendering;

public class Point3D
{
	public float mX, mY, mZ;
}
