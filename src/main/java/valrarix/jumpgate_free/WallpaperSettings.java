/*
 * A preference screen for the wallpaper, stored in the shared preference file named in
 * VersionDefinition. onCreate inflates the settings resource, then looks up each preference by key
 * and attaches a click listener. Four slider listeners are built from a localized title, a default
 * string, a 0 to 10 range and labels for the low and high ends. One color listener handles the
 * gate color, and one listener restores the gate color default. The listener objects stay in
 * fields for the life of the activity.
 */
package valrarix.jumpgate_free;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;

import valrarix._engine.BaseWallpaperSettingsActivity;

public class WallpaperSettings extends BaseWallpaperSettingsActivity {
	/**
	 * Defaults are kept as strings, the form the listener constructors take; each slider default
	 * of 4 lies inside the 0 to 10 range given below.
	 */
	final static String DEFAULT_FLIGHT_SPEED = "4";
	final static String DEFAULT_CAMERA_SPEED = "4";
	final static String DEFAULT_ASTEROID_DENSITY = "4";
	/**
	 * Four space-separated numbers; the reset listener below writes this same string back, so both
	 * places follow one constant.
	 */
	final static String DEFAULT_GATE_COLOR = "0.33 0.33 0.5 1";
	final static String DEFAULT_STAR_BRIGHTNESS = "4";

	Context context;

	PrefButtonSliderListener flightSpeedListener;
	PrefButtonSliderListener cameraSpeedListener;
	PrefButtonSliderListener asteroidDensityListener;
	PrefDefaultColorsListener defaultColorsListener;
	PrefButtonColorListener gateColorListener;
	PrefButtonSliderListener starBrightnessListener;

	@Override
	protected void onCreate(Bundle icicle) {

		super.onCreate(icicle);

		// The file name has to be set before the resource is inflated, so the preferences read and
		// write that named file rather than the default one.
		getPreferenceManager().setSharedPreferencesName(VersionDefinition.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);

		context = this;

		Resources res = getResources();
		String title;
		String negative;
		String positive;

		// Camera speed pref
		Preference pref_cameraspeed = getPreferenceScreen().findPreference("pref_cameraspeed");

		title = res.getString(R.string.pref_cameraspeed);
		negative = res.getString(R.string.slow);
		positive = res.getString(R.string.fast);
		cameraSpeedListener = new PrefButtonSliderListener(title, DEFAULT_CAMERA_SPEED, 0, 10, negative, positive);
		pref_cameraspeed.setOnPreferenceClickListener(cameraSpeedListener);

		// Flight speed pref
		Preference pref_flightspeed = getPreferenceScreen().findPreference("pref_flightspeed");

		title = res.getString(R.string.pref_flightspeed);
		negative = res.getString(R.string.slow);
		positive = res.getString(R.string.fast);
		flightSpeedListener = new PrefButtonSliderListener(title, DEFAULT_FLIGHT_SPEED, 0, 10, negative, positive);
		pref_flightspeed.setOnPreferenceClickListener(flightSpeedListener);

		// Star brightness pref
		Preference pref_starbrightness = getPreferenceScreen().findPreference("pref_starbrightness");

		title = res.getString(R.string.pref_starbrightness);
		negative = res.getString(R.string.dim);
		positive = res.getString(R.string.bright);
		starBrightnessListener = new PrefButtonSliderListener(title, DEFAULT_STAR_BRIGHTNESS, 0, 10, negative, positive);
		pref_starbrightness.setOnPreferenceClickListener(starBrightnessListener);

		// Asteroid density pref
		Preference pref_asteroiddensity = getPreferenceScreen().findPreference("pref_asteroiddensity");

		title = res.getString(R.string.pref_asteroiddensity);
		negative = res.getString(R.string.less);
		positive = res.getString(R.string.more);
		asteroidDensityListener = new PrefButtonSliderListener(title, DEFAULT_ASTEROID_DENSITY, 0, 10, negative, positive);
		pref_asteroiddensity.setOnPreferenceClickListener(asteroidDensityListener);

		// Gate color pref
		Preference pref_gatecolor = getPreferenceScreen().findPreference("pref_gatecolor");

		gateColorListener = new PrefButtonColorListener(DEFAULT_GATE_COLOR);
		pref_gatecolor.setOnPreferenceClickListener(gateColorListener);

		// Default color pref
		Preference pref_defaultcolors = getPreferenceScreen().findPreference("pref_defaultcolors");
		defaultColorsListener = new PrefDefaultColorsListener();
		pref_defaultcolors.setOnPreferenceClickListener(defaultColorsListener);
	}

	@Override
	protected void onResume(){
		super.onResume();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		
	}
	
	private class PrefDefaultColorsListener implements Preference.OnPreferenceClickListener {
		
		public boolean onPreferenceClick(Preference p){
			
			// Reset the color preference to its default value
			SharedPreferences prefs = p.getSharedPreferences();
			SharedPreferences.Editor editor = prefs.edit();
			// Only the gate color is reset, under the same key the color preference uses; commit
			// writes synchronously before the click returns true to mark it handled.
			editor.putString("pref_gatecolor", DEFAULT_GATE_COLOR);
			editor.commit();

			return true;
		}
	}
}
