package com.PelneNia.flowerwallpaper.naturewallpaper.rosebackground;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Lists eight entries from the "skies" preferences. Each icon opens the package name stored under
 * its own key through indicating, and every subtitle reuses the "classes" text.
 */
public class sudan extends Activity {

	String storeUrl;
	String browserUrl;
	String targetPackage;
	String haywardKey;
	String simpleValue;
	String hostUrl;
	String richardsValue;
	String shareMimeType;
	String bravoValue;
	String emptyString;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	/**
	 * Finishes the activity. The pradesh button does the same.
	 */
	public void exits(View view)
	{
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uniprotkb);
		
		Button pradesh = (Button)findViewById(R.id.pradesh);
        pradesh.setOnClickListener(new View.OnClickListener() { 
                public void onClick(View v) { 
                	finish();
                }              
        });
		
        prefs = getSharedPreferences("skies", 0);
        emptyString = "";
        simpleValue = prefs.getString("simple", emptyString);
        haywardKey = prefs.getString("hayward", emptyString);
        browserUrl  = prefs.getString("pepsi", emptyString);
        storeUrl = prefs.getString("gentoo", emptyString);
        hostUrl = prefs.getString("pranjivan", emptyString);
        richardsValue = prefs.getString("richards", emptyString);
        targetPackage = prefs.getString("shatrughnashatrughan", emptyString);
        shareMimeType = prefs.getString("paterson", emptyString);
        bravoValue = prefs.getString("bravo", emptyString);
        		
        // scholars finishes when it resumes to simpleValue unless that equals lifeValue,
        // spiralValue or restoreValue.
        getSharedPreferences("skies",0).edit().putString("cereal", simpleValue).apply();

		TextView textView=(TextView)findViewById(R.id.drawers);
		textView.setText(prefs.getString("voted",emptyString));

		textView=(TextView)findViewById(R.id.playa);
		textView.setText(prefs.getString("arising",emptyString));
		
		ImageView iconImageView = (ImageView)findViewById(R.id.proton);

