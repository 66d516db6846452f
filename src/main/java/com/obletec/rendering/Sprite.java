package com.obletec.rendering;

import android.content.res.Resources;
import android.util.SparseArray;

import java.util.Scanner;

/**
 * An image cut into tiles. The tiles' rectangles come from the raw resource of the image's own
 * name, one "id x y width height" a line.
 */
public class Sprite extends Image
{
	public class Tile
	{
		public int mX, mY, mWidth, mHeight, mCenterX, mCenterY;
	}

	private SparseArray<int[]> mTiles = new SparseArray<int[]>();

	public Sprite(int resId)
	{
		super(resId);
		Resources res = RenderManager.getContext().getResources();
		Scanner in = new Scanner(res.openRawResource(res.getIdentifier(res.getResourceEntryName(resId), "raw", res.getResourcePackageName(resId))));
		while(in.hasNextInt())
		{
			mTiles.put(in.nextInt(), new int[]{ in.nextInt(), in.nextInt(), in.nextInt(), in.nextInt()});
		}
		in.close();
	}

	public void getTile(Tile tile, int id)
	{
		int[] rc = mTiles.get(id);
		tile.mX = rc[0];
		tile.mY = rc[1];
		tile.mWidth = rc[2];
		tile.mHeight = rc[3];
		tile.mCenterX = rc[2] / 2;
		tile.mCenterY = rc[3] / 2;
	}
}
