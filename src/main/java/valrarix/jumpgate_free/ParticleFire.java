package valrarix.jumpgate_free;

import valrarix._engine.ParticleSystem;

/**
 * The flame under each of the ship's jets.
 */
public class ParticleFire extends ParticleSystem {
	
	public ParticleFire() {
		super("fire", "cross", 8, 0.25f, 5.0f, 0.4f);
	}
}
