/*
 * Horizontally paged container: pages sit side by side, each as wide as the container, and
 * mScrollPos.mX picks the view, clamped from 0 to width times (pages minus one). Dragging moves
 * the view directly; a release or cancel sets a snap target in mNextScrollPos. updatePages, run
 * per frame, eases toward that target, updates the visible pages and fires onPageChanged once it
 * lands, and renderPages draws those same pages.
 */
package com.obletec.rendering.gui;

import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.FloatRect;
import com.obletec.rendering.RenderManager;

import java.util.Vector;

public abstract class GuiPageContainer extends GuiItem
{
//Variables.................................................................................................................
	private Vector<GuiPage> mPages;

	protected boolean mbScrolling;
	protected FloatPoint mNextScrollPos;
	protected FloatPoint mScrollPos;
	protected int mNumPages;

	public int mCurrentPage;
	
	private FloatPoint	mLastFingerPos;

//Constructor.................................................................................................................
	public GuiPageContainer()
	{
		super("PAGE_CONTAINER");
		
		mNextScrollPos = new FloatPoint(0.0f, 0.0f);
		mScrollPos = new FloatPoint(0.0f, 0.0f);
		mPages = new Vector<GuiPage>();
	}
	
	public boolean isFirstPage(){ return mCurrentPage == 0;}
	public boolean isLastPage(){ return  mCurrentPage == (mNumPages - 1);}
	
	public boolean changePage(int to_relative_page)
	{
		return changeToPage(mCurrentPage + to_relative_page);
	}
	
	public boolean changeToPage(int page_num)
	{
		FloatRect	rcArea = getRect();
		boolean		bSuccess = true;
		
		if(page_num >= mNumPages)
		{
			bSuccess = false;
		}
		else if(page_num < 0)
		{
			bSuccess = false;
		}
		else
		{
			// Only sets the target; mCurrentPage changes later, when updatePages finishes the
			// ease. An out-of-range page returns false and leaves the target unchanged.
			mNextScrollPos.mX = page_num * rcArea.mW;
		}
		
		return bSuccess;
	}
	
//....................................................................................................................
	public void addPage(GuiPage page_to_add)
	{
		// The index is taken before the count grows, so pages are numbered from zero in the order
		// they are added.
		page_to_add.setPage(mNumPages, this.getRect());

		mNumPages++;

		addChildItem(page_to_add);

		mPages.add(page_to_add);
	}

//Touch events........................................................................................................
	protected void onTouchBegin(FloatPoint pnt)
	{
		mLastFingerPos = pnt;
		mbScrolling = true;
	}
	
	protected void onTouchMove(FloatPoint pnt)
	{
		if(getEnabled() == false)
			return;
		
		// The view moves against the finger at 1.4 times its travel: dragging 10 units left moves
		// the view 14 units right.
		mScrollPos.mX -= (pnt.mX - mLastFingerPos.mX) * 1.4f;
		mScrollPos.mY -= (pnt.mY - mLastFingerPos.mY) * 1.4f;
		setScrollPosition(mScrollPos);
		mLastFingerPos = pnt;
	}
	
	protected void onTouchEnd(FloatPoint pnt)
	{
		mbScrolling = false;
		
		if(getEnabled() == false)
			return;
		
		FloatRect	rcArea = getRect();
		
		mScrollPos.mX -= (pnt.mX - mLastFingerPos.mX) * 1.4f;
		mScrollPos.mY -= (pnt.mY - mLastFingerPos.mY) * 1.4f;
		setScrollPosition(mScrollPos);
		mLastFingerPos = pnt;

		// Snaps to the nearest page edge: with width 320 and scroll 500, (500 + 160) / 320
		// truncates to 2, so the target is 640.
		mNextScrollPos.mX = (int)((mScrollPos.mX + (rcArea.mW / 2)) / rcArea.mW) * rcArea.mW;
	}
	
	protected void onTouchCancelled(FloatPoint pnt)			//Sent when the touch moves outside the control's area
	{
		mbScrolling = false;
		
		if(getEnabled() == false)
			return;
		
		FloatRect	rcArea = getRect();
		
		mScrollPos.mX -= (pnt.mX - mLastFingerPos.mX) * 1.4f;
		mScrollPos.mY -= (pnt.mY - mLastFingerPos.mY) * 1.4f;
		setScrollPosition(mScrollPos);
		mLastFingerPos = pnt;
		
		mNextScrollPos.mX = (int)((mScrollPos.mX + (rcArea.mW / 2)) / rcArea.mW) * rcArea.mW;
	}	
	
	public void setScrollPosition(FloatPoint pos)
	{
		mScrollPos = pos;
		FloatRect rc = getRect();

		float fPageSizeX = rc.mW * (mNumPages - 1);
		float fLeft = 0.0f;
		float fRight = fPageSizeX;
		
		if(mScrollPos.mX < fLeft)
			mScrollPos.mX = fLeft;

		if(mScrollPos.mX > fRight)
			mScrollPos.mX = fRight;
	}
	
	public abstract void onPageChanged(int NewPageNumber);
	
	public void updatePages()
	{
		FloatRect rcArea = getRect();
		
		if(mbScrolling == false)
		{
			// Each call covers 15% of the remaining distance (a quarter, times 0.6), and once that
			// distance is under 8 the view snaps. For example, a view 100 away moves 15, leaving
			// 85.
			float	fScrollOffset = (mNextScrollPos.mX - mScrollPos.mX) / 4.0f;
		
			if(fScrollOffset > -2 && fScrollOffset < 2)
			{
				mScrollPos.mX = mNextScrollPos.mX;

				int nPrevPage	= mCurrentPage;						
				// The page index is the scroll position rounded to the nearest page, so it matches
				// the snap target.
				mCurrentPage	= (int)((mScrollPos.mX + (rcArea.mW / 2)) / rcArea.mW);

				if(nPrevPage != mCurrentPage)
					onPageChanged(mCurrentPage);
			}
			else
			{
				mScrollPos.mX	= mScrollPos.mX + fScrollOffset * 0.6f;
			}
		}

		for(int i = 0; i < mPages.size(); ++i)
		{
			GuiPage page = mPages.elementAt(i);

			//Only transform and update visible pages...
			if(mScrollPos.mX < (i + 1) * rcArea.mW && mScrollPos.mX > (i - 1) * rcArea.mW)
			{
				page.setPagePosition(mScrollPos);
				page.update();
			}
		}
	}
	
	public void renderPages(RenderManager renderer)
	{
		FloatRect rcArea = getRect();
		
		for(int i = 0; i < mPages.size(); ++i)
		{
			GuiPage page = mPages.elementAt(i);

			//Only render visible pages...
			if(mScrollPos.mX < (i + 1) * rcArea.mW && mScrollPos.mX > (i - 1) * rcArea.mW)
				page.render(renderer);
		}
	}
}
