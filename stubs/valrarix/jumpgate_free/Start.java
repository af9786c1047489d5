/*
 * Starts one app entry point under Robolectric with the recording GL object taking the place of
 * the GPU, then prints the scene state, the GL call counts per name, the visible text views or the
 * preferences that result.
 */
package valrarix.jumpgate_free;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts one entry point under Robolectric, chosen with
 * -Dentry=TestActivity|WallpaperService|WallpaperSettings|UpsellActivity, plays the GL thread's
 * part through GLRecorder for a few frames where there is a scene, and prints what came out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	
	static final int WIDTH = 480, HEIGHT = 800, FRAME_MS = 50;
	
	/**
	 * Plays the GL thread: a new surface, then frames FRAME_MS apart on the scene's clock.
	 */
	static void playFrames(GLSurfaceView.Renderer renderer, GLRecorder gpu, boolean newSurface, int frames) {
		if (newSurface) {
			// The EGLConfig passed is null, unlike GLSurfaceView's own GL thread, which passes the
			// config it chose for the surface.
			renderer.onSurfaceCreated(gpu.gl, null);
			renderer.onSurfaceChanged(gpu.gl, WIDTH, HEIGHT);
		}
		for (int i = 0; i < frames; i++) {
			SystemClock.sleep(FRAME_MS);
			renderer.onDrawFrame(gpu.gl);
		}
	}
	
	@Test
	public void start() {
		String entry = System.getProperty("entry", "TestActivity");
		System.out.println("Started " + entry);
		GLRecorder gpu = new GLRecorder();
		switch (entry) {
		case "WallpaperService":
			WallpaperService service = Robolectric.setupService(WallpaperService.class);
			WallpaperService.WallpaperEngine engine = (WallpaperService.WallpaperEngine)service.onCreateEngine();
			engine.onCreate(engine.getSurfaceHolder());
			engine.onVisibilityChanged(true);
			engine.onOffsetsChanged(1.0f, 0, 0.25f, 0, 0, 0);
			playFrames(engine.renderer, gpu, true, 100);
			printScene(engine.renderer.renderer, gpu);
			engine.onDestroy();
			break;
		case "TestActivity":
			TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
			printViews(activity.getWindow().getDecorView());
			activity.findViewById(R.id.button_1).performClick();
			playFrames(activity.rsv.gameRenderer, gpu, true, 100);
			printScene(activity.rsv.gameRenderer.renderer, gpu);
			break;
		case "WallpaperSettings":
			WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
			for (int i = 0; i < settings.getPreferenceScreen().getPreferenceCount(); i++) {
				Preference p = settings.getPreferenceScreen().getPreference(i);
				System.out.println("Preference " + p.getKey() + ": " + p.getTitle() + " (" + p.getSummary() + ")");
			}
			break;
		case "UpsellActivity":
			printViews(Robolectric.buildActivity(UpsellActivity.class).setup().get().getWindow().getDecorView());
			break;
		default:
			throw new IllegalArgumentException("no entry point " + entry);
		}
	}
	
	static void printScene(IsolatedRenderer renderer, GLRecorder gpu) {
		System.out.println("Scene: ship " + renderer.things.countByTargetname("ship") + ", things " + renderer.things.count()
			+ ", camera offset " + renderer.cameraOffset + " towards " + renderer.targetOffset);
		Map<String, Integer> calls = new TreeMap<String, Integer>();
		for (String call : gpu.calls) calls.merge(call.substring(0, call.indexOf('(')), 1, Integer::sum);
		System.out.println("GL calls: " + calls);
	}
	
	static void printViews(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println(view.getClass().getSimpleName() + " \"" + ((TextView)view).getText() + "\"");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) printViews(((ViewGroup)view).getChildAt(i));
		}
	}
}
