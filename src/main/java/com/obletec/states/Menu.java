/*
 * Builds the menu once when the state starts: a radio tab bar of four buttons, then four panels
 * that are made up front but not yet added to the gui. The gui reports tab changes back through
 * onGetMessage, which swaps the shown panel so that the gui holds the tab bar and one panel. Each
 * frame updates and draws the star field and then the gui, and touches go to the gui to be routed.
 * destroy empties the gui, and a later initialize builds everything again.
 */
package com.obletec.states;

import android.content.res.Resources;

import com.obletec.R;
import com.obletec.game.GameSettings;
import com.obletec.game.uicontrols.CustomSettings;
import com.obletec.game.uicontrols.GroupButtons;
import com.obletec.game.uicontrols.HelpPage;
import com.obletec.game.uicontrols.PageContainer;
import com.obletec.game.uicontrols.SelLevelPage;
import com.obletec.game.uicontrols.StarField;
import com.obletec.game.uicontrols.TextBox;
import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.Sprite;
import com.obletec.rendering.gui.GuiItem;
import com.obletec.rendering.gui.GuiManager;
import com.obletec.rendering.gui.GuiMessages;
import com.obletec.rendering.gui.GuiNotifier;
import com.obletec.resources.ResourceManager;
import com.obletec.statemanager.AppState;

import java.util.Arrays;

/**
 * The menu: a tab bar over the star field, whose Play, Options, Help and About tabs each show
 * their own panel.
 */
public class Menu extends AppState implements GuiNotifier
{
	private StarField mStarField;
	GuiManager mGui;
	/**
	 * Index i of mPanels belongs to the tab at index i of mTabs, and onGetMessage relies on that
	 * match.
	 */
	GuiItem[] mPanels = new GuiItem[4];
	GuiItem[] mTabs = new GuiItem[4];
	GuiItem mShownPanel;

	@Override
	protected boolean initialize()
	{
		Resources res = RenderManager.getContext().getResources();
		mStarField = new StarField(40, 20);
		mGui = new GuiManager(this);

		GroupButtons tabBar = new GroupButtons("", (Sprite)ResourceManager.getInstance().getResource("SPRITE", 8), 16, GroupButtons.GroupType.RADIO);
		String[] tabNames = res.getStringArray(R.array.menu_tabs);
		// Tabs sit 80 apart on y 410, so tab 2 is at x 40 + 2 * 80 = 200; menu_tabs needs at least
		// four names or this loop throws.
		for(int i = 0; i < 4; ++i) mTabs[i] = tabBar.addButton(tabNames[i], 40 + i * 80, 410, i);
		mGui.addChildItem(tabBar);

		PageContainer levels = new PageContainer();
		levels.setSize(320, 300);
		levels.setPosition(0, 60, 0);
		// Page i starts at level 1 + i * NUM_LVL_BUTTONS_PER_PAGE, so the second page carries on
		// from the first; each page also gets the last level reached.
		for(int i = 0; i < 2; ++i) levels.addPage(new SelLevelPage(SelLevelPage.NUM_LVL_BUTTONS_PER_PAGE, 1 + i * SelLevelPage.NUM_LVL_BUTTONS_PER_PAGE, GameSettings.getInstance().mLastLevel));
		mPanels[0] = levels;

		mPanels[1] = new CustomSettings(false);

		PageContainer help = new PageContainer();
		help.setSize(320, 300);
		help.setPosition(0, 60, 0);
		String[] titles = res.getStringArray(R.array.help_titles);
		String[] texts = res.getStringArray(R.array.help_texts);
		int[] tiles = res.getIntArray(R.array.help_tiles);
		// One page per title, so help_texts and help_tiles must be at least as long as
		// help_titles.
		for(int i = 0; i < titles.length; ++i) help.addPage(new HelpPage(titles[i], tiles[i], texts[i]));
		mPanels[2] = help;

		TextBox about = new TextBox(6, "", TextBox.Align.CENTER, true);
		about.setSize(280, 160);
		about.setPosition(20, 60, 0);
		about.addText(res.getString(R.string.about_text));
		// The limits run from the box's 160 height minus the text height up to 0, so the text can
		// rise until its last line meets the box's bottom.
		about.setScrollLimits(about.getRect().mH - about.getTextHeight(), 0);
		mPanels[3] = about;
		return true;
	}

	/**
	 * MSG_GROUP_CHANGED carries the tab that the tab bar selected: its panel alone stays in the
	 * gui. A level's MSG_BUTTON_CLICK starts the game.
	 */
	@Override
	public boolean onGetMessage(GuiItem item, int msg, int param, Object param2)
	{
		if(msg == GuiMessages.MSG_GROUP_CHANGED)
		{
			// param2 is the selected tab item, and its index in mTabs picks the panel.
			GuiItem panel = mPanels[Arrays.asList(mTabs).indexOf(param2)];
			// Choosing the tab already shown does nothing; on the first change mShownPanel is
			// still null, and that null is what gets deleted.
			if(panel != mShownPanel)
			{
				mGui.deleteChildItem(mShownPanel);
				mShownPanel = mGui.addChildItem(panel);
			}
		}
		else if(msg == GuiMessages.MSG_BUTTON_CLICK && item == mPanels[0])
		{
			getStateManager().changeState(3);
		}
		return true;
	}

	@Override
	protected boolean updateTransition(int currPhase, int nextPhase)
	{
		return true;
	}

	@Override
	protected void update()
	{
		mStarField.update();
		mGui.childsUpdate();
	}

	@Override
	public void render(RenderManager renderer)
	{
		mStarField.render(renderer, StarField.RenderSteps.RENDER_STEP_ALL);
		mGui.childsRender(renderer);
	}

	@Override
	protected void onTouch(int what, int pointer, FloatPoint pos)
	{
		mGui.translateTouch(what, pointer, pos);
	}

	@Override
	protected void destroy()
	{
		// mShownPanel is cleared so that the first tab change after a restart does not delete a
		// panel from the old gui.
		mGui.deleteAllChildItems();
		mShownPanel = null;
	}
}
