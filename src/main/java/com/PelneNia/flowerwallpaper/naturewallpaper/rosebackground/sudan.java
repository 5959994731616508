/*
 * Shows a more-apps screen whose texts all come from the "skies" preferences. Each icon opens a
 * store page, and the menu shares a store link for this app. onCreate first marks "cereal" with
 * this screen's marker, then fills the views, then parses the "fund" JSON and may request an
 * interstitial under moreAppsAdTag. All eight icon handlers go through openStorePage, and
 * onActivityResult forwards results to AdManager.
 */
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
 * its own key through openStorePage, and every subtitle reuses the "classes" text.
 */
public class sudan extends Activity {

	/**
	 * Prefix for the fallback store link and for the shared text; the package name is appended
	 * with no separator.
	 */
	String webStoreUrl;
	/**
	 * Prefix tried first in openStorePage. For example, "s:" + "com.b" gives "s:com.b".
	 */
	String marketUrl;
	/**
	 * Only an activity from this package may open the marketUrl link; the loop skips handlers from
	 * any other package.
	 */
	String targetPackage;
	/**
	 * The tag passed to every AdManager count, check and load call in onCreate.
	 */
	String moreAppsAdTag;
	String moreAppsMarker;
	String promoUrl;
	String richardsValue;
	/**
	 * MIME type set on the share intent.
	 */
	String shareMimeType;
	String bravoValue;
	/**
	 * Default for every preference lookup, so a missing key yields an empty string.
	 */
	String emptyString;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	/**
	 * Finishes the activity. The close button does the same.
	 */
	public void exits(View view)
	{
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.uniprotkb);
		
		Button closeButton = findViewById(R.id.pradesh);
        closeButton.setOnClickListener(new View.OnClickListener() { 
                public void onClick(View v) { 
                	finish();
                }              
        });
		
        // Read once here; the icon handlers below reuse this same instance when tapped.
        prefs = getSharedPreferences("skies", Context.MODE_PRIVATE);
        emptyString = "";
        moreAppsMarker = prefs.getString("simple", emptyString);
        moreAppsAdTag = prefs.getString("hayward", emptyString);
        marketUrl  = prefs.getString("pepsi", emptyString);
        webStoreUrl = prefs.getString("gentoo", emptyString);
        promoUrl = prefs.getString("pranjivan", emptyString);
        richardsValue = prefs.getString("richards", emptyString);
        targetPackage = prefs.getString("shatrughnashatrughan", emptyString);
        shareMimeType = prefs.getString("paterson", emptyString);
        bravoValue = prefs.getString("bravo", emptyString);
        		
        // scholars finishes when it resumes to moreAppsMarker unless that equals gateMarker,
        // adShownMarker or restoreMarker.
        getSharedPreferences("skies", Context.MODE_PRIVATE).edit().putString("cereal", moreAppsMarker).apply();

		// Each of the eight blocks below follows one pattern: title view, icon, subtitle view,
		// then a click handler for the icon.
		TextView textView=findViewById(R.id.drawers);
		textView.setText(prefs.getString("voted",emptyString));

		textView=findViewById(R.id.playa);
		textView.setText(prefs.getString("arising",emptyString));
		
		ImageView iconImageView = findViewById(R.id.proton);

