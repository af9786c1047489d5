/*
 * Shows a screen offering the paid version of the wallpaper, and picks a landscape or portrait
 * layout from the orientation at creation time. Each of the three buttons gets its own listener.
 * One closes the screen, one opens the store page for the full-version package named in
 * VersionDefinition, and one opens the developer website in a browser. The listeners are inner
 * classes, so they call finish and startActivity on this activity directly.
 */
package valrarix.jumpgate_free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

public class UpsellActivity extends Activity {	
	
	Context context;
	
	// Declare listeners
	ButtonCloseListener closeListener;
	ButtonUpgradeListener upgradeListener;
	ButtonWebListener webListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// set the view
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			setContentView(R.layout.upsell_landscape);
		}else{
			setContentView(R.layout.upsell);
		}
		
		// Initialize buttons
		final Button button_close = (Button) findViewById(R.id.button_close);
		closeListener = new ButtonCloseListener();
		button_close.setOnClickListener(closeListener);
		
		final Button button_upgrade = (Button) findViewById(R.id.button_upgrade);
		upgradeListener = new ButtonUpgradeListener();
		button_upgrade.setOnClickListener(upgradeListener);
		
		final Button button_web = (Button) findViewById(R.id.button_web);
		webListener = new ButtonWebListener();
		button_web.setOnClickListener(webListener);
		
		context = getBaseContext(); 
		
	}
	
	private class ButtonCloseListener implements OnClickListener{
		public void onClick(View v){
			finish();
		}
	}
	
	private class ButtonUpgradeListener implements OnClickListener{
		public void onClick(View v){
			// Builds a view intent for the store details page of the full-version package, and the
			// system hands it to whichever app handles that address.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id="+ VersionDefinition.FULL_VERSION_PACKAGE));
			startActivity(intent);
		}
	}
	
	private class ButtonWebListener implements OnClickListener{
		public void onClick(View v){
			// Launch the developer website in the default browser
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.wallpaper-maker.example"));
			startActivity(intent);
		}
	}
}
