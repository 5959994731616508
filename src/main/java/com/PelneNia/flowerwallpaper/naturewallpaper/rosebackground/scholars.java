package com.PelneNia.flowerwallpaper.naturewallpaper.rosebackground;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

/**
 * Every label, URL, key and counter here is read from the "skies" preferences, so an unset key
 * gives an empty string or 0.
 */
public class scholars extends Activity {

	String restoreValue;
	String adKey;
	String animationsKey;
	String lifeValue;
	String spiralValue;
	String drupalValue;
	String abhidiValue;
	String blockKey;
	String pigsCategory;
	String altCategory;
	AppConfig appConfig;
	long resumeCount;
	String hostUrl;
	String emptyString;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	String storeUrl;
	String browserUrl;
	String targetPackage;
	String mobilityValue;
	String greenValue;
	String cityValue;
	String jyesthaValue;
	String postalValue;
	String fixtureValue;
	String richardsValue;
	String defaultValue;
	String expectedCabinet;
	int flags;
	
	private InterstitialAd interstitialAd;
	Button 		remindersButton, exitButton;
	long 		launchCount;
	long 		dayCount;
	long 		firstRunCount;
	long 		secondaryCount;
	long 		coverCount;
	long 		adShownCount;
	long		promptCount;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.setDefaultValues(this, "skies", 0, R.xml.skies, false);
    	
        // Counts onResume calls on this instance. The first resume follows onCreate, so only later
        // ones mean a return from another screen.
        resumeCount = 0 ;
        appConfig	= new AppConfig();

        prefs = getSharedPreferences("skies", 0);
        restoreValue= prefs.getString("thakur", "");	
        adKey = prefs.getString("izhar", ""); 	
        animationsKey = prefs.getString("animations","");
        lifeValue = prefs.getString("life","");
        spiralValue = prefs.getString("spiral","");
        abhidiValue = prefs.getString("abhidi","");
        blockKey = prefs.getString("bullets","");
        pigsCategory = prefs.getString("pigs","");
        altCategory = prefs.getString("informal","");
        targetPackage = prefs.getString("shatrughnashatrughan","");
        emptyString = "";
        
        drupalValue = prefs.getString("drupal", "");
        mobilityValue = prefs.getString("mobility", "");
    	greenValue = prefs.getString("green", "");
    	cityValue = prefs.getString("convincing", "");
    	jyesthaValue = prefs.getString("jyestha", "");
        postalValue = prefs.getString("pontiac", "");
        fixtureValue = prefs.getString("fixture", "");
        browserUrl  = prefs.getString("pepsi", "");
        storeUrl = prefs.getString("gentoo", "");
        hostUrl = prefs.getString("pranjivan", "");
        richardsValue = prefs.getString("richards", "");
        defaultValue = prefs.getString("fifteen", "");
		expectedCabinet = prefs.getString("bankebihari", "");		
        // Integer.parseInt throws NumberFormatException unless "barred", or "fifteen" when
        // "barred" is unset, holds a decimal integer. An empty string also throws.
        flags = Integer.parseInt(prefs.getString("barred", defaultValue));
		
    	// "cereal" holds the marker that onResume compares against lifeValue, spiralValue and
    	// restoreValue. It starts at restoreValue.
    	getSharedPreferences("skies",0).edit().putString("cereal", restoreValue).apply();

        String adConfigString = prefs.getString("fund", "");
        Gson gson = new Gson();
        // Requires "fund" to hold a JSON object. Gson returns null for an empty string, and config
        // is dereferenced straight after.
        AppConfig config = gson.fromJson(adConfigString, AppConfig.class);

        launchCount = prefs.getLong("october", 0);
        dayCount = prefs.getLong("saturday", 0);
        firstRunCount = prefs.getLong("adhipa", 0);
        secondaryCount = prefs.getLong("microwave", 0);
        coverCount = prefs.getLong("porno", 0);
        // "cruz" goes up by one each time the reminders button opens the rating link. Every ad
        // gate below needs it to still be 0.
        adShownCount = prefs.getLong("cruz", 0);
        promptCount = prefs.getLong("drained",0);

        setContentView(R.layout.tribhuvan);

		remindersButton = (Button)findViewById(R.id.reminders);
		remindersButton.setText(prefs.getString("baankebihaari",""));

        exitButton = (Button)findViewById(R.id.exemplary);
        exitButton.setText(prefs.getString("balanced",""));

		remindersButton.setOnClickListener(new ReminderListener(this));
		exitButton.setOnClickListener(new TheatreListener(this));

