package valrarix._engine;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * A wallpaper service whose engines draw with OpenGL ES: each engine runs a GLSurfaceView's GL
 * thread on the wallpaper's own surface.
 */
public abstract class GLWallpaperService extends WallpaperService {
	
	public interface Renderer extends GLSurfaceView.Renderer {
	}
	
	public class GLEngine extends Engine {
		
		private final EngineSurfaceView view;
		
		public GLEngine() {
			super();
			view = new EngineSurfaceView(GLWallpaperService.this);
		}
		
		/**
		 * A GLSurfaceView that never joins a window: it draws on the engine's surface, whose
		 * callbacks it receives through the holder.
		 */
		class EngineSurfaceView extends GLSurfaceView {
			
			EngineSurfaceView(Context context) {
				super(context);
			}
			
			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}
			
			void stop() {
				// stops the GL thread
				onDetachedFromWindow();
			}
		}
		
		public void setRenderer(Renderer renderer) {
			view.setRenderer(renderer);
		}
		
		public void setRenderMode(int renderMode) {
			view.setRenderMode(renderMode);
		}
		
		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible) view.onResume();
			else view.onPause();
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			view.stop();
		}
	}
}