		textView=(TextView)findViewById(R.id.chasing);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
					indicating(sudan.this, prefs.getString("commenced",emptyString));
			} 
		}); 
		
		textView=(TextView)findViewById(R.id.invited);
		textView.setText(prefs.getString("sword",emptyString));
		
		iconImageView = (ImageView)findViewById(R.id.harishankar);

		textView=(TextView)findViewById(R.id.glossary);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
					indicating(sudan.this, prefs.getString("bhojaraja",emptyString));
			} 
		});

		textView=(TextView)findViewById(R.id.praveen);
		textView.setText(prefs.getString("colony",emptyString));
		
		iconImageView = (ImageView)findViewById(R.id.editor);

		textView=(TextView)findViewById(R.id.multiple);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
					indicating(sudan.this, prefs.getString("additions",emptyString));
			} 
		}); 

		textView=(TextView)findViewById(R.id.paxil);
		textView.setText(prefs.getString("landed",emptyString));
		
		iconImageView = (ImageView)findViewById(R.id.patent);

		textView=(TextView)findViewById(R.id.dialing);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 	
					indicating(sudan.this, prefs.getString("plymouth",emptyString));
			} 
		});
		
		textView=(TextView)findViewById(R.id.objects);
		textView.setText(prefs.getString("aslesh",emptyString));
		
		iconImageView = (ImageView)findViewById(R.id.makarand);

		textView=(TextView)findViewById(R.id.computed);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
					indicating(sudan.this, prefs.getString("museum",emptyString));
			} 
		});

		textView=(TextView)findViewById(R.id.sponsored);
		textView.setText(prefs.getString("pari",emptyString));
		
		iconImageView = (ImageView)findViewById(R.id.hundred);

		textView=(TextView)findViewById(R.id.hayden);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
					indicating(sudan.this, prefs.getString("lately",emptyString));
			} 
		});

		textView=(TextView)findViewById(R.id.attr);
		textView.setText(prefs.getString("course",emptyString));
		
		iconImageView = (ImageView)findViewById(R.id.anchorage);

		textView=(TextView)findViewById(R.id.auditions);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
					indicating(sudan.this, prefs.getString("captures",emptyString));
			} 
		});	
		
		textView=(TextView)findViewById(R.id.amal);
		textView.setText(prefs.getString("london",emptyString));
		
		iconImageView = (ImageView)findViewById(R.id.pokemon);

		textView=(TextView)findViewById(R.id.acintya);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
					indicating(sudan.this, prefs.getString("arindam",emptyString));
			} 
		});
		
		RelativeLayout layout= (RelativeLayout) findViewById(R.id.mainLL);
		layout.setBackgroundColor(Color.rgb(0, 0, 0));

		// Requires "fund" to hold a JSON object. Gson returns null for an empty string, and
		// config is dereferenced below.
		String adConfigString = prefs.getString("fund", emptyString);
        Gson gson = new Gson();
        AppConfig config = gson.fromJson(adConfigString, AppConfig.class);
         
        // Defaulted so AdConfig always receives a non-null string.
        if(config.elsevier41 == null)
        	config.elsevier41 = "";

        AdManager.init(this);
        AdConfig rule1 = new AdConfig(config.elsevier41);
        
        long adShownFrequency = AdManager.getImpressions(this, haywardKey);
		long adShownTime = AdManager.getClicks(this, haywardKey);
		
		// Same gate as in scholars, keyed on haywardKey with limits from elsevier41. tanzania runs
		// only when every earlier term holds, including no recorded rating click and "raakaa"
		// true.
		if(
				adShownFrequency<rule1.dailyImpressions
			&&	adShownTime < rule1.dailyClicks
			&&  prefs.getLong("cruz", 0) < 1
			&&	prefs.getBoolean("raakaa", false) == true
			&&	AdManager.shouldShowAd(this, haywardKey, rule1.skip, rule1.every, rule1.maxClicks)
		)
		{
			
   			AdManager.setNetwork(rule1.network);
			AdManager.loadInterstitial(rule1.adCode, this, rule1.gateMillis, haywardKey);
		}

    			
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bastard, menu);
        return super.onCreateOptionsMenu(menu);
    }
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.action_share:
			final String appPackageName = getPackageName();
	        Intent sharingIntent = new Intent();
	        sharingIntent.setAction(Intent.ACTION_SEND);
	        // The shared text is storeUrl + this package name with no separator, sent with the
	        // MIME type stored under "paterson". With no chooser, startActivity throws
	        // ActivityNotFoundException when nothing accepts that type.
	        sharingIntent.putExtra(Intent.EXTRA_TEXT, storeUrl+appPackageName);
	        sharingIntent.setType(shareMimeType);
	        startActivity(sharingIntent);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	protected void onPause()
	{ 		
		super.onPause();
	}
	
	protected void onResume()
 	{ 		
 		super.onResume();
 	}

	/**
	 * Same lookup as in scholars. It opens browserUrl + packageName in targetPackage's activity if
	 * one resolves, otherwise storeUrl + packageName with any handler. No exception is caught
	 * here.
	 */
	public void indicating(Context context, String packageName) {
	    
	    final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(browserUrl + packageName));		
	    boolean marketFound = false;
	    
	    final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(rateIntent, 0);
	    for (ResolveInfo otherApp: otherApps) {

	        if (otherApp.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
	        	            
	            final ActivityInfo otherAppActivity = otherApp.activityInfo;
	            final ComponentName componentName = new ComponentName(
	                    otherAppActivity.applicationInfo.packageName,
	                    otherAppActivity.name
	                    );
	            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	            rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            rateIntent.setComponent(componentName);
	            context.startActivity(rateIntent);
	            marketFound = true;
	            break;
	        }
	    }
	    
	    if (!marketFound) {
	        Intent webIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(storeUrl + packageName));
	        context.startActivity(webIntent);

	    }
	}

	/**
	 * Every result is handed to AdManager.onActivityResult without checking the codes.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	AdManager.onActivityResult(requestCode, resultCode, data);
    }
	

}
