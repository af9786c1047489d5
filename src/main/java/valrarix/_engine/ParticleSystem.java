package valrarix._engine;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * A stream of textured particles leaving the origin along a direction and fading as they age.
 * Particles are placed at render time, so the stream follows its emitter.
 */
public class ParticleSystem {
	
	private static final Vector3 UP = new Vector3(0, 1, 0);
	
	private final String texName, meshName;
	private final float lifetime, speed, size;
	private final float[] ages;
	
	//---------------------------------------------------
	
	public ParticleSystem(String texName, String meshName, int count, float lifetime, float speed, float size) {
		this.texName = texName;
		this.meshName = meshName;
		this.lifetime = lifetime;
		this.speed = speed;
		this.size = size;
		// Ages start spread over one lifetime, so the stream is whole from the first frame.
		ages = new float[count];
		for (int i = 0; i < count; i++) ages[i] = lifetime * i / count;
	}
	
	public void update(float timeDelta) {
		for (int i = 0; i < ages.length; i++) ages[i] = (ages[i] + timeDelta) % lifetime;
	}
	
	//---------------------------------------------------
	
	public void render(GL11 gl, TextureManager tm, MeshManager mm, Vector3 origin) {
		render(gl, tm, mm, origin, UP);
	}
	
	public void render(GL11 gl, TextureManager tm, MeshManager mm, Vector3 origin, Vector3 direction) {
		Mesh mesh = mm.getMeshByName(gl, meshName);
		tm.bindTextureID(gl, texName);
		
		// additive blend, so the particles glow and their draw order does not matter
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		for (float age : ages) {
			float distance = speed * age;
			gl.glPushMatrix();
				gl.glTranslatef(origin.x + direction.x * distance, origin.y + direction.y * distance, origin.z + direction.z * distance);
				gl.glScalef(size, size, size);
				gl.glColor4f(1, 1, 1, 1 - age / lifetime);
				mesh.render(gl);
			gl.glPopMatrix();
		}
	}
}
