package com.obletec.rendering;

import android.content.Context;

import com.obletec.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws with OpenGL ES 1.x through the GL10 and the Context that MainApp gives it.
 */
public class RenderManager
{
//Variables.........................................................................................
	public static GL10 sGL;
	public static Context sContext;
	private static RenderManager sInstance = new RenderManager();

	private Color mColor = new Color();
	private FloatPoint mBufPoint = new FloatPoint();
	private FloatBuffer mVertices = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
	private FloatBuffer mTexCoords = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
	private float[] mCorners = new float[8];
	/**
	 * The tile being drawn: getTile fills it from whichever sprite is drawn.
	 */
	private Sprite.Tile mTile;

	public static RenderManager getInstance(){ return sInstance;}
	public static GL10 getGL(){ return sGL;}
	public static Context getContext(){ return sContext;}

//Drawing...........................................................................................
	/**
	 * Draws the w x h rectangle at u, v of the image with its top-left corner at x, y; with no
	 * image, fills the rectangle with the current colour.
	 */
	public void drawQuad(Image image, int u, int v, int w, int h, float x, float y)
	{
		mVertices.put(corners(x, y, x + w, y + h)).position(0);
		sGL.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertices);
		if(image == null)
		{
			sGL.glDisable(GL10.GL_TEXTURE_2D);
			sGL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			sGL.glEnable(GL10.GL_TEXTURE_2D);
			return;
		}
		mTexCoords.put(corners((float)u / image.getWidth(), (float)v / image.getHeight(), (float)(u + w) / image.getWidth(), (float)(v + h) / image.getHeight())).position(0);
		sGL.glBindTexture(GL10.GL_TEXTURE_2D, image.getTextureId());
		sGL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoords);
		sGL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * The corners of a rectangle in triangle-strip order.
	 */
	private float[] corners(float left, float top, float right, float bottom)
	{
		mCorners[0] = mCorners[4] = left;
		mCorners[2] = mCorners[6] = right;
		mCorners[1] = mCorners[3] = top;
		mCorners[5] = mCorners[7] = bottom;
		return mCorners;
	}

	private void pushTransform(Transform t)
	{
		sGL.glPushMatrix();
		if(t.mHasTranslation) sGL.glTranslatef(t.mTranslate.mX, t.mTranslate.mY, t.mTranslate.mZ);
		sGL.glRotatef(t.mRotate.mX, 1.0f, 0.0f, 0.0f);
		sGL.glRotatef(t.mRotate.mY, 0.0f, 1.0f, 0.0f);
		sGL.glRotatef(t.mRotate.mZ, 0.0f, 0.0f, 1.0f);
		sGL.glScalef(t.mScale.mX, t.mScale.mY, 1.0f);
		sGL.glTranslatef(-t.mPivot.mX, -t.mPivot.mY, 0.0f);
	}

	public void drawImage(Image image, float x, float y, Transform transform)
	{
		if(transform != null) pushTransform(transform);
		drawQuad(image, 0, 0, image.getWidth(), image.getHeight(), x, y);
		if(transform != null) sGL.glPopMatrix();
	}

	public void drawTileTransform(Sprite sprite, int tile, Transform transform)
	{
		if(mTile == null) mTile = sprite.new Tile();
		sprite.getTile(mTile, tile);
		pushTransform(transform);
		drawQuad(sprite, mTile.mX, mTile.mY, mTile.mWidth, mTile.mHeight, 0.0f, 0.0f);
		sGL.glPopMatrix();
	}

	/**
	 * Places the text by the align codes of Utils.getAlignOffset, one line high.
	 */
	public void drawText(Font font, String str, float x, float y, int align)
	{
		Utils.getAlignOffset(font.getTextWidth(str), font.mAscent, align, mBufPoint);
		x -= mBufPoint.mX;
		y -= mBufPoint.mY;
		Sprite.Tile glyph = font.new Tile();
		for(int i = 0; i < str.length(); ++i)
		{
			font.getTile(glyph, str.charAt(i));
			drawQuad(font, glyph.mX, glyph.mY, glyph.mWidth, glyph.mHeight, x, y);
			x += glyph.mWidth + font.mHPadding;
		}
	}

	public void drawText(Font font, String str, FloatPoint pos, int align)
	{
		drawText(font, str, pos.mX, pos.mY, align);
	}

	public void drawTextTransform(Font font, String str, Transform transform, int align)
	{
		pushTransform(transform);
		drawText(font, str, 0.0f, 0.0f, align);
		sGL.glPopMatrix();
	}

//Colour and blending...............................................................................
	public void setColor(int argb)
	{
		setColor((argb >>> 24) / 255.0f, argb);
	}

	/**
	 * The colour argb with its alpha replaced by the given one.
	 */
	public void setColor(float alpha, int argb)
	{
		mColor.set(argb);
		mColor.mAlpha = alpha;
		sGL.glColor4f(mColor.mRed, mColor.mGreen, mColor.mBlue, alpha);
	}

	public Color getColor(){ return mColor;}

	/**
	 * While on, textures are tinted by the current colour; while off, they are drawn as they are.
	 */
	public void enableColorMultiply()
	{
		sGL.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
	}

	public void disableColorMultiply()
	{
		sGL.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
	}

	/**
	 * 0 is normal blending; any other mode adds to what is drawn.
	 */
	public void setBlendingMode(int mode)
	{
		sGL.glBlendFunc(GL10.GL_SRC_ALPHA, (mode == 0) ? GL10.GL_ONE_MINUS_SRC_ALPHA : GL10.GL_ONE);
	}

	public void setAdditiveBlending(){ setBlendingMode(1);}
	public void setNormalBlending(){ setBlendingMode(0);}
}
