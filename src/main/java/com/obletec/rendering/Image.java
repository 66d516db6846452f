package com.obletec.rendering;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * An Android drawable loaded into a GL texture.
 */
public class Image
{
	/**
	 * The handle that stands for this object where it is handed to native code: the slot that
	 * ResourceManager registered it under.
	 */
	public int mNativeData;

	private int mWidth, mHeight, mTextureId;

	public Image(int resId)
	{
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		Bitmap bmp = BitmapFactory.decodeResource(RenderManager.getContext().getResources(), resId, opts);
		mWidth = bmp.getWidth();
		mHeight = bmp.getHeight();
		GL10 gl = RenderManager.getGL();
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		mTextureId = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
		bmp.recycle();
	}

	public int getWidth(){ return mWidth;}
	public int getHeight(){ return mHeight;}
	public int getTextureId(){ return mTextureId;}
	public int getNativeData(){ return mNativeData;}

	public void free()
	{
		RenderManager.getGL().glDeleteTextures(1, new int[]{ mTextureId }, 0);
	}
}
