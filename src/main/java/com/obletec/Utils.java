package com.obletec;

import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.FloatRect;
import com.obletec.rendering.Font;

import java.util.Vector;

public class Utils
{
	/**
	 * Gives the offset from the point to the top-left corner of a w x h box. Align bits: 1 left
	 * edge on x, 2 right edge on x, 4 top edge on y, 8 bottom edge on y; 16 centres each axis
	 * that no edge bit pins, which else has its left or top edge on the point.
	 */
	public static void getAlignOffset(float w, float h, int align, FloatPoint out)
	{
		out.mX = ((align & 2) != 0) ? w : ((align & 17) == 16) ? w / 2 : 0;
		out.mY = ((align & 8) != 0) ? h : ((align & 20) == 16) ? h / 2 : 0;
	}

	public static boolean checkCollision(FloatPoint pnt, FloatRect rc)
	{
		return pnt.mX >= rc.mX && pnt.mX < rc.mX + rc.mW && pnt.mY >= rc.mY && pnt.mY < rc.mY + rc.mH;
	}

	/**
	 * Adds the text's lines to out, each paragraph broken between words so that no line is
	 * wider than width; a single word wider than that stands on a line of its own.
	 */
	public static void recalculateTextLines(Font font, String text, int width, Vector<String> out)
	{
		for(String paragraph : text.split("\n"))
		{
			String line = "";
			for(String word : paragraph.split(" "))
			{
				String next = line.isEmpty() ? word : line + " " + word;
				if(!line.isEmpty() && font.getTextWidth(next) > width)
				{
					out.add(line);
					next = word;
				}
				line = next;
			}
			out.add(line);
		}
	}
}
