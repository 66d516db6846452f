package stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1.x renderer: a GL10 that paints nothing. It hands out
 * texture ids and counts the quads that the frame since the last glClear drew, by texture (0 for
 * untextured fills).
 */
public class GLStandIn implements InvocationHandler
{
	public final GL10 mGL = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{ GL10.class}, this);
	public final TreeMap<Integer, Integer> mDrawn = new TreeMap<Integer, Integer>();

	private int mNextTexture = 1;
	private int mBoundTexture;
	private boolean mbTextured = true;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
	{
		switch(method.getName())
		{
		case "glGenTextures":
			for(int i = 0; i < (Integer)args[0]; ++i) ((int[])args[1])[(Integer)args[2] + i] = mNextTexture++;
			break;
		case "glBindTexture":
			mBoundTexture = (Integer)args[1];
			break;
		case "glEnable":
		case "glDisable":
			if((Integer)args[0] == GL10.GL_TEXTURE_2D) mbTextured = method.getName().equals("glEnable");
			break;
		case "glClear":
			mDrawn.clear();
			break;
		case "glDrawArrays":
			mDrawn.merge(mbTextured ? mBoundTexture : 0, 1, Integer::sum);
			break;
		}
		return (method.getReturnType() == int.class) ? (Object)0 : null;
	}
}