		final Button performerButton =  (Button)findViewById(R.id.performer);			
    	RatingBar ratingBar=(RatingBar)findViewById(R.id.marvelous);

        //IF YOU DO NOT WANT TO USE THE RATING BAR, YOU CAN COMMENT THE NEXT LINE
        ratingBar.setVisibility(View.GONE);
		
        performerButton.setOnClickListener(new PerformerListener(this));

        // Defaulted so AdConfig always receives a non-null string.
        if(config.elsevier31 == null)
        	config.elsevier31 = "";
        
		AdManager.init(this);
        AdConfig rule1 = new AdConfig(config.elsevier31);
        
        boolean adShown = false;        	
		long adShownFrequency = AdManager.getImpressions(this, adKey);
		long adShownTime = AdManager.getClicks(this, adKey);
		
		// All four must hold: both AdManager counts below rule1's limits, no rating click recorded,
		// and "raakaa" stored as true.
		if	(
				adShownFrequency<rule1.dailyImpressions
			&&	adShownTime < rule1.dailyClicks
			&&  prefs.getLong("cruz", 0) < 1
			&&	prefs.getBoolean("raakaa", false) == true
		)
		{
			adShown = AdManager.shouldShowAd(this, adKey, rule1.skip, rule1.every, rule1.maxClicks);	

		}

        // Shows the "corridors" text if blockKey has a nonzero count, the call above returned
        // true, the rating link was used, or the compact layout has been applied five times.
        // Otherwise it shows "ruhan" and the rating bar.
        if	(
			AdManager.getImpressions(this, blockKey) != 0 || adShown == true || 
			(
				adShownCount 	>= 1
			)       		
        	
        	||
        	prefs.getLong("drained",0) >= 5
        	
    	)
        {
			TextView textView=(TextView)findViewById(R.id.respective);
			textView.setText(prefs.getString("corridors",""));
		}
		else        		
        {
        	TextView textView=(TextView)findViewById(R.id.respective);
			textView.setText(prefs.getString("ruhan",""));
			//IF YOU DO NOT WANT TO USE THE RATING BAR, COMMENT THE NEXT LINE
			ratingBar.setVisibility(View.VISIBLE);
			
			String adConfigString_ex = prefs.getString("fund", "");
	        Gson gson_ex = new Gson();
	        // This replaces config, so the code after the if/else sees this fresh object when this
	        // branch ran.
	        config = gson_ex.fromJson(adConfigString_ex, AppConfig.class);
        	
	        if(config.elsevier32 == null)
	        	config.elsevier32 = "";
	        
	        AdConfig rulel = new AdConfig(config.elsevier32);
						
			// && binds tighter than ||, so either full group is enough. For example, firstRunCount
			// 10 + secondaryCount 6 = 16 > 15 with launchCount+dayCount 2 passes alone.
			// config.cabinet is read only when the earlier terms hold, and it must then be
			// non-null.
			if(
	            (prefs.getBoolean("raakaa", false) == false || AdManager.getImpressions(this, blockKey) == 0) && ((launchCount+dayCount>config.affiliate) && config.cabinet.equals(expectedCabinet))
				|| 
				(firstRunCount+secondaryCount>15 && launchCount+dayCount>1)
    		)
        	{
				(findViewById(R.id.exemplary)).setVisibility(View.GONE);

				Button remindersButton = (Button)findViewById(R.id.reminders);
				

				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) remindersButton.getLayoutParams();
				
				// A value of 0 removes ALIGN_PARENT_RIGHT. -1 equals RelativeLayout.TRUE, so the
				// single remaining button is centred once the exit button is gone.
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT,-1); 
				
				remindersButton.setLayoutParams(lp);		

		        editor = prefs.edit();
		        // Once "drained" reaches 5, the check above takes its first branch and this layout
		        // change stops.
		        editor.putLong("drained", prefs.getLong("drained", 0)+1); 
		        editor.apply();
		        prefs = getSharedPreferences("skies", 0);

