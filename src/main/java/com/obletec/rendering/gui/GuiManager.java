/*
 * Owns a lazily created list of child GuiItems, treated as empty while null, and walks it under
 * its own lock to pass on touches, broadcast messages, update and render. Touch handling also
 * recurses into each child's own children. Messages arriving through onGetMessage go on to the
 * optional GuiNotifier given at construction.
 */
package com.obletec.rendering.gui;

import com.obletec.Utils;
import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.RenderManager;

import java.util.Vector;

public class GuiManager implements GuiNotifier
{
//Variables..............................................................................................
	private GuiNotifier mCallback;
	private Vector<GuiItem> mChilds;
	
//Constructor.............................................................................................
	public GuiManager(){}
	public GuiManager(GuiNotifier callback)
	{
		mCallback = callback;
	}
	
//Message receiver.......................................................................................
	public boolean onGetMessage(GuiItem item, int msg, int param, Object param2)
	{
		// Returns false when no callback was given, which is the case for a plain GuiItem, since
		// its constructor uses the no-argument form.
		return (mCallback != null) ? mCallback.onGetMessage(item, msg, param, param2) : false;
	}
	
//Gui share...............................................................................................
	public GuiItem addChildItem(GuiItem p_item)
	{
		p_item.mParent = this;
		if(mChilds == null) mChilds = new Vector<GuiItem>();
		synchronized(mChilds)
		{
			mChilds.add(p_item);
		}
		return p_item;
	}
	
	public void deleteChildItem(GuiItem p_item)
	{
		if(p_item == null || mChilds == null) return;
		synchronized(mChilds)
		{
			mChilds.remove(p_item);
		}
	}

	public void deleteAllChildItems()
	{
		if(mChilds == null) return;
		synchronized(mChilds)
		{
			while(!mChilds.isEmpty())
			{
				GuiItem p_item = mChilds.lastElement();
				mChilds.remove(mChilds.size() - 1);
				// Children are popped from the end and emptied recursively, so the whole subtree
				// is cleared, not just this level.
				p_item.deleteAllChildItems();
			}
		}
	}
	
	public int getChildCount(){ return (mChilds == null) ? 0 : mChilds.size();}
	
	public void sendToChilds(int msg, int nParam, Object pParam)
	{
		if(mChilds != null) synchronized(mChilds)
		{
			int sz = mChilds.size();
	        for(int i = 0; i < sz; ++i)
	        {
	        	GuiItem item = mChilds.elementAt(i);
	        	// Broadcasts pass a null sender; with the inherited onGetMessage a child forwards
	        	// only to its own callback, not to its children.
	        	item.onGetMessage(null, msg, nParam, pParam);
	        }
		}
	}
	
//Tranlate touch input over controls........................
	public void translateTouch(int type, int id, FloatPoint pnt)
	{
		if(mChilds != null) synchronized(mChilds)
		{
			int sz = mChilds.size();
	        // Walks from the last added item to the first, so later items are offered the touch
	        // first; the loop does not stop at a hit, so overlapping items each get the event.
	        for(int i = sz - 1; i >= 0; --i)
	        {
	        	GuiItem pItem = mChilds.elementAt(i);
	        	if(pItem.mbEnabled && pItem.mbVisible)
				{
	        		if(Utils.checkCollision(pnt, pItem.mrcArea))
		       {
		    	   if(type == TouchType.TOUCH_BEGAN && !pItem.mbTouched)
		    	   {
		    		   pItem.mbTouched = true;
		    		   pItem.onTouchBegin(pnt);
		    	   }
		    	   if(type == TouchType.TOUCH_MOVED && pItem.mbTouched)
		    	   {
		    		   pItem.onTouchMove(pnt);
		    	   }
		    	   if(type == TouchType.TOUCH_ENDED && pItem.mbTouched)
		    	   {
		    		   pItem.onTouchEnd(pnt);
		    		   pItem.mbTouched = false;
		    	   }
		       }
					// A drag or release outside a touched item cancels it. If a touch began inside
					// and then moved out, the block above does nothing, and this one calls
					// onTouchCancelled and clears mbTouched, so the release never reaches
					// onTouchEnd. A release inside already cleared mbTouched above, so it is not
					// also cancelled.
					if(pItem.mbEnabled && pItem.mbVisible
							&& pItem.mbTouched && (type == TouchType.TOUCH_MOVED || type == TouchType.TOUCH_ENDED)
							&& !Utils.checkCollision(pnt, pItem.mrcArea))
					{
						pItem.onTouchCancelled(pnt);
						pItem.mbTouched = false;
					}
				}
 		       // Recursion happens for every child, even disabled or hidden ones.
 		       pItem.translateTouch(type, id, pnt);
	        }
		}
	}
	
//=====================================================================================================================================
//Update child controls....................................
	public void childsUpdate()
	{
		if(mChilds == null || mChilds.isEmpty()) return;
		synchronized(mChilds)
		{
			int sz = mChilds.size();
			for(int i = 0; i < sz; ++i){ mChilds.elementAt(i).update();}
		}
	}
	
//Render child controls...................................
	public void childsRender(RenderManager renderer)
	{
		if(mChilds == null || mChilds.isEmpty()) return;
		synchronized(mChilds)
		{
			int sz = mChilds.size();
			for(int i = 0; i < sz; ++i){ mChilds.elementAt(i).render(renderer);}
		}
	}
}
