package valrarix._engine;

import javax.microedition.khronos.opengles.GL10;

/**
 * Something in the scene: it moves by its velocity, plays its animation and particle system, and
 * draws itself.
 */
public abstract class Thing {
	
	public Vector3 origin = new Vector3();
	public Vector3 velocity = new Vector3();
	public Vector3 scale = new Vector3(1, 1, 1);
	public AxisAngle angles = new AxisAngle();
	
	public String texName = null;
	public String meshName = null;
	public String targetName = null;
	public float vis_width = 0.0f;
	
	public ParticleSystem particleSystem = null;
	public AnimPlayer anim = null;
	public boolean animInterpolate = false;
	
	/**
	 * Seconds since the thing was spawned.
	 */
	public float sTimeElapsed = 0.0f;
	
	boolean deleted = false;
	
	//---------------------------------------------------
	
	public void update(float timeDelta) {
		sTimeElapsed += timeDelta;
		
		origin.x += velocity.x * timeDelta;
		origin.y += velocity.y * timeDelta;
		origin.z += velocity.z * timeDelta;
		
		if (anim != null) anim.update(timeDelta);
		if (particleSystem != null) particleSystem.update(timeDelta);
	}
	
	public abstract void render(GL10 gl, TextureManager tm, MeshManager mm);
	
	/**
	 * The ThingManager drops the thing at the end of its next update.
	 */
	public void delete() {
		deleted = true;
	}
}
