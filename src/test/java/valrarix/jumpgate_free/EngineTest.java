/*
 * Robolectric tests that drive the engine with small hand-worked numbers. They cover AnimPlayer
 * stepping, Mesh parsing and blending through a proxy GL10 that records what is drawn, the ship's
 * jet positions, and an asteroid's fall and removal.
 */
package valrarix.jumpgate_free;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valrarix._engine.AnimPlayer;
import valrarix._engine.Mesh;
import valrarix._engine.MeshManager;
import valrarix._engine.ParticleSystem;
import valrarix._engine.TextureManager;
import valrarix._engine.ThingManager;
import valrarix._engine.Vector3;

/**
 * The rules that the scene rests on: animation clips, meshes, the ship's jets, asteroids.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	
	@Test
	public void loopingClipWrapsAndCountsAndOneShotHoldsItsLastFrame() {
		// Thirty frames over 2 s, looping, which gives 30 steps; at 1 s the position is 0.5 * 30 =
		// 15.
		AnimPlayer idle = new AnimPlayer(0, 29, 2.0f, true);
		idle.update(1.0f);
		assertEquals(15, idle.getCurrentFrame());
		// At 1.99 s the position is 0.995 * 30 = 29.85: frame 29, blending 0.85 of the way into
		// frame 0.
		idle.update(0.99f);
		assertEquals(29, idle.getCurrentFrame());
		assertEquals("the last frame blends into the first", 0, idle.getBlendFrame());
		assertEquals(0.85f, idle.getBlendFrameAmount(), 0.001f);
		assertEquals(0, idle.getCount());
		// At 2.01 s the count is 1 and the position is 0.005 * 30 = 0.15, so the clip is back on
		// frame 0.
		idle.update(0.02f);
		assertEquals(1, idle.getCount());
		assertEquals(0, idle.getCurrentFrame());
		
		// A one-shot clip from 30 to 59; once the count passes 0 it holds frame 59, and its blend
		// frame stays 59.
		AnimPlayer roll = new AnimPlayer(30, 59, 1.25f, false);
		roll.update(1.3f);
		assertEquals(1, roll.getCount());
		assertEquals(59, roll.getCurrentFrame());
		assertEquals(59, roll.getBlendFrame());
		roll.reset();
		assertEquals(0, roll.getCount());
		assertEquals(30, roll.getCurrentFrame());
	}
	
	@Test
	public void meshReadsFramesAndTagsAndInterpolatesWrappingFrameNumbers() {
		// Two frames, 3 vertices, 1 triangle and tag "tip". Frame 1 is frame 0 with z raised from
		// 0 to 2, and the tip's z goes from 0 to 4.
		Mesh mesh = new Mesh(new ByteArrayInputStream(("2 3 1 1\n0 1 2\n0 0 1 0 0 1\n"
			+ "0 0 0 0 0 1 1 0 0 0 0 1 0 1 0 0 0 1\n0 0 2 0 0 1 1 0 2 0 0 1 0 1 2 0 0 1\n"
			+ "tip 0 0 0 0 1 0 0 0 4 0 1 0\n").getBytes()));
		FloatBuffer[] drawn = new FloatBuffer[1];
		int[] triangles = new int[1];
		// The proxy keeps the vertex buffer and the triangle count, and returns null for every
		// call.
		GL10 gl = (GL10)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { GL10.class }, (p, m, a) -> {
			if (m.getName().equals("glVertexPointer")) drawn[0] = (FloatBuffer)a[3];
			if (m.getName().equals("glDrawElements")) triangles[0] = (Integer)a[1] / 3;
			return null;
		});
		mesh.renderFrameInterpolated(gl, 0, 1, 0.25f);
		assertEquals(1, triangles[0]);
		// Index 3 is vertex 1's x, which is 1 in both frames; index 5 is its z: 0 + (2 - 0) * 0.25
		// = 0.5.
		assertEquals(1.0f, drawn[0].get(3), 0);
		assertEquals(0.5f, drawn[0].get(5), 0);
		// Frame 3 wraps to 1 and frame 2 wraps to 0, so z = 2 + (0 - 2) * 0.5 = 1.
		mesh.renderFrameInterpolated(gl, 3, 2, 0.5f);
		assertEquals(1.0f, drawn[0].get(2), 0);
		
		Vector3 v = new Vector3();
		// Frame 3 wraps to frame 1, whose tip is at z 4.
		mesh.getTag("tip").getPosition(v, 3);
		assertEquals(4.0f, v.z, 0);
		mesh.getTag("tip").getNormal(v, 3);
		assertEquals(1.0f, v.y, 0);
	}
	
	@Test
	public void jetsAreDrawnAtTheTagsInWorldSpace() {
		IsolatedRenderer scene = new IsolatedRenderer(RuntimeEnvironment.getApplication());
		GLRecorder gpu = new GLRecorder();
		scene.precacheAssets(gpu.gl);
		StringBuilder jets = new StringBuilder();
		ThingShip ship = new ThingShip();
		// The particle system records where it is asked to draw instead of drawing.
		ship.particleSystem = new ParticleSystem("fire", "cross", 1, 1, 0, 1) {
			public void render(GL11 gl, TextureManager tm, MeshManager mm, Vector3 origin, Vector3 direction) {
				jets.append(origin.x + " " + origin.y + " " + origin.z + " " + direction.y + ";");
			}
		};
		ship.driftCenter.set(0, 8, 0);
		ship.update(0.0f);
		ship.scale.set(2, 1, 1);
		ship.angles.set(0, 0, 1);
		ship.angles.a = 90;
		ship.render(gpu.gl, scene.tm, scene.mm);
		// the tags at (-+0.35, -0.55, 0), scaled by x2 on x, then turned 90 degrees about z
		assertEquals("0.55 7.3 0.0 -1.0;0.55 8.7 0.0 -1.0;", jets.toString());
	}
	
	@Test
	public void asteroidFallsOrbitsGrowsInAndIsRemovedBelowZero() {
		// turboMultiplier is static and shared, so it is pinned here so that other tests cannot
		// change the asteroid's speed.
		IsolatedRenderer.turboMultiplier = 1.0f;
		ThingManager things = new ThingManager();
		ThingAsteroid asteroid = new ThingAsteroid();
		asteroid.origin.set(10, 300, 0);
		asteroid.velocity.set(0, ThingAsteroid.ASTEROID_SPEED, 0);
		things.add(asteroid);
		things.update(0.5f);
		// A fall of 37.5 in 0.5 s, which is 75 per second.
		assertEquals(262.5f, asteroid.origin.y, 0.001f);
		assertEquals(10.0f, Math.hypot(asteroid.origin.x, asteroid.origin.z), 0.001f);
		assertTrue("turned 30 degrees about y", asteroid.origin.z < -4.9f);
		assertEquals(0.5f, asteroid.scale.x, 0);
		things.update(3.4f);
		// At that rate y is 7.5 after 3.4 more seconds, still above zero; 0.2 seconds more gives
		// -7.5, and the asteroid is gone.
		assertEquals(1, things.count());
		things.update(0.2f);
		assertEquals(0, things.count());
	}
}
