/*
 * The ship: an animated mesh that drifts on sine waves at a fixed height and plays one-shot
 * animations on request. Callers schedule a barrel roll or a wave while the ship is idle. update
 * then switches from the idle animation to the requested one and returns to idle after that
 * animation has played through. render draws the interpolated frame with a diffuse pass and an
 * additive specular pass. It then draws jet particles at the mesh's two jetpack tags, moved into
 * world space.
 */
package valrarix.jumpgate_free;

import valrarix._engine.AnimPlayer;
import valrarix._engine.GlobalTime;
import valrarix._engine.Matrix4;
import valrarix._engine.Mesh;
import valrarix._engine.MeshManager;
import valrarix._engine.ParticleSystem;
import valrarix._engine.TextureManager;
import valrarix._engine.Thing;
import valrarix._engine.Vector3;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class ThingShip extends Thing {
	
	final static float DRIFT_RANGE_X = 3.0f;
	final static float DRIFT_RANGE_Z = 1.5f;
		
	final static int behavior_idle= 0;
	final static int behavior_doBarrelRoll= 1;
	final static int behavior_doWave= 2;
	final static int behavior_doTurbo= 3;
	
	//---------------------------------------------------
	
	private int behavior= behavior_idle;
	
	private String texNameSpec=null;
	
	//---------------------------------------------------
	
	public Vector3 driftCenter = new Vector3();
	
	/**
	 * Anims
	 */
	
	private AnimPlayer animIdle = new AnimPlayer(0,29, 2.0f, true);
	/**
	 * Only animIdle is built with the final flag true; update treats the others as finished once
	 * getCount is above zero.
	 */
	private AnimPlayer animBarrelRoll = new AnimPlayer(30,59, 1.25f, false);
	private AnimPlayer animWave = new AnimPlayer(61,94, 1.75f, false);
	private AnimPlayer animTurbo = new AnimPlayer(94,124, 2.0f, false);
	
	/**
	 * Extra jet particles drawn next to particleSystem while this is not null; cleared when the
	 * turbo animation ends.
	 */
	private ParticleSystem particleTurbo = null;
	
	/**
	 * Scratch objects reused by renderParticle on every frame.
	 */
	Vector3 vScratch = new Vector3(), vScratch2 = new Vector3();
	Matrix4 mScratch = new Matrix4();
	
	//---------------------------------------------------
	
	ThingShip() {
		this.meshName = "android";
		this.texName = "andgreen";
		this.texNameSpec = "andspec";
		anim = animIdle;
		animInterpolate = true;
		this.targetName = "ship";
	}
		
	//---------------------------------------------------
	
	public void update (float timeDelta) {
		// X and Z come from waveSin of the elapsed time with ranges 3 and 1.5 and different last
		// arguments of 1.0 and 1.13. Y is fixed at driftCenter.y, and driftCenter's own X and Z
		// are not used.
		origin.x = GlobalTime.waveSin(sTimeElapsed, 0.0f, DRIFT_RANGE_X, 0.0f, 1.0f);
		origin.y = this.driftCenter.y;
		origin.z = GlobalTime.waveSin(sTimeElapsed, 0.0f, DRIFT_RANGE_Z, 0.0f, 1.13f);
		
		// early anim stuff
		if (anim == animIdle) {
			// A scheduled behavior starts only from idle; reset rewinds the new animation before
			// it plays.
			switch (behavior) {
			case (behavior_doTurbo):
				anim = animTurbo; anim.reset();
				break;
				
			case (behavior_doWave):
				anim = animWave; anim.reset();
				break;
				
			case (behavior_doBarrelRoll):
				anim = animBarrelRoll; anim.reset();
				break;
			}
		}
		else if (anim == animBarrelRoll) { if (animBarrelRoll.getCount()>0) behaviorToIdle(); }
		else if (anim == animWave) { if (animWave.getCount()>0) behaviorToIdle(); }
		else if (anim == animTurbo) {
			
			// When turbo ends, its particle system is dropped together with the return to idle.
			if (animTurbo.getCount()>0) {
				this.particleTurbo= null;
				behaviorToIdle();
			}
		}
		
		// update particle trails
		if (particleTurbo != null) particleTurbo.update(timeDelta);
		
		// The base update runs last, after position and animation have been set.
		super.update(timeDelta);
	}
	
	//---------------------------------------------------
	
	private void behaviorToIdle() {
		// Clears the behavior and rewinds idle so the next schedule call can succeed.
		behavior = behavior_idle;
		anim = animIdle; anim.reset();
	}
	
	//---------------------------------------------------
	
	public boolean scheduleBarrelRoll() {
		boolean res = false;
		
		// Both checks are needed. A behavior can be set while anim is still idle until the next
		// update, so this refuses a second request while one is pending.
		if (anim == animIdle && behavior == behavior_idle) {
			behavior = behavior_doBarrelRoll;
			res = true;
		}
		
		return res;
	}
	
	//---------------------------------------------------
	
	public boolean scheduleWave() {
		boolean res = false;
		
		if (anim == animIdle && behavior == behavior_idle) {
			behavior = behavior_doWave;
			res = true;
		}
		
		return res;
	}
		
	//---------------------------------------------------
	
	public boolean scheduleTurbo() {
		// Always returns false and changes nothing.
		boolean res = false;
			
		return res;
	}
		
	//---------------------------------------------------
	
	public void render(GL10 gl, TextureManager tm, MeshManager mm) {
		
		// fetch the mesh
		Mesh mesh = mm.getMeshByName(gl, meshName);
		
		// bind to the active texture
		tm.bindTextureID(gl, this.texName);
		
		// anim
		int frameNum = anim.getCurrentFrame();
		int frameBlend = anim.getBlendFrame();
		float blendAmount = anim.getBlendFrameAmount();
		
		// reset the color/blend stuff that may have been left over		
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ZERO);
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
			gl.glTranslatef(origin.x, origin.y, origin.z);
			gl.glScalef(scale.x, scale.y, scale.z);
			gl.glRotatef(angles.a, angles.x, angles.y, angles.z);
		
			IsolatedRenderer.updateLightsDiffuse(gl);
			IsolatedRenderer.updateLightsPosition(gl);
			mesh.renderFrameInterpolated(gl, frameNum, frameBlend, blendAmount);
			
			// specular pass
			if (this.texNameSpec != null) {
				IsolatedRenderer.updateLightsSpecular(gl);
				
				tm.bindTextureID(gl, this.texNameSpec);
				// Additive blend so the specular pass brightens the diffuse result.
				gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
				
				mesh.renderFrameInterpolatedAgain(gl, frameNum, frameBlend, blendAmount);
			}
		gl.glPopMatrix();
		
		renderParticle(gl, mesh, frameNum, tm, mm);
	}
	
	private void renderParticle(GL10 gl, Mesh mesh, int frameNum, TextureManager tm, MeshManager mm) {
		// Builds the model transform on the CPU to move tag positions into world space, because
		// the particles are drawn after the GL matrix has been popped.
		mScratch.setIdentity();
		mScratch.scale(scale);
		mScratch.rotate(angles);
		mScratch.translate(origin);
		
		// Culling, lighting and depth writes are turned off for the particles and turned back on
		// at the end.
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glDepthMask(false);
		
		// left jet
		Mesh.Tag tag = mesh.getTag("tag_jetpack1");
		tag.getNormal(vScratch2, frameNum);
		tag.getPosition(vScratch, frameNum);
		// Only the tag position is transformed; the normal is passed on in model space.
		mScratch.vectorMultiply(vScratch, vScratch);
		
		// particleSystem must already be set, as SceneSpawner does.
		particleSystem.render((GL11)gl, tm, mm, vScratch, vScratch2);
		if (particleTurbo != null) particleTurbo.render((GL11)gl, tm, mm, vScratch, vScratch2);
		
		// right jet
		tag = mesh.getTag("tag_jetpack2");
		tag.getNormal(vScratch2, frameNum);
		tag.getPosition(vScratch, frameNum);
		mScratch.vectorMultiply(vScratch, vScratch);
		
		particleSystem.render((GL11)gl, tm, mm, vScratch, vScratch2);
		if (particleTurbo != null) particleTurbo.render((GL11)gl, tm, mm, vScratch, vScratch2);
		
		// restore render state
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glEnable(GL10.GL_LIGHTING);
		gl.glDepthMask(true);
	}
}
