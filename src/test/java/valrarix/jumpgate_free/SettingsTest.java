/*
 * Opens WallpaperSettings before each test and drives its preference dialogs by clicking list
 * rows, then reads saved values from the SharedPreferences named
 * VersionDefinition.SHARED_PREFS_NAME. A slider dialog is read as its title and three labels, and
 * the colour dialog through its hue, saturation and value SeekBars. The last test plays a
 * WallpaperRenderer into a GLRecorder, changes the preferences under it and checks that the next
 * frame follows them. turboMultiplier is static on IsolatedRenderer, so that test sets it back to
 * 1.0 at its end.
 */
package valrarix.jumpgate_free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The settings screen as the phone opens it, its dialogs, and a running scene following it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	
	WallpaperSettings settings;
	SharedPreferences prefs;
	
	@Before
	public void openSettings() {
		settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
		prefs = settings.getSharedPreferences(VersionDefinition.SHARED_PREFS_NAME, 0);
	}
	
	AlertDialog click(String key) {
		// The preference's order is used as its row in the list; the newest AlertDialog
		// Robolectric recorded is the one this click opened.
		int position = settings.getPreferenceScreen().findPreference(key).getOrder();
		settings.getListView().performItemClick(null, position, position);
		return (AlertDialog)ShadowAlertDialog.getLatestDialog();
	}
	
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// The button click posts its work to the main looper; idling it runs the listener and
		// dismissal before the test reads the preferences.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/**
	 * Gives for example "Camera speed Slow 4 Fast": the title, then the left, centre and right
	 * labels joined by spaces, with the current value in the centre.
	 */
	static String shown(AlertDialog dialog) {
		String text = shadowOf(dialog).getTitle().toString();
		for (int id : new int[] { R.id.SliderLabelLeft, R.id.SliderLabelCenter, R.id.SliderLabelRight }) {
			text += " " + ((TextView)dialog.findViewById(id)).getText();
		}
		return text;
	}
	
	@Test
	public void eachSliderOpensAtItsValueAndOkSavesWhileCancelDoesNot() {
		// Each row holds a key and the expected text; 4 in the centre is the value shown while
		// nothing is saved.
		String[][] sliders = {
			{ "pref_cameraspeed", "Camera speed Slow 4 Fast" }, { "pref_flightspeed", "Flight speed Slow 4 Fast" },
			{ "pref_starbrightness", "Star brightness Dim 4 Bright" }, { "pref_asteroiddensity", "Asteroid density Less 4 More" } };
		for (String[] slider : sliders) {
			AlertDialog dialog = click(slider[0]);
			assertEquals(slider[1], shown(dialog));
			((SeekBar)dialog.findViewById(R.id.SliderBar)).setProgress(7);
			assertTrue(shown(dialog).contains(" 7 "));
			// Cancel after moving to 7 must leave the key unsaved.
			press(dialog, AlertDialog.BUTTON_NEGATIVE);
			assertFalse(prefs.contains(slider[0]));
			
			dialog = click(slider[0]);
			((SeekBar)dialog.findViewById(R.id.SliderBar)).setProgress(10);
			press(dialog, AlertDialog.BUTTON_POSITIVE);
			// OK stores the progress as a string, "10", and the next open shows it.
			assertEquals("10", prefs.getString(slider[0], null));
			assertTrue(shown(click(slider[0])).contains(" 10 "));
		}
	}
	
	@Test
	public void gateColourIsReadIntoTheDialogAndWrittenBackAndDefaultColoursResetIt() {
		AlertDialog dialog = click("pref_gatecolor");
		assertEquals("Pick a colour", shadowOf(dialog).getTitle().toString());
		// The default gate colour opens with hue 240.
		assertEquals(240, ((SeekBar)dialog.findViewById(R.id.hue)).getProgress());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		String[] saved = prefs.getString("pref_gatecolor", null).split(" ");
		String[] given = WallpaperSettings.DEFAULT_GATE_COLOR.split(" ");
		// Each of the four components must come back within 0.01 of the default, since the saved
		// value is rebuilt from the sliders.
		for (int i = 0; i < 4; i++) assertEquals(Float.parseFloat(given[i]), Float.parseFloat(saved[i]), 0.01f);
		
		dialog = click("pref_gatecolor");
		((SeekBar)dialog.findViewById(R.id.hue)).setProgress(0);
		((SeekBar)dialog.findViewById(R.id.saturation)).setProgress(100);
		((SeekBar)dialog.findViewById(R.id.value)).setProgress(100);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		// Hue 0, saturation 100 and value 100 give pure red, saved as four floats.
		assertEquals("1.0 0.0 0.0 1.0", prefs.getString("pref_gatecolor", null));
		
		// Clicking the defaults row writes DEFAULT_GATE_COLOR back at once, with no dialog to
		// confirm.
		click("pref_defaultcolors");
		assertEquals(WallpaperSettings.DEFAULT_GATE_COLOR, prefs.getString("pref_gatecolor", null));
	}
	
	@Test
	public void aRunningSceneShowsChangedSettingsOnItsNextFrame() {
		WallpaperRenderer wallpaper = new WallpaperRenderer(settings);
		GLRecorder gpu = new GLRecorder();
		// With default preferences, flight speed gives a multiplier of 1.0.
		Start.playFrames(wallpaper, gpu, true, 2);
		assertEquals(1.0f, IsolatedRenderer.turboMultiplier, 0);
		
		// commit writes synchronously, so the next frame already sees all five values.
		prefs.edit().putString("pref_flightspeed", "9").putString("pref_starbrightness", "10").putString("pref_gatecolor", "1 0 0 1")
			.putString("pref_asteroiddensity", "0").putString("pref_cameraspeed", "10").commit();
		wallpaper.updateOffset(1.0f);
		Start.playFrames(wallpaper, gpu, false, 1);
		// Flight speed 9 gives a multiplier of 2.0.
		assertEquals(2.0f, IsolatedRenderer.turboMultiplier, 0);
		// Star brightness 10 draws in white, and the gate draws in the saved red.
		assertTrue(gpu.calls.contains("glColor4f(1.0, 1.0, 1.0, 1.0)"));
		assertTrue(gpu.calls.contains("glColor4f(1.0, 0.0, 0.0, 1.0)"));
		// 5.5 a second over 0.05 s is 0.275 of the gap, so the offset goes from 0.5 to 0.5 + 0.5 ×
		// 0.275 = 0.6375.
		assertEquals("eased at 5.5 a second for 50 ms", 0.5f + 0.5f * 0.275f, wallpaper.renderer.cameraOffset, 0.001f);
		Start.playFrames(wallpaper, gpu, false, 100);
		// After 100 frames, that is 5 seconds, with density 0 only the ship remains.
		assertEquals("no asteroids", 1, wallpaper.renderer.things.count());
		// Puts back the static so later tests start at 1.0.
		IsolatedRenderer.turboMultiplier = 1.0f;
	}
}