		textView=findViewById(R.id.chasing);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
					// The package key is read when the icon is tapped, not during onCreate, so a
					// value stored later is still used. An absent key gives an empty name, and the
					// link is just the prefix.
					openStorePage(sudan.this, prefs.getString("commenced",emptyString));
			} 
		}); 
		
		textView=findViewById(R.id.invited);
		textView.setText(prefs.getString("sword",emptyString));
		
		iconImageView = findViewById(R.id.harishankar);

		textView=findViewById(R.id.glossary);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
					openStorePage(sudan.this, prefs.getString("bhojaraja",emptyString));
			} 
		});

		textView=findViewById(R.id.praveen);
		textView.setText(prefs.getString("colony",emptyString));
		
		iconImageView = findViewById(R.id.editor);

		textView=findViewById(R.id.multiple);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
					openStorePage(sudan.this, prefs.getString("additions",emptyString));
			} 
		}); 

		textView=findViewById(R.id.paxil);
		textView.setText(prefs.getString("landed",emptyString));
		
		iconImageView = findViewById(R.id.patent);

		textView=findViewById(R.id.dialing);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 	
					// Like the other handlers, this one lets any exception from openStorePage
					// propagate.
					openStorePage(sudan.this, prefs.getString("plymouth",emptyString));
			} 
		});
		
		textView=findViewById(R.id.objects);
		textView.setText(prefs.getString("aslesh",emptyString));
		
		iconImageView = findViewById(R.id.makarand);

		textView=findViewById(R.id.computed);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
					openStorePage(sudan.this, prefs.getString("museum",emptyString));
			} 
		});

		textView=findViewById(R.id.sponsored);
		textView.setText(prefs.getString("pari",emptyString));
		
		iconImageView = findViewById(R.id.hundred);

		textView=findViewById(R.id.hayden);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
					openStorePage(sudan.this, prefs.getString("lately",emptyString));
			} 
		});

		textView=findViewById(R.id.attr);
		textView.setText(prefs.getString("course",emptyString));
		
		iconImageView = findViewById(R.id.anchorage);

		textView=findViewById(R.id.auditions);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
					openStorePage(sudan.this, prefs.getString("captures",emptyString));
			} 
		});	
		
		textView=findViewById(R.id.amal);
		textView.setText(prefs.getString("london",emptyString));
		
		iconImageView = findViewById(R.id.pokemon);

		textView=findViewById(R.id.acintya);
		textView.setText(prefs.getString("classes",emptyString));
		
		iconImageView.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
					openStorePage(sudan.this, prefs.getString("arindam",emptyString));
			} 
		});
		
		// Set after the layout is inflated, so it replaces the layout's own background.
		RelativeLayout layout= findViewById(R.id.mainLL);
		layout.setBackgroundColor(Color.BLACK);

		// Requires "fund" to hold a JSON object. Gson returns null for an empty string, and
		// config is dereferenced below.
		String adConfigString = prefs.getString("fund", emptyString);
        Gson gson = new Gson();
        AppConfig config = gson.fromJson(adConfigString, AppConfig.class);
         
        // Defaulted so AdConfig always receives a non-null string.
        if(config.elsevier41 == null)
        	config.elsevier41 = "";

        // Called before any other AdManager call in this method, as scholars also does.
        AdManager.init(this);
        // The elsevier41 rule string supplies the limits, skip, every, maxClicks, network, adCode
        // and gateMillis used below.
        AdConfig moreAppsAdRule = new AdConfig(config.elsevier41);
        
        // Both counts are compared with the rule's daily limits. For example, with
        // dailyImpressions 3, an impressions value of 3 fails 3 < 3 and no ad is requested.
        long impressions = AdManager.getImpressions(this, moreAppsAdTag);
		long clicks = AdManager.getClicks(this, moreAppsAdTag);
		
		// Same gate as in scholars, keyed on moreAppsAdTag with limits from elsevier41.
		// shouldShowAd runs only when every earlier term holds, including no recorded rating click
		// and "raakaa" true.
		if(
				impressions<moreAppsAdRule.dailyImpressions
			&&	clicks < moreAppsAdRule.dailyClicks
			&&  prefs.getLong("cruz", 0) < 1
			&&	prefs.getBoolean("raakaa", false) == true
			&&	AdManager.shouldShowAd(this, moreAppsAdTag, moreAppsAdRule.skip, moreAppsAdRule.every, moreAppsAdRule.maxClicks)
		)
		{
			
   			// The network is set first, then the load call receives the ad code, gate delay and
   			// tag, in the same order as every load in scholars.
   			AdManager.setNetwork(moreAppsAdRule.network);
			AdManager.loadInterstitial(moreAppsAdRule.adCode, this, moreAppsAdRule.gateMillis, moreAppsAdTag);
		}

    			
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu whose action_share item is handled below and returns the superclass
        // result.
        getMenuInflater().inflate(R.menu.bastard, menu);
        return super.onCreateOptionsMenu(menu);
    }
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only action_share is handled here; every other item goes to the superclass.
		switch (item.getItemId()) {

		case R.id.action_share:
			// This app's own package, so the shared link points at its store page. For example,
			// "w/" + "com.a" gives "w/com.a".
			final String appPackageName = getPackageName();
	        Intent sharingIntent = new Intent();
	        sharingIntent.setAction(Intent.ACTION_SEND);
	        // The shared text is webStoreUrl + this package name with no separator, sent with the
	        // MIME type stored under "paterson". With no chooser, startActivity throws
	        // ActivityNotFoundException when nothing accepts that type.
	        sharingIntent.putExtra(Intent.EXTRA_TEXT, webStoreUrl+appPackageName);
	        sharingIntent.setType(shareMimeType);
	        startActivity(sharingIntent);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Both lifecycle overrides only call the superclass; unlike scholars, this screen does not
	 * check "cereal" on resume.
	 */
	protected void onPause()
	{ 		
		super.onPause();
	}
	
	protected void onResume()
 	{ 		
 		super.onResume();
 	}

	/**
	 * Same lookup as in scholars. It opens marketUrl + packageName in targetPackage's activity if
	 * one resolves, otherwise webStoreUrl + packageName with any handler. No exception is caught
	 * here.
	 */
	public void openStorePage(Context context, String packageName) {
	    
	    // Built before the lookup, so queryIntentActivities sees exactly the intent that will be
	    // started.
	    final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + packageName));		
	    boolean marketFound = false;
	    
	    // Lists the activities that can handle this VIEW intent; the loop keeps only the first one
	    // owned by targetPackage.
	    final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(rateIntent, 0);
	    for (ResolveInfo otherApp: otherApps) {

	        if (otherApp.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
	        	            
	            final ActivityInfo otherAppActivity = otherApp.activityInfo;
	            final ComponentName componentName = new ComponentName(
	                    otherAppActivity.applicationInfo.packageName,
	                    otherAppActivity.name
	                    );
	            // NEW_TASK lets the start work from any Context, and setComponent makes the intent
	            // explicit so no chooser appears.
	            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	            rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            rateIntent.setComponent(componentName);
	            context.startActivity(rateIntent);
	            marketFound = true;
	            break;
	        }
	    }
	    
	    // Reached when no handler belongs to targetPackage, including when the query returns an
	    // empty list.
	    if (!marketFound) {
	        Intent webIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(webStoreUrl + packageName));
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
