/*
 * Static helpers that add objects to a ThingManager: at most one ship, tracked by its "ship"
 * target name, and asteroids spawned high above the scene.
 */
package valrarix.jumpgate_free;

import valrarix._engine.GlobalRand;
import valrarix._engine.ThingManager;
import valrarix._engine.Vector3;

public class SceneSpawner {
	
	static final float SHIP_Y = 8.0f;
		
	public static void spawnShip(ThingManager tm) {
		// Repeated calls keep a single ship.
		if (tm.countByTargetname("ship")==0) {
			ThingShip spaceship = new ThingShip();
			spaceship.driftCenter.set(0, SHIP_Y, -2.5f);
			
			spaceship.particleSystem = new ParticleFire();
							
			tm.add(spaceship);
		}
	}

	public static void spawnAsteroid(ThingManager tm) {
		ThingAsteroid ast = new ThingAsteroid();
			// Each asteroid starts 9 to 15 units from the Y axis at height 300, turned to a random
			// angle around Y.
			float distanceFromCenter = GlobalRand.floatRange(9.0f, 15.0f);
			ast.origin.set(distanceFromCenter, 300.0f, 0.0f);
			ast.origin.rotateAroundY(GlobalRand.floatRange(0.0f, 360.0f));
			ast.velocity = new Vector3(0, ThingAsteroid.ASTEROID_SPEED, 0);
		tm.add(ast);
	}
}
