/*
 * A GLSurfaceView that passes every GL callback to an IsolatedRenderer through the inner
 * GameRenderer. Pause and resume go to the view first and then to the renderer. Frames are drawn
 * only after onSurfaceCreated has set wasCreated. A NullPointerException while drawing triggers
 * precacheAssets instead of ending the render thread.
 */
package valrarix.jumpgate_free;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/*==========================================================
  RenderSurfaceView
==========================================================*/

class RenderSurfaceView extends GLSurfaceView {
	
	Context ctx;
	GameRenderer gameRenderer;
	boolean paused= false;
	
	//------------------------------------------------
	
	public RenderSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.ctx= context;
		paused= false;
		
		// The renderer must exist before setRenderer, which starts the GL thread that calls back
		// into GameRenderer.
		this.gameRenderer= new GameRenderer();
		setRenderer(gameRenderer);
	}
	
	//------------------------------------------------
	
	public void onPause() {
		super.onPause();
		this.gameRenderer.onPause();
	}
	
	public void onResume() {
		super.onResume();
		this.gameRenderer.onResume();
	}
	
	//------------------------------------------------
		
	class GameRenderer implements Renderer {

		IsolatedRenderer renderer;
		SharedPreferences prefs;
		
		//--------------------------------------------
		
		boolean wasCreated= false;
		
		//--------------------------------------------
		
		public GameRenderer() {
			// Sets the outer view's ctx field from getContext, so the IsolatedRenderer is built
			// with the view's context.
			ctx= getContext();
			this.renderer= new IsolatedRenderer(ctx);
		}
		
		//--------------------------------------------
		
	    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	    	
	    	this.renderer.onSurfaceCreated(gl, config);
	    	
	    	wasCreated= true;
	    }

	    public void onSurfaceChanged(GL10 gl, int w, int h) {
	    	
	    	this.renderer.onSurfaceChanged(gl, w, h);
	    }
	    
		//--------------------------------------------
	    
	    public void onPause() {
	    	this.renderer.onPause();
	    }

	    public void onResume() {
	    	this.renderer.onResume();
	    }
	    
	    //--------------------------------------------
		
		public void onDrawFrame(GL10 gl) {
			boolean created;
			// Copies the flag under the renderer's own lock before testing it.
			synchronized(this) { created= wasCreated; }
			
			if (created) {
				
				try {
					renderer.drawFrame(gl);
				}
				catch (NullPointerException e){
					e.printStackTrace();
					
					// reinit
					renderer.precacheAssets(gl);
				}
			}
		}
	}
	
}
