/*
 * A live wallpaper service whose engine draws through a WallpaperRenderer in continuous render
 * mode. Outside preview, the engine passes horizontal scroll offsets to the renderer. It turns
 * finger-up events into either a touch position or a double tap, and releases the renderer when
 * destroyed.
 */
package valrarix.jumpgate_free;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import valrarix._engine.GLWallpaperService;

public class WallpaperService extends GLWallpaperService {
	Context context = this;

	@Override
	public android.service.wallpaper.WallpaperService.Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	class WallpaperEngine extends GLEngine {
		WallpaperRenderer renderer;
		/**
		 * Time in milliseconds of the last single tap's ACTION_UP; starting far in the past keeps
		 * the very first tap from counting as a double tap.
		 */
		long touchLastUpTime = -99999;

		public WallpaperEngine(){
			super();

			renderer = new WallpaperRenderer(context);
			setRenderer(renderer);
			// render continuously
			setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		}

		@Override
		public void onDestroy(){
			super.onDestroy();
			if(renderer != null){
				renderer.release();
			}
			renderer = null;
			Log.v(VersionDefinition.TAG, "Wallpaper onDestroy");
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder){
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onDesiredSizeChanged(int width, int height){
			super.onDesiredSizeChanged(width, height);
			Log.v(VersionDefinition.TAG, "Wallpaper onDesiredSizeChanged");
		}

		/**
		 * Called when the launcher scrolls between screens; offsets are ignored in preview mode.
		 */
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			if(!isPreview()){
				renderer.updateOffset(xOffset);
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event){
			super.onTouchEvent(event);
			try {
				if(event != null){
					if(event.getAction() == MotionEvent.ACTION_UP){
						
						long curTime = System.currentTimeMillis();
						// Two ups less than 500 ms apart make a double tap. Ups at 1000 and 1300
						// give 300, so doubleClick fires and the stored time resets, and a third
						// quick up at 1450 then starts a new pair instead of another double.
						if(((curTime - touchLastUpTime) < 500)){
							renderer.doubleClick(event.getX(), event.getY());
							touchLastUpTime = -99999;
						}else{
							touchLastUpTime = curTime;
							
							renderer.setTouchPos(event.getX(), event.getY());
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
