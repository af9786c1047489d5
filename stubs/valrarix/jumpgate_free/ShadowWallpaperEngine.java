package valrarix.jumpgate_free;

import android.service.wallpaper.WallpaperService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's wallpaper manager, which tells an engine whether it shows in the
 * wallpaper picker's preview. Robolectric has no wallpaper manager behind an engine; this answers
 * isPreview() with the preview field, false (the home screen) unless set.
 */
@Implements(WallpaperService.Engine.class)
public class ShadowWallpaperEngine {
	
	public boolean preview = false;
	
	@Implementation
	protected boolean isPreview() {
		return preview;
	}
}
