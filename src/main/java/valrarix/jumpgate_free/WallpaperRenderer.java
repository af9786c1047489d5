/*
 * Sits between the GL wallpaper engine and an IsolatedRenderer, forwarding surface callbacks,
 * scroll offset and touch input to it. Frames are drawn only after a surface has been created.
 * release drops the inner renderer and clears the created flag, so frames after it are skipped.
 */
package valrarix.jumpgate_free;

import android.content.Context;
import android.content.SharedPreferences;

import valrarix._engine.GLWallpaperService;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class WallpaperRenderer implements GLWallpaperService.Renderer {
	
	Context context;
	
	SharedPreferences	prefs;
	IsolatedRenderer		renderer;
	
	boolean				wasCreated = false;

	public WallpaperRenderer(Context c) {
		super();
		this.context = c;
		renderer = new IsolatedRenderer(c);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		renderer.onSurfaceCreated(gl, config);		
		wasCreated = true;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h){
		renderer.onSurfaceChanged(gl, w, h);
	}
	
	public void release(){
		renderer = null;
		wasCreated = false;
	}
	
	public void updateOffset(float percentage){
		renderer.updateOffset(percentage);
	}
	
	public void setTouchPos(float x, float y){
		renderer.setTouchPos(x, y);
	}
	
	public void doubleClick(float x, float y){
		renderer.doubleClick(x, y);
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		boolean created;
		
		synchronized(this){
			created = wasCreated;
		}
		
		if(created){
			try {
				renderer.drawFrame(gl);
			}
			catch(NullPointerException e) {
				e.printStackTrace();
			}
		}
	}
}
