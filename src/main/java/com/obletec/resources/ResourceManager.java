package com.obletec.resources;

import com.obletec.rendering.Font;
import com.obletec.rendering.Image;
import com.obletec.rendering.Sprite;

import java.util.HashMap;

/**
 * Holds the IMAGE, SPRITE and FONT resources by slot, each loaded into a GL texture.
 */
public class ResourceManager
{
	private static ResourceManager sInstance = new ResourceManager();

	private HashMap<String, Image> mResources = new HashMap<String, Image>();

	public static ResourceManager getInstance(){ return sInstance;}

	/**
	 * Loads the Android resource resId into the slot, in place of what the slot held; name only
	 * labels it.
	 */
	public void registerResource(int slot, String type, String name, int resId)
	{
		deleteResource(type, slot);
		Image res = type.equals("FONT") ? new Font(resId) : type.equals("SPRITE") ? new Sprite(resId) : new Image(resId);
		res.mNativeData = slot;
		mResources.put(type + slot, res);
	}

	public Object getResource(String type, int slot)
	{
		return mResources.get(type + slot);
	}

	public void deleteResource(String type, int slot)
	{
		Image res = mResources.remove(type + slot);
		if(res != null) res.free();
	}
}
