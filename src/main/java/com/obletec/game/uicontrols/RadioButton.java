/*
 * A radio-style button whose selection is decided by the parent, not by the click. Clicks only
 * report this button upward. The parent calls select or deselect. update then moves mfAnimTime
 * toward 500 or 0 by 20 per call and derives mfScale from it. render draws the tile scaled around
 * its centre, with the title one tile height below the button position.
 */
package com.obletec.game.uicontrols;

import com.obletec.rendering.Color;
import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.Font;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.Sprite;
import com.obletec.rendering.Transform;
import com.obletec.rendering.gui.GuiButton;
import com.obletec.rendering.gui.GuiMessages;
import com.obletec.resources.ResourceManager;

public class RadioButton extends GuiButton {

	private static final int STATE_DESELECTED=0;
    private static final int STATE_SELECTED=1;
	private static final float TIME_TO_ANIM = 500.0f;
	
	/**
	 * mfAnimTime stays between 0 and TIME_TO_ANIM after each update; mfScale is derived from it
	 * there.
	 */
	protected float mfAnimTime, mfScale;
	
	private Sprite mSprite;
	private Sprite.Tile mTile;
	private int mnTile;
    private int state;
    private FloatPoint pivot;
    
    private Font mDefaultFont;
    private int mTextOffsetY;
    
    //constructor
   	public RadioButton(String btnName, Sprite sprite, int nTile, Color btnColor){
        
        setTitle(btnName);
		mSprite = sprite;
		mTile = mSprite.new Tile();
		mSprite.getTile(mTile, nTile);
		mnTile = nTile;
						
        state = STATE_DESELECTED;
        
        // Tile centre, used as the scale pivot so the button grows around its middle.
        pivot=new FloatPoint(mTile.mWidth/2,mTile.mHeight/2);
                       
        setSize(mTile.mWidth, mTile.mHeight);
        
        mDefaultFont = (Font)ResourceManager.getInstance().getResource("FONT", 4);
        
        //Offset title
        mTextOffsetY = mTile.mHeight;
   	
   	}
   	
   	public void select() {
        this.state = STATE_SELECTED;    
    }
   	
   	 public void deselect() {
        this.state = STATE_DESELECTED;
    }
   	
	@Override
	public void onClick(FloatPoint pnt) {
        // Clicking does not change the state here; the parent receives MSG_RADIO_SELECTION_CHANGED
        // with this button and decides.
        sendToParent(GuiMessages.MSG_RADIO_SELECTION_CHANGED,0,this);
	}

	@Override
	protected void update() {
		
        // Trigger animation
        if(state == STATE_SELECTED)
            mfAnimTime += 20.0f;

        if(state == STATE_DESELECTED)
            mfAnimTime -= 20.0f;
     
        // The clamp runs on every update at the limit. So MSG_RADIO_SELECTED is sent on every
        // update while fully selected, and MSG_RADIO_DESELECTED on every update while fully
        // deselected. A full swing of 500 takes 25 updates.
        if(mfAnimTime > TIME_TO_ANIM){
        	mfAnimTime = TIME_TO_ANIM;
        	sendToParent(GuiMessages.MSG_RADIO_SELECTED, 0, null);       
        }
        if(mfAnimTime < 0) {
            mfAnimTime = 0;  
            sendToParent(GuiMessages.MSG_RADIO_DESELECTED, 0, null);       
        }
        // Scale runs from 1.0 to 1.4; for example, anim time 250 gives 1 + 0.5 * 0.4 = 1.2.
        mfScale=1.0f + (mfAnimTime/TIME_TO_ANIM) * 0.4f;
        
	}

	@Override
	public void render(RenderManager renderer) {
		
		// Draw Button      
		Transform transf = new Transform();        
        transf.setPivot(pivot);
        transf.scale(mfScale,mfScale);
        transf.translate(getPosition().mX,getPosition().mY,0.0f);
        renderer.drawTileTransform(mSprite, mnTile, transf);
       
         // Draw title
        FloatPoint textPos = new FloatPoint(getPosition().mX, getPosition().mY);
        textPos.mY += mTextOffsetY;
        renderer.drawText(mDefaultFont, getTitle(), textPos, 16);
		
		
	}

}
