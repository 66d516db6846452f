package com.obletec.game.uieffects;

import com.obletec.rendering.GridRender;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.Sprite;
import com.obletec.rendering.Transform;
import com.obletec.resources.ResourceManager;

import java.util.Vector;

/**
 * Streaks that cross the board. Each is LENGTH long along its direction and placed by its left
 * or top end, in board space, so one made just off an edge enters the board as it moves.
 */
public class ParticleSystem
{
	public static final int ECSTATIC_LEFT = 0;
	public static final int ECSTATIC_RIGHT = 1;
	public static final int ECSTATIC_UP = 2;
	public static final int ECSTATIC_DOWN = 3;

	private static final int LENGTH = 400;
	private static final float SPEED = 8.0f;
	private static final int[] DIR_X = { -1, 1, 0, 0};
	private static final int[] DIR_Y = { 0, 0, -1, 1};

	private static ParticleSystem sInstance = new ParticleSystem();

	class Particle
	{
		int mSprite, mTile, mDir;
		float mX, mY, mAge;
	}

	Vector<Particle> mParticles = new Vector<Particle>();
	private Transform mTransform = new Transform();

	public static ParticleSystem getInstance(){ return sInstance;}

	public static void reset()
	{
		sInstance.mParticles.clear();
	}

	/**
	 * sprite is the native handle of a registered sprite.
	 */
	public void createEcstatic(int sprite, int tile, int x, int y, int dir)
	{
		Particle p = new Particle();
		p.mSprite = sprite;
		p.mTile = tile;
		p.mDir = dir;
		p.mX = x;
		p.mY = y;
		mParticles.add(p);
	}

	/**
	 * Moves each particle SPEED in its direction and drops it once it is past the board's far
	 * edge.
	 */
	public void update()
	{
		for(int i = mParticles.size() - 1; i >= 0; --i)
		{
			Particle p = mParticles.elementAt(i);
			p.mAge += 20;
			p.mX += DIR_X[p.mDir] * SPEED;
			p.mY += DIR_Y[p.mDir] * SPEED;
			boolean bGone = (p.mDir == ECSTATIC_LEFT) ? (p.mX + LENGTH < 0)
					: (p.mDir == ECSTATIC_RIGHT) ? (p.mX > GridRender.COLUMNS * GridRender.CELL_SIZE)
					: (p.mDir == ECSTATIC_UP) ? (p.mY + LENGTH < 0)
					: (p.mY > GridRender.ROWS * GridRender.CELL_SIZE);
			if(bGone) mParticles.remove(i);
		}
	}

	/**
	 * In high quality the streaks are added to what is drawn and fade in over their first 200 ms;
	 * else they are drawn plainly.
	 */
	public void render(RenderManager renderer, boolean highQuality)
	{
		if(highQuality)
		{
			renderer.setAdditiveBlending();
			renderer.enableColorMultiply();
		}
		for(int i = 0; i < mParticles.size(); ++i)
		{
			Particle p = mParticles.elementAt(i);
			Sprite sprite = (Sprite)ResourceManager.getInstance().getResource("SPRITE", p.mSprite);
			Sprite.Tile tile = sprite.new Tile();
			sprite.getTile(tile, p.mTile);
			if(highQuality) renderer.setColor(Math.min(1.0f, p.mAge / 200.0f), -1);
			mTransform.reset();
			mTransform.scale((float)LENGTH / tile.mWidth, 1.0f);
			// Turned a quarter, the streak's length runs down from its top end.
			if(p.mDir == ECSTATIC_UP || p.mDir == ECSTATIC_DOWN) mTransform.rotate(0.0f, 0.0f, 90.0f);
			mTransform.translate(p.mX, p.mY, 0.0f);
			renderer.drawTileTransform(sprite, p.mTile, mTransform);
		}
		if(highQuality)
		{
			renderer.setNormalBlending();
			renderer.disableColorMultiply();
		}
	}
}
