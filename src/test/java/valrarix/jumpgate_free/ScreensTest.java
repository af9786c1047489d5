/*
 * Drives the preview activity and the upsell activity through Robolectric and checks what they
 * show and start. The preview test plays frames of the activity's renderer into a GLRecorder,
 * which logs each GL call as a string, so assertions count calls by name prefix. Start.playFrames
 * sleeps FRAME_MS before each frame it draws. The upsell tests read the orientation of the close
 * button's parent layout to tell which layout was loaded under the given qualifier.
 */
package valrarix.jumpgate_free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The preview screen and the upsell screen, as the phone starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	
	@Test
	public void previewShowsTheSceneAndItsButtonsPanAndOpenSettings() {
		ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
		TestActivity activity = controller.get();
		// The activity's render view must be the first child of the gamesurfaceview container.
		assertSame(activity.rsv, ((android.view.ViewGroup)activity.findViewById(R.id.gamesurfaceview)).getChildAt(0));
		RenderSurfaceView.GameRenderer game = activity.rsv.gameRenderer;
		GLRecorder gpu = new GLRecorder();
		// Passing true makes playFrames call onSurfaceCreated and onSurfaceChanged at 480x800
		// first, so this single frame already draws.
		Start.playFrames(game, gpu, true, 1);
		assertTrue(gpu.count("glDrawElements") > 0);
		
		int[] buttons = { R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5 };
		// One target offset per button, from 0.05 to 0.95 in steps of 0.225, each checked with
		// zero tolerance.
		float[] offsets = { 0.05f, 0.275f, 0.5f, 0.725f, 0.95f };
		for (int i = 0; i < 5; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(offsets[i], game.renderer.targetOffset, 0);
		}
		
		activity.findViewById(R.id.button_settings).performClick();
		assertEquals(WallpaperSettings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		
		// The arguments are downTime, eventTime, action, x 5, y 6 and metaState; only y is
		// checked, as tapY.
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0));
		assertTrue(game.renderer.tapped);
		assertEquals(6.0f, game.renderer.tapY, 0);
		
		Start.playFrames(game, gpu, false, 1);
		// The ship's elapsed time after one frame is the baseline; the frame after the pause,
		// including the 50 ms playFrames sleeps before it, must leave it exactly unchanged.
		float shipTime = ((ThingShip)game.renderer.things.findByTargetname("ship")).sTimeElapsed;
		controller.pause();
		android.os.SystemClock.sleep(1000);
		controller.resume();
		Start.playFrames(game, gpu, false, 1);
		assertEquals("paused time does not move the scene", shipTime,
			((ThingShip)game.renderer.things.findByTargetname("ship")).sTimeElapsed, 0.0f);
		
		// A back key down must finish the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void aFrameThatFailsReloadsEveryTextureAndMesh() {
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		RenderSurfaceView.GameRenderer game = activity.rsv.gameRenderer;
		GLRecorder gpu = new GLRecorder();
		// a surface whose assets are gone: the first frame fails and reloads them
		game.wasCreated = true;
		// The surface is sized with the recorder's GL, but onSurfaceCreated is never called for
		// it.
		game.onSurfaceChanged(gpu.gl, Start.WIDTH, Start.HEIGHT);
		Start.playFrames(game, gpu, false, 1);
		// The failing frame must generate exactly one texture per TEXTURES entry and draw nothing;
		// the next frame draws again.
		assertEquals(IsolatedRenderer.TEXTURES.length, gpu.count("glGenTextures"));
		assertEquals(0, gpu.count("glDrawElements"));
		Start.playFrames(game, gpu, false, 1);
		assertTrue(gpu.count("glDrawElements") > 0);
	}
	
	/**
	 * The close button's parent LinearLayout is horizontal in the landscape layout and vertical in
	 * the portrait one.
	 */
	static int orientation(UpsellActivity upsell) {
		return ((LinearLayout)upsell.findViewById(R.id.button_close).getParent()).getOrientation();
	}
	
	@Test
	@Config(qualifiers = "land")
	public void upsellInLandscapeOpensTheStoreAndTheWebAndCloses() {
		UpsellActivity upsell = Robolectric.buildActivity(UpsellActivity.class).setup().get();
		assertEquals("buttons side by side", LinearLayout.HORIZONTAL, orientation(upsell));
		
		((Button)upsell.findViewById(R.id.button_upgrade)).performClick();
		// getNextStartedActivity takes the intent off the queue, so the next call sees the web
		// intent instead.
		Intent store = shadowOf(upsell).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("http://market.android.com/details?id=valrarix.jumpgate"), store.getData());
		((Button)upsell.findViewById(R.id.button_web)).performClick();
		assertEquals("http", shadowOf(upsell).getNextStartedActivity().getData().getScheme());
		
		upsell.findViewById(R.id.button_close).performClick();
		assertTrue(upsell.isFinishing());
	}
	
	@Test
	public void upsellInPortraitShowsThePortraitLayout() {
		// Without the land qualifier the portrait layout is loaded.
		UpsellActivity upsell = Robolectric.buildActivity(UpsellActivity.class).setup().get();
		assertEquals(LinearLayout.VERTICAL, orientation(upsell));
	}
}
