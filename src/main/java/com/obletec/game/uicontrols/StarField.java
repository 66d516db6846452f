/*
 * A thin Java wrapper around a star field held in native code. The constructor loads a blink
 * sprite, a star background and the first nebula image, then passes their native handles to
 * nativeInitStarField. update and render delegate to native code, and finalize destroys the native
 * state. setCurrentNebula swaps the nebula image and sends its handle across.
 */
package com.obletec.game.uicontrols;

import com.obletec.rendering.Image;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.Sprite;
import com.obletec.resources.ResourceManager;

public class StarField {
    public class RenderSteps {
        public static final int RENDER_STEP_NONE	 = 0;
        public static final int RENDER_STEP_STARS    = 1;
        public static final int RENDER_STEP_NEBULA   = 2;
        /**
         * 3 equals STARS | NEBULA (1 | 2), so the steps value reads as bit flags.
         */
        public static final int RENDER_STEP_ALL      = 3; /**< renders both steps */
    };

    public static final int NEBULA_1 = 0;
    public static final int NEBULA_2 = 1;
    public static final int NEBULA_3 = 2;
    public static final int NEBULA_4 = 3;
    public static final int NUM_NEBULAS = 3;

    private int mNativeData;

    private Sprite	mSpriteBlink;
    private Image	mStarsBack;
    private Image	mCurrentNebula;
    
    public StarField(int numShinyStars, int numTravelStars) {
    	mSpriteBlink = (Sprite)ResourceManager.getInstance().getResource("SPRITE", 10);
    	mStarsBack = (Image)ResourceManager.getInstance().getResource("IMAGE", 11);
    	// Resource 50 is the same image that NEBULA_1 selects.
    	mCurrentNebula = (Image)ResourceManager.getInstance().getResource("IMAGE", 50);
    	// The native side gets only integer handles from each resource, so those resources must
    	// stay loaded while the star field uses them.
    	nativeInitStarField(numShinyStars, numTravelStars, mSpriteBlink.getNativeData(),
    			mStarsBack.getNativeData(), mCurrentNebula.getNativeData());
    }
    
    public void update() {
    	nativeUpdate();
    }
    
    public void render(RenderManager renderer, int steps) {
    	nativeRender(renderer, steps);
    }

	@Override
    protected void finalize() throws Throwable {
        // Native cleanup runs from the finalizer, so its timing follows garbage collection, not
        // any explicit call.
        nativeDestroyStarField();
        mSpriteBlink = null;
        mCurrentNebula = null;
        mStarsBack = null;
    }
    
    public void setCurrentNebula(int id) {
    	// An id outside the four cases leaves mCurrentNebula unchanged, and that same image is
    	// still re-sent to native code.
    	switch(id)
    	{
    	case NEBULA_1:
        	mCurrentNebula = (Image)ResourceManager.getInstance().getResource("IMAGE", 50);
        	break;
    	case NEBULA_2:
        	mCurrentNebula = (Image)ResourceManager.getInstance().getResource("IMAGE", 51);
        	break;
    	case NEBULA_3:
        	mCurrentNebula = (Image)ResourceManager.getInstance().getResource("IMAGE", 52);
        	break;
    	case NEBULA_4:
        	mCurrentNebula = (Image)ResourceManager.getInstance().getResource("IMAGE", 53);
        	break;
    	}
    	nativeSetCurrentNebula(mCurrentNebula.getNativeData());
    }

	// Native functions
	protected native void nativeInitStarField(int numShinyStars, int numTravelStars, 
			int spriteBlinkNativeData, int starsBackNativeData, int currentNebulaNativeData);
	protected native void nativeUpdate();
	protected native void nativeRender(RenderManager renderer, int steps);
	protected native void nativeDestroyStarField();
	
	protected native void nativeSetCurrentNebula(int nebulaNativeData);
}
