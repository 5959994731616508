/*
 * Shows a caller-supplied message full screen, then finishes with RESULT_OK after a
 * caller-supplied delay. On creation it copies the "life" value into "cereal", which is how
 * scholars recognises a return from here. The result carries one extra whose key is the string
 * stored under "paul". With no extras or a delay of zero or less, no timer starts and the screen
 * stays until the user leaves.
 */
package com.PelneNia.flowerwallpaper.naturewallpaper.rosebackground;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class stanton extends Activity {

	Bundle extras;
	long 	durationMillis;
	String 	message;
	String 	resultKey;
	SharedPreferences prefs;
	CountDownTimer timer;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		extras = getIntent().getExtras();
		
		// getExtras returns null when the launching intent carried none, so both values fall back
		// to defaults.
		if (extras == null) {
			durationMillis = 0;
			message = "";
		} else {
			durationMillis = extras.getLong("compounds");
			message = extras.getString("jelsoft");
		}
		
		prefs = getSharedPreferences("skies", Context.MODE_PRIVATE);		
		resultKey = prefs.getString("paul", "");
		// scholars.onResume keeps itself open when it finds this gateMarker on return.
		prefs.edit().putString("cereal", prefs.getString("life","")).apply();

		// requestWindowFeature must run before setContentView below, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		RelativeLayout rl = new RelativeLayout(this);
		TextView textView = new TextView(this);
		rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
		textView.setText(message);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		textView.setTextColor(Color.WHITE);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		rl.addView(textView, params);
		
		setContentView(rl);
		
		if (durationMillis > 0)
		{
			// The tick interval equals the duration and onTick is empty, so the only effect is
			// onFinish. For example, 3000 finishes about three seconds after start.
			timer = new CountDownTimer(durationMillis, durationMillis) {
            
				public void onTick(long millisUntilFinished) {
			
				}

				public void onFinish() {
					Intent result = new Intent();
					result.putExtra(resultKey, "");

					setResult(Activity.RESULT_OK,result);
	           	 	finish();
				}
			}.start();
		}
	}
	
	protected void onDestroy()
	{
		super.onDestroy();
		
		// Cancelling keeps onFinish from calling setResult and finish after destruction. timer
		// stays null when no delay was given.
		if (timer != null)
			timer.cancel();
	}
	
	protected void onResume()
	{
		super.onResume();

	}
}
