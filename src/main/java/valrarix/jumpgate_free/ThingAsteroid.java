/*
 * An asteroid that falls down the Y axis while circling it. It spins and fades in by growing from
 * almost zero scale. The constructor picks one random index that selects matching entries in the
 * mesh, diffuse and specular name tables. update moves the asteroid and deletes it once it falls
 * below y=0. render draws a diffuse pass and then an additive specular pass with the same
 * transform.
 */
package valrarix.jumpgate_free;

import valrarix._engine.GlobalRand;
import valrarix._engine.Mesh;
import valrarix._engine.MeshManager;
import valrarix._engine.TextureManager;
import valrarix._engine.Thing;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class ThingAsteroid extends Thing {

	final static float ASTEROID_SPEED = -75.0f;
	final static float ASTEROID_MODEL_WIDTH = 6.5f;
	public String texNameSpec = null;
	
	final static String[] meshListLow = {
		"ast1_l",
		"ast2_l",
		"ast3_l",
		"ast4_l",
		"ast4_l",
		"ast5_l",
	};
	
	final static String[] texList = {
		"ast1_d",
		"ast2_d",
		"ast3_d",
		"ast2_d",
		"ast3_d",
		"ast1_d",
	};
	
	final static String[] specList = {
		"ast1_s",
		"ast2_s",
		"ast3_s",
		"ast2_s",
		"ast3_s",
		"ast1_s",
	};
	
	//---------------------------------------------------
	
	private float aVelocity= 0.0f;
	
	//---------------------------------------------------
	
	private int assetIndex= 0;
	
	//---------------------------------------------------
	
	public ThingAsteroid() {
		
		// One index selects a row from all three tables, so the tables must keep the same length
		// and their rows must stay aligned.
		this.assetIndex= GlobalRand.intRange(0, ThingAsteroid.meshListLow.length);
		
		this.texName = texList[this.assetIndex];
		this.texNameSpec = specList[this.assetIndex];
		
		GlobalRand.randomNormalizedVector(this.angles);
		this.aVelocity= GlobalRand.floatRange(16.0f, 64.0f);
		
		// Scale starts at 0.01, and update then sets it to the elapsed time until one second has
		// passed, which grows the asteroid to full size.
		this.scale.set(0.01f);	// to make him fade in
		this.vis_width = ASTEROID_MODEL_WIDTH;
	}
	
	//---------------------------------------------------
	
	public void update(float timeDelta) {
		super.update(timeDelta);
		
		// Reapplied every frame so changes to turboMultiplier reach asteroids already in flight;
		// at a multiplier of 1 it falls 75 units per second and drops from 300 to 0 in 4 s.
		this.velocity.y = ASTEROID_SPEED * IsolatedRenderer.turboMultiplier;
		
		// Circles the Y axis at 60 degrees per second, one full turn every 6 s.
		this.origin.rotateAroundY(60.0f * timeDelta);
		
		this.angles.a += this.aVelocity * timeDelta;
		// Keeps the spin angle within 0 to 360.
		this.angles.a %= 360.0f;
		
		if (sTimeElapsed< 1.0f) this.scale.set(sTimeElapsed);
		
		if (this.origin.y < 0.0f) this.delete();
	}
	
	public void render(GL10 gl, TextureManager tm, MeshManager mm) {
		
		// render trail
		if (this.particleSystem != null) {
			this.particleSystem.render((GL11)gl, tm, mm, this.origin);
		}
		
		// render asteroid
		tm.bindTextureID(gl, this.texName);
		Mesh mesh= mm.getMeshByName(gl, ThingAsteroid.meshListLow[this.assetIndex]);
		
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
			gl.glTranslatef(this.origin.x, this.origin.y, this.origin.z);
			gl.glScalef(this.scale.x, this.scale.y, this.scale.z);
			gl.glRotatef(this.angles.a, this.angles.x, this.angles.y, this.angles.z);
			
			IsolatedRenderer.updateLightsDiffuse(gl);
			IsolatedRenderer.updateLightsPosition(gl);
			mesh.render(gl);
			
			// specular pass
			if (texNameSpec != null) {
				IsolatedRenderer.updateLightsSpecular(gl);
				tm.bindTextureID(gl, texNameSpec);
				// Additive blend lays the specular highlight over the diffuse pass.
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);	// add blend
				mesh.render(gl);
			}
		gl.glPopMatrix();
	}
}
