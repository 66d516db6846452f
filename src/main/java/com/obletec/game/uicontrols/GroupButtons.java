package com.obletec.game.uicontrols;

import com.obletec.rendering.Color;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.Sprite;
import com.obletec.rendering.gui.GuiItem;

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
		addChildItem(pNewButton);
		pNewButton.setPosition(x, y, mAlign);

		// The first button added becomes the selected one. Buttons added later start unselected.
		if (mButtonSelected == null) {
			//first one is default
			mButtonSelected = pNewButton;
			mButtonSelected.select();
		}
		return pNewButton;
	}

	/**
	 * 5122 keeps exactly one button selected. This needs at least one button added through
	 * addButton first. 5120 is forwarded as 4864, with the clicked button as client.
	 */
	protected boolean onChildAction(GuiItem sender, int ctrlId, Object ext) {
		if (ctrlId == 5122) {
			RadioButton pSelected = (RadioButton) sender;

			if (mButtonSelected != pSelected) {
				mButtonSelected.deselect();
				pSelected.select();
				mButtonSelected = pSelected;
			}
		} else if (ctrlId == 5120) {
			// Call the parent's onbutton call
			sendToParent(4864, 0, sender);
		}
		return true;
	}

	@Override
	public boolean onGetMessage(GuiItem sender, int msgId, int msgParam, Object client) {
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
