package stubs;

import com.obletec.game.MainApp;
import com.obletec.rendering.Image;
import com.obletec.resources.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the device: starts MainApp under Robolectric, the Android host here, with the GL
 * stand-in for its surface, and prints the active state and what its frames draw.
 * Run: mvn -q test -Dtest=DeviceRun
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRun
{
	public static GLStandIn sGL;

	/**
	 * Builds MainApp through onCreate, onStart and onResume and gives it a 320 x 480 surface.
	 */
	public static MainApp start()
	{
		// The project's sounds last a second at most.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainApp app = Robolectric.buildActivity(MainApp.class).setup().get();
		sGL = new GLStandIn();
		app.onSurfaceCreated(sGL.mGL, null);
		app.onSurfaceChanged(sGL.mGL, 320, 480);
		return app;
	}

	@Test
	public void run()
	{
		MainApp app = start();
		for(int frame = 1; frame <= 300; ++frame)
		{
			app.onDrawFrame(sGL.mGL);
			if(frame == 1 || frame % 100 == 0)
			{
				StringBuilder drawn = new StringBuilder();
				sGL.mDrawn.forEach((texture, quads) -> drawn.append(", ").append(quads).append(" quads of ").append(name(texture)));
				System.out.println("frame " + frame + ": state " + app.getStateManager().getActiveState().getClass().getSimpleName() + drawn);
			}
		}
	}

	private static String name(int texture)
	{
		for(String type : new String[]{ "FONT", "SPRITE", "IMAGE"}) for(int slot = 0; slot < 64; ++slot)
		{
			Image res = (Image)ResourceManager.getInstance().getResource(type, slot);
			if(res != null && res.getTextureId() == texture) return type + " " + slot + (type.equals("FONT") ? " (glyphs)" : "");
		}
		return (texture == 0) ? "plain fill" : "texture " + texture;
	}
}
