/*
 * Compile-time constants naming this free build, its full-version package, log tag and preference
 * file.
 */
package valrarix.jumpgate_free;

public class VersionDefinition {
	final static boolean IS_FREE_VERSION = true;
	
	final static String PACKAGE_NAME = "valrarix.jumpgate_free";
	final static String FULL_VERSION_PACKAGE = "valrarix.jumpgate";
	final static String TAG = "jumpgate";
	final static String SHARED_PREFS_NAME = "WallpaperPrefs";
}
