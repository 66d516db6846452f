/*
 * Groups RadioButtons that share one sprite and one alignment, and keeps one of them selected. The
 * first button added becomes the default selection. Children report selection changes and clicks
 * back through onGetMessage.
 */
package com.obletec.game.uicontrols;

import com.obletec.rendering.Color;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.Sprite;
import com.obletec.rendering.gui.GuiItem;
import com.obletec.rendering.gui.GuiMessages;

public class GroupButtons extends GuiItem {
	
	public class GroupType {
		public static final int RADIO 		= 0;
		public static final int CHECKBOX 	= 1;
	};

	/********************************************************************/
	private RadioButton mButtonSelected;
	private Sprite mSprite;
	private int mAlign;
	
	/********************************************************************/
	public GroupButtons(String title, Sprite sprite, int align, int type) {
		super("GROUPBUTTON");
		mSprite = sprite;
		mAlign = align;
	}

	/********************************************************************/
	public RadioButton addButton(String title, int x, int y, int tile) {
		RadioButton pNewButton = new RadioButton(title, mSprite, tile,
				new Color(-1));
		// The button is added as a child before it is positioned.
		addChildItem(pNewButton);
		pNewButton.setPosition(x, y, mAlign);

		if (mButtonSelected == null) {
			//first one is default
			mButtonSelected = pNewButton;
			mButtonSelected.select();
		}
		return pNewButton;
	}

	/**
	 * MSG_RADIO_SELECTION_CHANGED keeps exactly one button selected. This needs at least one button
	 * added through addButton first. MSG_RADIO_SELECTED is forwarded as MSG_GROUP_CHANGED, with the
	 * clicked button as client.
	 */
	protected boolean onChildAction(GuiItem sender, int ctrlId, Object ext) {
		if (ctrlId == GuiMessages.MSG_RADIO_SELECTION_CHANGED) {
			RadioButton pSelected = (RadioButton) sender;

			// Reselecting the current button changes nothing.
			if (mButtonSelected != pSelected) {
				mButtonSelected.deselect();
				pSelected.select();
				mButtonSelected = pSelected;
			}
		} else if (ctrlId == GuiMessages.MSG_RADIO_SELECTED) {
			// Call the parent's onbutton call
			sendToParent(GuiMessages.MSG_GROUP_CHANGED, 0, sender);
		}
		return true;
	}

	@Override
	public boolean onGetMessage(GuiItem sender, int msgId, int msgParam, Object client) {
		// Every message goes to onChildAction whatever its sender; ids other than the two radio
		// messages are ignored.
		return onChildAction(sender, msgId, client);
	}

	/********************************************************************/
	@Override
	protected void update() {
		childsUpdate();
	}

	@Override
	public void render(RenderManager renderManager) {
		childsRender(renderManager);
	}
}
