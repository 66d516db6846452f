/*
 * Slider whose value is kept as a fraction from 0 to 1 of the range between a minimum and a
 * maximum (0 and 100 by default). Touches set a target fraction from the finger's X inside the
 * area. update, run per frame, clamps both fractions and moves the shown position toward the
 * target, either at once or in fixed steps. It reports onValueChanging for each step and
 * onValueChanged on arrival, and it starts at the maximum.
 */
package com.obletec.rendering.gui;

import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.FloatRect;

public abstract class GuiTrackBar extends GuiItem
	{
//Variables.......................................................................................
		private FloatPoint		lastTouchPos;
		private float mfTrackPos;
		private float mfTrackPosTouched;
		private float mfMinValue;
		private float mfMaxValue;
		private float mfIncrement;

//Constructor....................................................................................
		public GuiTrackBar()
		{
			super("BUTTON");
			
			mfTrackPos = mfTrackPosTouched = 1.0f;
			mfMinValue = 0.0f;
			mfMaxValue = 100.0f;
			mfIncrement = 0.0f;
		}
		
	//Touch events....................................................................................
	    @Override protected void onTouchBegin(FloatPoint pnt)
	    {
	    	lastTouchPos = pnt;
	    	FloatRect rc = getRect();
	    	// Fraction across the bar: with the area at x 100 and width 200, a touch at 150 gives
	    	// 0.25; values outside the bar are clamped in update.
	    	mfTrackPosTouched = (lastTouchPos.mX - rc.mX) / rc.mW;
	    }

	    @Override protected void onTouchMove(FloatPoint pnt)
		{
	    	lastTouchPos = pnt;
	    	FloatRect rc = getRect();
	    	mfTrackPosTouched = (lastTouchPos.mX - rc.mX) / rc.mW;
		}

	    @Override protected void update()
	    {
	    	if(mfTrackPosTouched < 0.0f)
	    		mfTrackPosTouched = 0.0f;
	    	if(mfTrackPosTouched > 1.0f)
	    		mfTrackPosTouched = 1.0f;
	    	if(mfTrackPos < 0.0f)
	    		mfTrackPos = 0.0f;
	    	if(mfTrackPos > 1.0f)
	    		mfTrackPos = 1.0f;

	    	if(mfTrackPos != mfTrackPosTouched)
	    	{
	    		// With a step of 0.05 and a gap of 0.12, the position moves 0.05, then 0.05, then
	    		// lands on the target, giving two onValueChanging calls and one onValueChanged.
	    		if(mfIncrement > 0.0f)
	    		{
			    	if(mfTrackPos > mfTrackPosTouched)
			    	{
			    		mfTrackPos -= mfIncrement;
			    		if(mfTrackPos <= mfTrackPosTouched)
			    		{
			    			mfTrackPos = mfTrackPosTouched;
			    			onValueChanged(mfTrackPos);
			    		}
			    		else onValueChanging(mfTrackPos);
			    	}
			    	else if(mfTrackPos < mfTrackPosTouched)
			    	{
			    		mfTrackPos += mfIncrement;
			    		if(mfTrackPos >= mfTrackPosTouched)
			    		{
			    			mfTrackPos = mfTrackPosTouched;
			    			onValueChanged(mfTrackPos);
			    		}
			    		else onValueChanging(mfTrackPos);
			    	}
	    		}
	    		else
	    		{
	    			mfTrackPos = mfTrackPosTouched;
	    			onValueChanged(mfTrackPos);
	    		}
	    	}
	    }

	//Events.........................................................................................
		protected void onValueChanged(float fValue){}
		protected void onValueChanging(float fValue){}

	//Track bar utilities...................................................................................
	    public void setTrackBarLimits(float fMinValue, float fMaxValue)
	    {
	    	mfMinValue = fMinValue;
	    	mfMaxValue = fMaxValue;
	    }

	    public void setTrackBarValue(float value)
	    {
	    	// Maps the value into the 0 to 1 fraction, so 25 in 0..100 gives 0.25; setting the
	    	// target as well stops any pending stepping.
	    	mfTrackPos = (value - mfMinValue) / (mfMaxValue - mfMinValue);
	    	mfTrackPosTouched = mfTrackPos;
	    	if(mfTrackPos < 0.0f)
	    		mfTrackPos = 0.0f;
	    	if(mfTrackPos > 1.0f)
	    		mfTrackPos = 1.0f;
	    }
	    
	    public float getTrackBarValue()
	    {
	    	return mfTrackPos * (mfMaxValue - mfMinValue) + mfMinValue;
	    }

	    public void setTrackBarIncrement(float fIncrement)
	    {
	    	// Stored as a fraction of the current range, so call this after setTrackBarLimits: 5
	    	// over 0..100 becomes 0.05.
	    	mfIncrement = fIncrement / (mfMaxValue - mfMinValue);
	    }
	}
