package valrarix.jumpgate_free;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLU;
import android.os.SystemClock;

import valrarix._engine.MeshManager;
import valrarix._engine.TextureManager;
import valrarix._engine.ThingManager;
import valrarix._engine.Vector3;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The scene, shared by the wallpaper and the preview screen: a star backdrop, the gate, the ship
 * and the falling asteroids, seen from below the ship looking up its flight path (+y). Settings
 * are read from VersionDefinition.SHARED_PREFS_NAME and followed from the next frame on. Input
 * arrives on the UI thread and is acted on in the next frame, on the GL thread.
 */
public class IsolatedRenderer implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	/** Scales flight speed; 1 at the default flight speed setting. */
	static float turboMultiplier = 1.0f;
	
	static final float FOV = 60.0f, CAMERA_Y = -6.0f, CAMERA_Z = 2.0f, GATE_Y = 300.0f, STARS_Y = 600.0f, STARS_SCALE = 80.0f;
	/** How far the camera moves sideways as the offset goes from 0 to 1. */
	static final float CAMERA_PAN = 8.0f;
	/** A tap this close to the ship on screen, as a part of the screen's height, is on the ship. */
	static final float SHIP_TOUCH_RADIUS = 0.1f;
	/** A longer gap between frames (a hidden wallpaper) counts as this many seconds. */
	static final float MAX_FRAME_TIME = 0.1f;
	
	static final float[] LIGHT_POSITION = { 0.3f, -1.0f, 0.6f, 0.0f };
	static final float[] LIGHT_DIFFUSE = { 0.9f, 0.9f, 0.9f, 1.0f };
	static final float[] LIGHT_AMBIENT = { 0.3f, 0.3f, 0.3f, 1.0f };
	static final float[] LIGHT_SPECULAR = { 0.5f, 0.5f, 0.5f, 1.0f };
	static final float[] NO_LIGHT = { 0.0f, 0.0f, 0.0f, 1.0f };
	
	static final int[] TEXTURES = {
		R.drawable.andgreen, R.drawable.andspec, R.drawable.ast1_d, R.drawable.ast2_d, R.drawable.ast3_d,
		R.drawable.fire, R.raw.ast1_s, R.raw.ast2_s, R.raw.ast3_s, R.raw.stars1 };
	static final int[] MESHES = {
		R.raw.android, R.raw.ast1_l, R.raw.ast2_l, R.raw.ast3_l, R.raw.ast4_l, R.raw.ast5_l,
		R.raw.ring, R.raw.cross, R.raw.plane_16x16 };
	
	//---------------------------------------------------
	
	Context context;
	SharedPreferences prefs;
	
	TextureManager tm = new TextureManager();
	MeshManager mm = new MeshManager();
	ThingManager things = new ThingManager();
	
	int width, height;
	long lastFrameTime = 0;
	
	volatile boolean prefsChanged = true;
	float cameraSpeed, starBrightness, asteroidsPerSecond;
	float[] gateColor = new float[4];
	
	float asteroidTimer = 0.0f;
	float cameraOffset = 0.5f;
	volatile float targetOffset = 0.5f;
	
	boolean tapped, doubleClicked;
	float tapX, tapY;
	
	//---------------------------------------------------
	
	public IsolatedRenderer(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(VersionDefinition.SHARED_PREFS_NAME, 0);
		prefs.registerOnSharedPreferenceChangeListener(this);
	}
	
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		prefsChanged = true;
	}
	
	private void readPrefs() {
		prefsChanged = false;
		cameraSpeed = Float.parseFloat(prefs.getString("pref_cameraspeed", WallpaperSettings.DEFAULT_CAMERA_SPEED));
		turboMultiplier = (Float.parseFloat(prefs.getString("pref_flightspeed", WallpaperSettings.DEFAULT_FLIGHT_SPEED)) + 1.0f) / 5.0f;
		starBrightness = Float.parseFloat(prefs.getString("pref_starbrightness", WallpaperSettings.DEFAULT_STAR_BRIGHTNESS)) / 10.0f;
		asteroidsPerSecond = Float.parseFloat(prefs.getString("pref_asteroiddensity", WallpaperSettings.DEFAULT_ASTEROID_DENSITY)) / 4.0f;
		String[] rgba = prefs.getString("pref_gatecolor", WallpaperSettings.DEFAULT_GATE_COLOR).split(" ");
		for (int i = 0; i < 4; i++) gateColor[i] = Float.parseFloat(rgba[i]);
	}
	
	//---------------------------------------------------
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0, 0, 0, 1);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_LIGHTING);
		gl.glEnable(GL10.GL_LIGHT0);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		precacheAssets(gl);
	}
	
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		width = w;
		height = h;
		gl.glViewport(0, 0, w, h);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, FOV, (float)w / h, 1.0f, 1000.0f);
	}
	
	/** Loads every texture and mesh into this GL context. */
	public void precacheAssets(GL10 gl) {
		for (int id : TEXTURES) tm.load(gl, context.getResources(), id);
		for (int id : MESHES) mm.load(context.getResources(), id);
	}
	
	public void onPause() {
		// The GL thread stops drawing; the scene and its assets are kept for onResume.
	}
	
	public void onResume() {
		// The time spent paused does not move the scene.
		lastFrameTime = 0;
	}
	
	//---------------------------------------------------
	
	public void updateOffset(float percentage) {
		targetOffset = percentage;
	}
	
	public synchronized void setTouchPos(float x, float y) {
		tapped = true;
		tapX = x;
		tapY = y;
	}
	
	public synchronized void doubleClick(float x, float y) {
		doubleClicked = true;
	}
	
	private void handleInput(ThingShip ship) {
		boolean tap, doubleTap;
		float x, y;
		synchronized (this) {
			tap = tapped; doubleTap = doubleClicked; x = tapX; y = tapY;
			tapped = doubleClicked = false;
		}
		
		if (tap) {
			float[] screen = project(ship.origin);
			if (Math.hypot(screen[0] - x, screen[1] - y) < SHIP_TOUCH_RADIUS * height) ship.scheduleWave();
			else ship.scheduleBarrelRoll();
		}
		if (doubleTap && !ship.scheduleTurbo() && VersionDefinition.IS_FREE_VERSION) {
			Intent upsell = new Intent(context, UpsellActivity.class);
			upsell.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(upsell);
		}
	}
	
	float cameraX() {
		return (cameraOffset - 0.5f) * CAMERA_PAN;
	}
	
	/** Where a point of the scene is on screen, in touch coordinates (pixels, y down). */
	float[] project(Vector3 p) {
		float depth = p.y - CAMERA_Y;
		float f = 1.0f / (float)Math.tan(Math.toRadians(FOV / 2));
		float ndcX = f * height / width * (p.x - cameraX()) / depth;
		float ndcY = f * (p.z - CAMERA_Z) / depth;
		return new float[] { (1 + ndcX) * width / 2, (1 - ndcY) * height / 2 };
	}
	
	//---------------------------------------------------
	
	public void drawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		float dt = lastFrameTime == 0 ? 0.0f : Math.min((now - lastFrameTime) / 1000.0f, MAX_FRAME_TIME);
		lastFrameTime = now;
		
		if (prefsChanged) readPrefs();
		
		SceneSpawner.spawnShip(things);
		handleInput((ThingShip)things.findByTargetname("ship"));
		
		asteroidTimer += dt * asteroidsPerSecond;
		for (; asteroidTimer >= 1.0f; asteroidTimer -= 1.0f) SceneSpawner.spawnAsteroid(things);
		
		things.update(dt);
		cameraOffset += (targetOffset - cameraOffset) * Math.min(1.0f, dt * (cameraSpeed + 1.0f) / 2.0f);
		
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// look up +y, with +z up on screen
		gl.glRotatef(-90.0f, 1, 0, 0);
		gl.glTranslatef(-cameraX(), -CAMERA_Y, -CAMERA_Z);
		
		// backdrop and gate: unlit, coloured, behind everything
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glDepthMask(false);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ZERO);
		gl.glPushMatrix();
			gl.glTranslatef(0, STARS_Y, 0);
			gl.glScalef(STARS_SCALE, 1, STARS_SCALE);
			gl.glColor4f(starBrightness, starBrightness, starBrightness, 1);
			tm.bindTextureID(gl, "stars1");
			mm.getMeshByName(gl, "plane_16x16").render(gl);
		gl.glPopMatrix();
		
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glPushMatrix();
			gl.glTranslatef(0, GATE_Y, 0);
			gl.glColor4f(gateColor[0], gateColor[1], gateColor[2], gateColor[3]);
			mm.getMeshByName(gl, "ring").render(gl);
		gl.glPopMatrix();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_LIGHTING);
		gl.glDepthMask(true);
		
		things.render(gl, tm, mm);
	}
	
	//---------------------------------------------------
	
	static void updateLightsDiffuse(GL10 gl) {
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, LIGHT_DIFFUSE, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, LIGHT_AMBIENT, 0);
	}
	
	static void updateLightsSpecular(GL10 gl) {
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, LIGHT_SPECULAR, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, NO_LIGHT, 0);
	}
	
	static void updateLightsPosition(GL10 gl) {
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, LIGHT_POSITION, 0);
	}
}
