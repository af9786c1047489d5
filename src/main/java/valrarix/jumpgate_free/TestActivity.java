/*
 * Hosts a RenderSurfaceView so the scene can be tested in a normal activity. onCreate loads the
 * layout and preferences, wires five buttons to fixed scroll offsets and a sixth to the settings
 * screen. onResume creates the view on its first call and resumes it after that. The button
 * listeners and the touch handler reach the renderer through rsv, so they depend on onResume
 * having run.
 */
package valrarix.jumpgate_free;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/*==========================================================
  TestActivity
==========================================================*/

public class TestActivity extends Activity {
	
	RenderSurfaceView rsv;
	SharedPreferences prefs;
	
	final static String[] bgList= {"bg1", "bg2", "bg3"};
	/**
	 * Index into bgList of the saved background name; stays 0 if the name is not in the list.
	 */
	int bgCurrent=0;
	
	ButtonHomeSimListener buttonListenerHomeSimulator;
	ButtonSettingsListener buttonListenerSettings;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.testactivitylayout);
        
        prefs= getSharedPreferences(VersionDefinition.SHARED_PREFS_NAME, MODE_PRIVATE);
        
        // Depends on prefs being loaded on the line above.
        setInitialPrefs();
        
        buttonListenerHomeSimulator = new ButtonHomeSimListener();
        buttonListenerSettings = new ButtonSettingsListener();
        
        {
        	Button button1 = (Button)this.findViewById(R.id.button_1);
        	button1.setOnClickListener(buttonListenerHomeSimulator);
        	Button button2 = (Button)this.findViewById(R.id.button_2);
        	button2.setOnClickListener(buttonListenerHomeSimulator);
        	Button button3 = (Button)this.findViewById(R.id.button_3);
        	button3.setOnClickListener(buttonListenerHomeSimulator);
        	Button button4 = (Button)this.findViewById(R.id.button_4);
    		button4.setOnClickListener(buttonListenerHomeSimulator);
    		Button button5 = (Button)this.findViewById(R.id.button_5);
    		button5.setOnClickListener(buttonListenerHomeSimulator);
    		
    		Button buttonSettings = (Button)this.findViewById(R.id.button_settings);
    		buttonSettings.setOnClickListener(buttonListenerSettings);
        }
	}
		
	public void onResume(){
		super.onResume();
		
		// resume it, or create it
		if (rsv == null) {
			// create it
			LinearLayout gamelayout = (LinearLayout)this.findViewById(R.id.gamesurfaceview);
        	// The view is built on the first resume rather than in onCreate; later resumes only
        	// call onResume on it.
        	rsv = new RenderSurfaceView(this, null);
        	gamelayout.addView(rsv);
	    }
	    else {
	    	this.rsv.onResume();
	    }
	}
	
	public void onPause(){
		super.onPause();
		
		// rsv is set in onResume, which Android runs before any onPause.
		this.rsv.onPause();
	}
	
	public void setInitialPrefs() {
		
		// look up the correct prefs
		final String bgStarting= prefs.getString("pref_background", "bg1");
		
		// setting the proper name + index
		for (int i=0; i<bgList.length; i++) {
			// contentEquals compares the characters, so a saved "bg2" gives bgCurrent 1.
			if (bgList[i].contentEquals(bgStarting)) {
				bgCurrent= i;
				break;
			}
		}
	}
	
	//------------------------------------------------
	
	public boolean onKeyDown(int keyCode, KeyEvent msg) {

	    // Back finishes the activity and every other key goes to the default handler; the method
	    // returns true for every key.
	    switch(keyCode){
	
	       case KeyEvent.KEYCODE_BACK:
	    	   Log.v(VersionDefinition.TAG, "Aquarium Settings exiting!");
	    	   this.finish();
		    break;
	
	       default:
	    	   super.onKeyDown(keyCode, msg);
	    	break;
	    }
	    return true;
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		boolean result = true;
		
		if(event == null) {
			// no events
		}
		else {
			
			try{
				rsv.gameRenderer.renderer.setTouchPos(event.getX(), event.getY());
	        	// Sleeps the UI thread for 33 ms on each touch event, which limits touch updates
	        	// to about 30 per second.
	        	Thread.sleep(33);
			}
			catch (Exception e){
				e.printStackTrace();
				// Any exception here, including rsv not yet created, marks the event as unhandled.
				result = false;
			}
		}
		
		return result;
	}
	
	/*******************************************
	 **** BUTTON LISTENER CLASS TO SIMULATE ****
	 **** HOME SCREEN OFFSETS               ****
	 ******************************************/
	private class ButtonHomeSimListener implements View.OnClickListener {

		@Override
		public void onClick(View view) 
		{
			// Each button sends a fixed offset, spaced 0.225 apart from 0.05 to 0.95, in the way a
			// home-screen scroll position would be sent.
			switch(view.getId()) 
			{
				case R.id.button_1:
				{
					rsv.gameRenderer.renderer.updateOffset(0.05f);
				}
				break;
				
				case R.id.button_2:
				{
					rsv.gameRenderer.renderer.updateOffset(0.275f);
				}
				break;
				
				case R.id.button_3:
				{
					rsv.gameRenderer.renderer.updateOffset(0.5f);
				}
				break;
				
				case R.id.button_4:
				{
					rsv.gameRenderer.renderer.updateOffset(0.725f);
				}
				break;
				
				case R.id.button_5:
				{
					rsv.gameRenderer.renderer.updateOffset(0.95f);
				}
				break;
				
				default: break;
			}
		}

	}
	
	private class ButtonSettingsListener implements View.OnClickListener {

		@Override
		public void onClick(View view) 
		{
			// Opens WallpaperSettings as a new activity on top of this one.
			Intent i = new Intent(TestActivity.this, WallpaperSettings.class);

            startActivity(i);
		}

	}
}
