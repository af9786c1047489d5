/*
 * Builds a wallpaper preference screen whose preferences open a dialog when clicked. Each listener
 * inflates a layout and fills its controls from the value the clicked preference has stored, or
 * from a default when none is stored. It then passes showDialog a Saver that turns the controls
 * back into a string. When OK is pressed, showDialog writes that string under the preference's
 * key; Cancel leaves the stored value as it was.
 */
package valrarix._engine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import valrarix.jumpgate_free.R;

/**
 * A wallpaper settings screen whose preferences open a slider or a colour dialog. Each dialog
 * saves, on OK, under the clicked preference's key in that preference's SharedPreferences.
 */
public class BaseWallpaperSettingsActivity extends PreferenceActivity {
	
	/**
	 * Opens a dialog with a slider from min to max; the value is saved as a string.
	 */
	public class PrefButtonSliderListener implements Preference.OnPreferenceClickListener {
		
		/**
		 * Passed in by the caller and kept for every click, so each dialog this listener opens
		 * looks the same.
		 */
		private final String title, defaultValue, negativeLabel, positiveLabel;
		private final int min, max;
		
		public PrefButtonSliderListener(String title, String defaultValue, int min, int max, String negativeLabel, String positiveLabel) {
			this.title = title;
			this.defaultValue = defaultValue;
			this.min = min;
			this.max = max;
			this.negativeLabel = negativeLabel;
			this.positiveLabel = positiveLabel;
		}
		
		public boolean onPreferenceClick(final Preference p) {
			View view = getLayoutInflater().inflate(R.layout.value_slider, null);
			final TextView label = (TextView)view.findViewById(R.id.SliderLabelCenter);
			((TextView)view.findViewById(R.id.SliderLabelLeft)).setText(negativeLabel);
			((TextView)view.findViewById(R.id.SliderLabelRight)).setText(positiveLabel);
			
			final SeekBar bar = (SeekBar)view.findViewById(R.id.SliderBar);
			// SeekBar progress starts at 0, so the bar spans max - min steps and every reading is
			// shifted by min; with min 1 and max 10 the bar runs 0 to 9, and progress 4 shows and
			// saves 5.
			bar.setMax(max - min);
			bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					label.setText(String.valueOf(progress + min));
				}
				public void onStartTrackingTouch(SeekBar seekBar) {}
				public void onStopTrackingTouch(SeekBar seekBar) {}
			});
			// The stored string must parse as an int, or Integer.parseInt throws
			// NumberFormatException before any dialog opens.
			int value = Integer.parseInt(p.getSharedPreferences().getString(p.getKey(), defaultValue));
			bar.setProgress(value - min);
			// Set by hand because setProgress fires no callback when the progress does not change,
			// as when value equals min.
			label.setText(String.valueOf(value));
			
			// The Saver reads the bar only when OK is pressed, so it saves the final position.
			showDialog(title, view, p, () -> String.valueOf(bar.getProgress() + min));
			return true;
		}
	}
	
	/**
	 * Opens a dialog with hue, saturation, value and alpha sliders and a preview of the colour. The
	 * colour is saved as "r g b a", each from 0 to 1.
	 */
	public class PrefButtonColorListener implements Preference.OnPreferenceClickListener {
		
		private final String defaultColor;
		/**
		 * Fields rather than locals so that color() can read them; they hold the bars of the
		 * dialog opened last.
		 */
		private SeekBar hue, saturation, value, alpha;
		
		public PrefButtonColorListener(String defaultColor) {
			this.defaultColor = defaultColor;
		}
		
		public boolean onPreferenceClick(final Preference p) {
			View view = getLayoutInflater().inflate(R.layout.color_picker, null);
			final View preview = view.findViewById(R.id.preview);
			hue = (SeekBar)view.findViewById(R.id.hue);
			saturation = (SeekBar)view.findViewById(R.id.saturation);
			value = (SeekBar)view.findViewById(R.id.value);
			alpha = (SeekBar)view.findViewById(R.id.alpha);
			
			// The stored colour must have four space-separated parts, or the lookups below throw
			// ArrayIndexOutOfBoundsException.
			String[] rgba = p.getSharedPreferences().getString(p.getKey(), defaultColor).split(" ");
			float[] hsv = new float[3];
			Color.RGBToHSV(channel(rgba[0]), channel(rgba[1]), channel(rgba[2]), hsv);
			// Maxima come before setProgress, which clamps to the current maximum; a default
			// maximum of 100 would cut a hue of 200 down to 100.
			hue.setMax(360);
			saturation.setMax(100);
			value.setMax(100);
			alpha.setMax(255);
			// RGBToHSV gives hue in degrees and saturation and value from 0 to 1, so the last two
			// are scaled to 0..100 for their bars.
			hue.setProgress(Math.round(hsv[0]));
			saturation.setProgress(Math.round(hsv[1] * 100));
			value.setProgress(Math.round(hsv[2] * 100));
			alpha.setProgress(channel(rgba[3]));
			
			SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					preview.setBackgroundColor(color());
				}
				public void onStartTrackingTouch(SeekBar seekBar) {}
				public void onStopTrackingTouch(SeekBar seekBar) {}
			};
			for (SeekBar bar : new SeekBar[] { hue, saturation, value, alpha }) bar.setOnSeekBarChangeListener(update);
			// Needed once by hand, since the setProgress calls above ran before the listener was
			// attached.
			preview.setBackgroundColor(color());
			
			showDialog(getString(R.string.color_dialog_title), view, p, () -> {
				int c = color();
				// Each channel is divided by 255, so a red of 128 saves as 0.5019608 and reads
				// back through channel() as 128.
				return Color.red(c) / 255f + " " + Color.green(c) / 255f + " " + Color.blue(c) / 255f + " " + Color.alpha(c) / 255f;
			});
			return true;
		}
		
		private int color() {
			float[] hsv = { hue.getProgress(), saturation.getProgress() / 100f, value.getProgress() / 100f };
			return Color.HSVToColor(alpha.getProgress(), hsv);
		}
		
		/**
		 * Turns a 0..1 string into 0..255: "0.5" gives round(127.5) = 128.
		 */
		private int channel(String unit) {
			return Math.round(Float.parseFloat(unit) * 255);
		}
	}
	
	//---------------------------------------------------
	
	private interface Saver {
		String value();
	}
	
	/**
	 * The commit on OK also notifies any registered SharedPreferences listeners of the change.
	 */
	private void showDialog(String title, View view, final Preference p, final Saver saver) {
		new AlertDialog.Builder(this)
			.setTitle(title)
			.setView(view)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					SharedPreferences.Editor editor = p.getSharedPreferences().edit();
					editor.putString(p.getKey(), saver.value());
					editor.commit();
				}
			})
			.setNegativeButton(android.R.string.cancel, null)
			.show();
	}
}