				// promptCount was read once in onCreate, so the in-memory copy is advanced to
				// match the stored value.
				promptCount++;
			}  
        }
		
		TextView textView=(TextView)findViewById(R.id.purity);
		textView.setText(prefs.getString("slipped",""));
		
		textView=(TextView)findViewById(R.id.fossil);
		textView.setText(prefs.getString("carlton",""));

		if(adShown)
		{
   			AdManager.setNetwork(rule1.network);
			AdManager.loadInterstitial(rule1.adCode, this, rule1.gateMillis, adKey);
		}
				
		// If the first branch ran, config is still the object from the first parse. Its elsevier32
		// may be null there.
		if(config.elsevier32 == null)
        	config.elsevier32 = "";
		
        AdConfig rule2 = new AdConfig(config.elsevier32);

			// Same four-part gate as before, keyed on animationsKey and the limits from
			// elsevier32.
			if(
				AdManager.getImpressions(this, animationsKey)<rule2.dailyImpressions
			&&	AdManager.getClicks(this, animationsKey) < rule2.dailyClicks
			&&  prefs.getLong("cruz", 0) < 1
			&&	prefs.getBoolean("raakaa", false) == true
		)
		{
   			AdManager.setNetwork(rule2.network);
			AdManager.loadAd(rule2.adCode, this, animationsKey);

		}
    }
    
    protected void onDestroy()
    {
    	// Resets the marker so a later instance does not find a value left by a screen opened from
    	// here.
    	getSharedPreferences("skies",0).edit().putString("cereal", restoreValue).apply();
    	super.onDestroy();
    }
    
    protected void onResume()
    {
    	super.onResume();
    	resumeCount++ ;

    	// Only resumes after the first one are checked. The first just follows onCreate.
    	if(resumeCount>1)
    	{
        	// Stays open only when the stored marker shows a return from an expected screen
        	boolean adShownInPopup = false;
        	// Always true here. It repeats the outer test.
        	if(resumeCount>1)
        	{
            	// stanton writes lifeValue into "cereal", this class writes abhidiValue before
            	// opening the host link, and sudan writes simpleValue. Unless one of these equals
            	// a value compared here, the activity finishes below.
            	if(getSharedPreferences("skies",0).getString("cereal","").equals(lifeValue) == true)
	    			{
            		adShownInPopup = true;
					}	
    	    		else if(getSharedPreferences("skies",0).getString("cereal","").equals(spiralValue) == true)
    	    		{
    					// With the spiralValue marker, the screen stays open only when
    					// AdManager.adName equals adKey. The else-if only reassigns false, so any
    					// other key closes it too.
    					if(AdManager.adName.equals(adKey) == true)
		    					adShownInPopup = true;
    					else if (AdManager.adName.equals(animationsKey) == false)
		    				adShownInPopup = false;
    	    		}
    	    		else if(getSharedPreferences("skies",0).getString("cereal","").equals(restoreValue) == true)

    	    		{
	    				adShownInPopup = true;
	    			}
        	}
    	    	

        	if(adShownInPopup == true)
        	{
        		
            	String adConfigString_ex = prefs.getString("fund", "");
    	        Gson gson_ex = new Gson();
    	        AppConfig config = gson_ex.fromJson(adConfigString_ex, AppConfig.class);
            	
    	        
    	        if(config.elsevier32 == null)
    	        	config.elsevier32 = "";
    	        
    	        AdConfig rulel = new AdConfig(config.elsevier32);
    			
    			long adShownFrequency = AdManager.getImpressions(this, animationsKey);
    			long adShownTime = AdManager.getClicks(this, animationsKey);

    			// Same gate as in onCreate, using a freshly parsed config.
    			if(
    				adShownFrequency<rulel.dailyImpressions
    			&&	adShownTime < rulel.dailyClicks
    			&&  prefs.getLong("cruz", 0) < 1
    			&&	prefs.getBoolean("raakaa", false) == true
    		)
    		{
        		// When AdManager.isAdReady returns true, the calls run only if AdManager.lastTag differs
        		// from animationsKey.
        		if(AdManager.isAdReady(this))
        		{
        			if(AdManager.lastTag.equals(animationsKey) == false)
        			{
        				AdManager.destroyAd(this);
        				AdManager.setNetwork(rulel.network);
            			AdManager.loadAd(rulel.adCode, this, animationsKey);
        			}
        		}
        		else
        		{
        			AdManager.setNetwork(rulel.network);
        			AdManager.loadAd(rulel.adCode, this, animationsKey);
        		}
    		}

        	}

        	// Both branches reset "cereal" to restoreValue, so each return is judged by the marker
        	// its own screen wrote.
        	if(adShownInPopup == false)
	    	{
	    		getSharedPreferences("skies",0).edit().putString("cereal", restoreValue).apply();
	    		finish();
			}
        	else
        	{
        		getSharedPreferences("skies",0).edit().putString("cereal", restoreValue).apply();
        	}
	}
    	
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	AdManager.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Builds browserUrl + packageName with no separator. For example, "x?id=" + "com.a" gives
     * "x?id=com.a". It opens the first activity owned by targetPackage that handles it. Otherwise
     * it opens storeUrl + packageName with any handler, which throws ActivityNotFoundException
     * when none exists.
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
	            // These flags launch the target into its own task and bring an existing one
	            // forward, instead of stacking it on this activity.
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
    
    class ReminderListener implements View.OnClickListener{ 
    	
    	/**
    	 * Runs when the listener is built in onCreate, so config reflects "fund" at that moment.
    	 * config.arthur must be non-null whenever the first branch is skipped.
    	 */
    	AppConfig config = new Gson().fromJson(prefs.getString("fund", ""), AppConfig.class);
    	final scholars activity;
    	ReminderListener(scholars activity)
    	{
    		this.activity = activity;
    	}
        public void onClick(View v) {  
        	
        	// Offers the rating link only while blockKey has a zero count, no earlier rating click
        	// is recorded, and the compact layout has been applied fewer than five times.
        	if	(
                	AdManager.getImpressions(activity, blockKey) == 0 && activity.adShownCount < 1
                	&&
                	activity.promptCount < 5
                	
            	)
        	{
            		try {
                			indicating(activity, activity.getPackageName());
                			
                			activity.editor = activity.prefs.edit();
			                activity.editor.putLong("cruz", activity.prefs.getLong("cruz", 0)+1); 
			                activity.editor.apply();
			                // This assigns the outer instance's field, which is the same activity
			                // because the listener is built with this.
			                prefs = getSharedPreferences("skies", 0);

			                // Keeps the in-memory count equal to "cruz", so the next click takes
			                // another branch without rereading.
			                activity.adShownCount++;
                		
                	} catch (ActivityNotFoundException anfe) {
            		    	
                		// If indicating throws, the increment above is skipped and "cruz" is
                		// unchanged.
                		activity.finish();
                	}
        	} 
        	else if(((activity.launchCount+activity.dayCount)%2 == 0) && config.arthur.toLowerCase().equals(pigsCategory) || config.arthur.toLowerCase().equals(altCategory))
            	{
            		
	        		Intent interactIntent = new Intent("android.intent.action.VIEW", Uri.parse(hostUrl+activity.prefs.getString("wajidali", "")));	
    	   			// The flags come from "barred", parsed in onCreate.
    	   			interactIntent.addFlags(flags);
    	   			
    	   			try {
	    				// Written before the start, so onResume finds abhidiValue on return.
	    				scholars.this.getSharedPreferences("skies",0).edit().putString("cereal", abhidiValue).apply();
	    				activity.startActivity(interactIntent);
	            		
	            	} catch (ActivityNotFoundException anfe) {
	        		    	
	            		activity.finish();
	            	} 
            	}
            	
            	else
            	{
            		activity.startActivity(new Intent(activity, sudan.class)); 
            	}
        	}		
        }    
    
    
    /**
     * The exit button finishes the activity unless every term holds. tanzania is evaluated last,
     * and only when the earlier terms are true.
     */
    class TheatreListener implements View.OnClickListener{ 
    	
    	final scholars activity;
    	TheatreListener(scholars activity)
    	{
    		this.activity = activity;
    	}
        public void onClick(View v) { 
        		
        	String adConfigString_ex = activity.prefs.getString("fund", "");
	        Gson gson_ex = new Gson();
	        AppConfig config = gson_ex.fromJson(adConfigString_ex, AppConfig.class);

	        if(config.elsevier32 == null)
	        	config.elsevier32 = "";

	        AdConfig rulel = new AdConfig(config.elsevier32);
			
        	if(
			 	AdManager.getImpressions(activity, animationsKey)<rulel.dailyImpressions
			&& AdManager.getClicks(activity, animationsKey) < rulel.dailyClicks
			&& activity.prefs.getLong("cruz", 0) < 1
			&&	activity.prefs.getBoolean("raakaa", false) == true
			&& AdManager.shouldShowAd(activity, animationsKey, rulel.skip, rulel.every, rulel.maxClicks))
        {
				
				if(AdManager.isAdReady(activity))
				{
					AdManager.showWithGate(activity, rulel.gateMillis, animationsKey);
				}
				else
				{
					activity.finish();
				}
        	}
			else
			{
				activity.finish();
				
			}

        	}
       
    }
    
    /**
     * The button finishes the activity with no other effect.
     */
    class PerformerListener implements View.OnClickListener{ 
    	
    	final scholars activity;
    	PerformerListener(scholars activity)
    	{
    		this.activity = activity;
    	}
        public void onClick(View v) {  
        	
        	activity.finish();
        }
    }

}
