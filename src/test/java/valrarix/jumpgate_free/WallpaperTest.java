/*
 * Creates the wallpaper service's engine as the system would, with onCreate then visible, plays
 * one frame on a new surface and keeps the engine's IsolatedRenderer as the scene. Taps reach the
 * engine as ACTION_UP events, and ShadowWallpaperEngine lets a test turn isPreview() on.
 * Start.playFrames spaces frames 50 ms apart, so 20 frames make one second of scene time.
 */
package valrarix.jumpgate_free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * The wallpaper as the phone runs it: the service's engine, its callbacks, and frames drawn by the
 * GL thread (played by Start.playFrames).
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	
	WallpaperService.WallpaperEngine engine;
	GLRecorder gpu = new GLRecorder();
	IsolatedRenderer scene;
	
	@Before
	public void startWallpaper() {
		engine = (WallpaperService.WallpaperEngine)Robolectric.setupService(WallpaperService.class).onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		// Passing true creates and sizes the 480x800 surface before the first frame.
		Start.playFrames(engine.renderer, gpu, true, 1);
		scene = engine.renderer.renderer;
	}
	
	ThingShip ship() {
		return (ThingShip)scene.things.findByTargetname("ship");
	}
	
	void tap(float x, float y) {
		// Only ACTION_UP events are sent; the engine pairs taps using touchLastUpTime.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}
	
	@Test
	public void framesDrawStarsGateShipWithJetsAndFallingAsteroids() {
		assertTrue(ship().particleSystem instanceof ParticleFire);
		assertTrue(gpu.calls.contains("glColor4f(0.4, 0.4, 0.4, 1.0)"));
		assertTrue(gpu.calls.contains("glColor4f(0.33, 0.33, 0.5, 1.0)"));
		// ship base and specular passes, two jets of 8 particles, backdrop and gate
		assertEquals(2 + 16 + 2, gpu.count("glDrawElements"));
		
		Start.playFrames(engine.renderer, gpu, false, 50);
		// 50 frames are 2.5 seconds: the ship plus two asteroids.
		assertEquals("the ship and an asteroid a second", 1 + 2, scene.things.count());
		Start.playFrames(engine.renderer, gpu, false, 150);
		// falling from 300 at 75 a second, an asteroid is gone 4 seconds after it came
		assertEquals(1 + 4, scene.things.count(), 1);
		assertEquals(1, scene.things.countByTargetname("ship"));
	}
	
	@Test
	public void scrollPansTheCameraEasedButNotInPreview() {
		// xOffset 1.0 with xOffsetStep 0.25 sets the camera's target to the far end.
		engine.onOffsetsChanged(1.0f, 0, 0.25f, 0, 0, 0);
		Start.playFrames(engine.renderer, gpu, false, 1);
		float eased = scene.cameraOffset;
		// One 50 ms frame moves the camera only part way, from 0.5 to between 0.5 and 0.6.
		assertTrue(eased > 0.5f && eased < 0.6f);
		// The call right after the -90 degree turn about X must translate by minus cameraX(), with
		// fixed 6.0 and -2.0.
		assertEquals("glTranslatef(" + -scene.cameraX() + ", 6.0, -2.0)", gpu.calls.get(gpu.calls.lastIndexOf("glRotatef(-90.0, 1.0, 0.0, 0.0)") + 1));
		Start.playFrames(engine.renderer, gpu, false, 100);
		// 100 more frames bring the camera within 0.01 of its target.
		assertEquals(1.0f, scene.cameraOffset, 0.01f);
		
		((ShadowWallpaperEngine)Shadow.extract(engine)).preview = true;
		// In preview the scroll is ignored, so the target stays at 1.0.
		engine.onOffsetsChanged(0.0f, 0, 0.25f, 0, 0, 0);
		assertEquals(1.0f, scene.targetOffset, 0);
	}
	
	@Test
	public void tapOnTheShipWavesAndElsewhereBarrelRolls() {
		// project maps the ship's origin to screen coordinates, so this tap lands on the ship.
		float[] onShip = scene.project(ship().origin);
		tap(onShip[0], onShip[1]);
		Start.playFrames(engine.renderer, gpu, false, 1);
		// After a tap on the ship the animation is in frames 61 to 94; 40 frames (2 seconds) later
		// it is back in the idle frames 0 to 29.
		assertTrue(ship().anim.getCurrentFrame() >= 61 && ship().anim.getCurrentFrame() <= 94);
		Start.playFrames(engine.renderer, gpu, false, 40);
		assertTrue("back to idle", ship().anim.getCurrentFrame() <= 29);
		
		// the tap clock is the real one: start a new pair instead of waiting half a second
		engine.touchLastUpTime = -99999;
		tap(onShip[0] + 200, onShip[1] + 300);
		Start.playFrames(engine.renderer, gpu, false, 1);
		// A tap away from the ship plays frames 30 to 59.
		assertTrue(ship().anim.getCurrentFrame() >= 30 && ship().anim.getCurrentFrame() <= 59);
	}
	
	@Test
	public void doubleTapOpensTheUpsellInANewTask() {
		// Two taps at the same spot in quick succession count as a double tap.
		tap(10, 10);
		tap(10, 10);
		Start.playFrames(engine.renderer, gpu, false, 1);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UpsellActivity.class.getName(), started.getComponent().getClassName());
		// The upsell is started from outside an activity, so the intent must carry
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
	
	@Test
	public void touchIsEnabledAndFramesAfterDestroyAreSkipped() {
		// Reads the engine's private mWindowFlags by reflection; FLAG_NOT_TOUCHABLE must be clear
		// for touches to reach the engine.
		int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
		assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		engine.onVisibilityChanged(false);
		
		// The renderer is kept before onDestroy, which clears engine.renderer.
		WallpaperRenderer renderer = engine.renderer;
		engine.onDestroy();
		int before = gpu.calls.size();
		Start.playFrames(renderer, gpu, false, 2);
		// Frames drawn after destroy must make no GL calls at all.
		assertEquals(before, gpu.calls.size());
		assertNull(engine.renderer);
	}
}
