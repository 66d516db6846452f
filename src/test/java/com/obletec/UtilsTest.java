/*
 * Checks three Utils helpers: the offset an alignment code gives a 40 x 20 box, which points count
 * as inside a rectangle, and how text is broken into lines within a width. The text test starts
 * the app through DeviceRun first, so that font slot 6 is loaded.
 */
package com.obletec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.FloatRect;
import com.obletec.rendering.Font;
import com.obletec.resources.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

import stubs.DeviceRun;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest
{
	private static void assertOffset(int align, float x, float y)
	{
		FloatPoint out = new FloatPoint();
		// The box is 40 wide and 20 high, so each expected offset is 0, half or all of a side.
		Utils.getAlignOffset(40, 20, align, out);
		assertEquals(x, out.mX, 0);
		assertEquals(y, out.mY, 0);
	}

	@Test
	public void alignCodesPlaceTheBox()
	{
		assertOffset(0, 0, 0);
		// Code 16 gives half of both sides, (20, 10); adding 1 drops the x part, adding 4 drops
		// the y part, 8 makes y the full 20, and 2 | 8 gives the full width and height.
		assertOffset(16, 20, 10);
		assertOffset(17, 0, 10);
		assertOffset(20, 20, 0);
		assertOffset(24, 20, 20);
		assertOffset(2 | 8, 40, 20);
	}

	@Test
	public void collisionTakesTheLeftAndTopEdgesOnly()
	{
		FloatRect rc = new FloatRect();
		rc.mX = 10;
		rc.mY = 20;
		rc.mW = 30;
		rc.mH = 40;
		// The rectangle spans x 10 to 40 and y 20 to 60: points on the left and top edges are
		// inside, while x 40 and y 60 are outside.
		assertTrue(Utils.checkCollision(new FloatPoint(10, 20), rc));
		assertTrue(Utils.checkCollision(new FloatPoint(39, 59), rc));
		assertFalse(Utils.checkCollision(new FloatPoint(40, 30), rc));
		assertFalse(Utils.checkCollision(new FloatPoint(20, 60), rc));
		assertFalse(Utils.checkCollision(new FloatPoint(9, 30), rc));
	}

	@Test
	public void linesBreakBetweenWordsWithinTheWidth()
	{
		DeviceRun.start();
		Font font = (Font)ResourceManager.getInstance().getResource("FONT", 6);
		String text = "Place the items from the bar on the board so that the beams reach every target.";
		Vector<String> lines = new Vector<String>();
		// The newline before Next must force a break, leaving Next alone on the last line.
		Utils.recalculateTextLines(font, text + "\nNext", 100, lines);
		assertTrue(lines.size() > 3);
		for(String line : lines) assertTrue(line, font.getTextWidth(line) <= 100);
		// Joining the lines with single spaces gives back the sentence, so breaks fall only at
		// spaces and remove them.
		assertEquals(text, String.join(" ", lines.subList(0, lines.size() - 1)));
		assertEquals("Next", lines.lastElement());
	}
}
