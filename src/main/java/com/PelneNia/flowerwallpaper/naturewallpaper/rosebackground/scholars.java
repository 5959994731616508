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

	String restoreMarker;
	String openAdTag;
	String exitAdTag;
	String gateMarker;
	String adShownMarker;
	String drupalValue;
	String promoMarker;
	String allAdsTag;
	String pigsCategory;
	String altCategory;
	AppConfig appConfig;
	long resumeCount;
	String promoUrl;
	String emptyString;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	String webStoreUrl;
	String marketUrl;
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
	Button 		rateButton, exitButton;
	long 		launchCount;
	long 		dayCount;
	long 		firstRunCount;
	long 		secondaryCount;
	long 		coverCount;
	long 		rateClickCount;
	long		compactCount;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.setDefaultValues(this, "skies", Context.MODE_PRIVATE, R.xml.skies, false);
    	
        // Counts onResume calls on this instance. The first resume follows onCreate, so only later
        // ones mean a return from another screen.
        resumeCount = 0 ;
        appConfig	= new AppConfig();

        prefs = getSharedPreferences("skies", Context.MODE_PRIVATE);
        restoreMarker= prefs.getString("thakur", "");	
        openAdTag = prefs.getString("izhar", ""); 	
        exitAdTag = prefs.getString("animations","");
        gateMarker = prefs.getString("life","");
        adShownMarker = prefs.getString("spiral","");
        promoMarker = prefs.getString("abhidi","");
        allAdsTag = prefs.getString("bullets","");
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
        marketUrl  = prefs.getString("pepsi", "");
        webStoreUrl = prefs.getString("gentoo", "");
        promoUrl = prefs.getString("pranjivan", "");
        richardsValue = prefs.getString("richards", "");
        defaultValue = prefs.getString("fifteen", "");
		expectedCabinet = prefs.getString("bankebihari", "");		
        // Integer.parseInt throws NumberFormatException unless "barred", or "fifteen" when
        // "barred" is unset, holds a decimal integer. An empty string also throws.
        flags = Integer.parseInt(prefs.getString("barred", defaultValue));
		
    	// "cereal" holds the marker that onResume compares against gateMarker, adShownMarker and
    	// restoreMarker. It starts at restoreMarker.
    	getSharedPreferences("skies", Context.MODE_PRIVATE).edit().putString("cereal", restoreMarker).apply();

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
        rateClickCount = prefs.getLong("cruz", 0);
        compactCount = prefs.getLong("drained",0);

        setContentView(R.layout.tribhuvan);

		rateButton = findViewById(R.id.reminders);
		rateButton.setText(prefs.getString("baankebihaari",""));

        exitButton = findViewById(R.id.exemplary);
        exitButton.setText(prefs.getString("balanced",""));

		rateButton.setOnClickListener(new RateListener(this));
		exitButton.setOnClickListener(new ExitListener(this));

		final Button cancelButton =  findViewById(R.id.performer);			
    	RatingBar ratingBar=findViewById(R.id.marvelous);

        //IF YOU DO NOT WANT TO USE THE RATING BAR, YOU CAN COMMENT THE NEXT LINE
        ratingBar.setVisibility(View.GONE);
		
        cancelButton.setOnClickListener(new CancelListener(this));

        // Defaulted so AdConfig always receives a non-null string.
        if(config.elsevier31 == null)
        	config.elsevier31 = "";
        
		AdManager.init(this);
        AdConfig openAdRule = new AdConfig(config.elsevier31);
        
        boolean adShown = false;        	
		long impressions = AdManager.getImpressions(this, openAdTag);
		long clicks = AdManager.getClicks(this, openAdTag);
		
		// All four must hold: both AdManager counts below openAdRule's limits, no rating click
		// recorded, and "raakaa" stored as true.
		if	(
				impressions<openAdRule.dailyImpressions
			&&	clicks < openAdRule.dailyClicks
			&&  prefs.getLong("cruz", 0) < 1
			&&	prefs.getBoolean("raakaa", false) == true
		)
		{
			adShown = AdManager.shouldShowAd(this, openAdTag, openAdRule.skip, openAdRule.every, openAdRule.maxClicks);	

		}

        // Shows the "corridors" text if allAdsTag has a nonzero count, the call above returned
        // true, the rating link was used, or the compact layout has been applied five times.
        // Otherwise it shows "ruhan" and the rating bar.
        if	(
			AdManager.getImpressions(this, allAdsTag) != 0 || adShown == true || 
			(
				rateClickCount 	>= 1
			)       		
        	
        	||
        	prefs.getLong("drained",0) >= 5
        	
    	)
        {
			TextView textView=findViewById(R.id.respective);
			textView.setText(prefs.getString("corridors",""));
		}
		else        		
        {
        	TextView textView=findViewById(R.id.respective);
			textView.setText(prefs.getString("ruhan",""));
			//IF YOU DO NOT WANT TO USE THE RATING BAR, COMMENT THE NEXT LINE
			ratingBar.setVisibility(View.VISIBLE);
			
	        // This replaces config, so the code after the if/else sees this fresh object when this
	        // branch ran.
	        config = new Gson().fromJson(prefs.getString("fund", ""), AppConfig.class);
        	
	        if(config.elsevier32 == null)
	        	config.elsevier32 = "";
	        
						
			// && binds tighter than ||, so either full group is enough. For example, firstRunCount
			// 10 + secondaryCount 6 = 16 > 15 with launchCount+dayCount 2 passes alone.
			// config.cabinet is read only when the earlier terms hold, and it must then be
			// non-null.
			if(
	            (prefs.getBoolean("raakaa", false) == false || AdManager.getImpressions(this, allAdsTag) == 0) && ((launchCount+dayCount>config.affiliate) && config.cabinet.equals(expectedCabinet))
				|| 
				(firstRunCount+secondaryCount>15 && launchCount+dayCount>1)
    		)
        	{
				findViewById(R.id.exemplary).setVisibility(View.GONE);

				

				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rateButton.getLayoutParams();
				
				// A value of 0 removes ALIGN_PARENT_RIGHT, so the single remaining button is
				// centred once the exit button is gone.
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE); 
				
				rateButton.setLayoutParams(lp);		

		        editor = prefs.edit();
		        // Once "drained" reaches 5, the check above takes its first branch and this layout
		        // change stops.
		        editor.putLong("drained", prefs.getLong("drained", 0)+1); 
		        editor.apply();
		        prefs = getSharedPreferences("skies", Context.MODE_PRIVATE);

				// compactCount was read once in onCreate, so the in-memory copy is advanced to
				// match the stored value.
				compactCount++;
			}  
        }
		
		TextView textView=findViewById(R.id.purity);
		textView.setText(prefs.getString("slipped",""));
		
		textView=findViewById(R.id.fossil);
		textView.setText(prefs.getString("carlton",""));

		if(adShown)
		{
   			AdManager.setNetwork(openAdRule.network);
			AdManager.loadInterstitial(openAdRule.adCode, this, openAdRule.gateMillis, openAdTag);
		}
				
		// If the first branch ran, config is still the object from the first parse. Its elsevier32
		// may be null there.
		if(config.elsevier32 == null)
        	config.elsevier32 = "";
		
        AdConfig exitAdRule = new AdConfig(config.elsevier32);

			// Same four-part gate as before, keyed on exitAdTag and the limits from
			// elsevier32.
			if(
				AdManager.getImpressions(this, exitAdTag)<exitAdRule.dailyImpressions
			&&	AdManager.getClicks(this, exitAdTag) < exitAdRule.dailyClicks
			&&  prefs.getLong("cruz", 0) < 1
			&&	prefs.getBoolean("raakaa", false) == true
		)
		{
   			AdManager.setNetwork(exitAdRule.network);
			AdManager.loadAd(exitAdRule.adCode, this, exitAdTag);

		}
    }
    
    protected void onDestroy()
    {
    	// Resets the marker so a later instance does not find a value left by a screen opened from
    	// here.
    	getSharedPreferences("skies", Context.MODE_PRIVATE).edit().putString("cereal", restoreMarker).apply();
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
        	boolean stayOpen = false;
        	// Always true here. It repeats the outer test.
        	if(resumeCount>1)
        	{
            	// stanton writes gateMarker into "cereal", this class writes promoMarker before
            	// opening the promo link, and sudan writes its own marker. Unless one of these
            	// equals a value compared here, the activity finishes below.
            	if(getSharedPreferences("skies", Context.MODE_PRIVATE).getString("cereal","").equals(gateMarker) == true)
	    			{
            		stayOpen = true;
					}	
    	    		else if(getSharedPreferences("skies", Context.MODE_PRIVATE).getString("cereal","").equals(adShownMarker) == true)
    	    		{
    					// With adShownMarker, the screen stays open only when
    					// AdManager.adName equals openAdTag. The else-if only reassigns false, so any
    					// other key closes it too.
    					if(AdManager.adName.equals(openAdTag) == true)
		    					stayOpen = true;
    					else if (AdManager.adName.equals(exitAdTag) == false)
		    				stayOpen = false;
    	    		}
    	    		else if(getSharedPreferences("skies", Context.MODE_PRIVATE).getString("cereal","").equals(restoreMarker) == true)

    	    		{
	    				stayOpen = true;
	    			}
        	}
    	    	

        	if(stayOpen == true)
        	{
        		
    	        AppConfig config = new Gson().fromJson(prefs.getString("fund", ""), AppConfig.class);
            	
    	        
    	        if(config.elsevier32 == null)
    	        	config.elsevier32 = "";
    	        
    	        AdConfig exitAdRule = new AdConfig(config.elsevier32);
    			
    			long impressions = AdManager.getImpressions(this, exitAdTag);
    			long clicks = AdManager.getClicks(this, exitAdTag);

    			// Same gate as in onCreate, using a freshly parsed config.
    			if(
    				impressions<exitAdRule.dailyImpressions
    			&&	clicks < exitAdRule.dailyClicks
    			&&  prefs.getLong("cruz", 0) < 1
    			&&	prefs.getBoolean("raakaa", false) == true
    		)
    		{
        		// When AdManager.isAdReady returns true, the calls run only if AdManager.lastTag differs
        		// from exitAdTag.
        		if(AdManager.isAdReady(this))
        		{
        			if(AdManager.lastTag.equals(exitAdTag) == false)
        			{
        				AdManager.destroyAd(this);
        				AdManager.setNetwork(exitAdRule.network);
            			AdManager.loadAd(exitAdRule.adCode, this, exitAdTag);
        			}
        		}
        		else
        		{
        			AdManager.setNetwork(exitAdRule.network);
        			AdManager.loadAd(exitAdRule.adCode, this, exitAdTag);
        		}
    		}

        	}

        	// Both branches reset "cereal" to restoreMarker, so each return is judged by the marker
        	// its own screen wrote.
        	if(stayOpen == false)
	    	{
	    		getSharedPreferences("skies", Context.MODE_PRIVATE).edit().putString("cereal", restoreMarker).apply();
	    		finish();
			}
        	else
        	{
        		getSharedPreferences("skies", Context.MODE_PRIVATE).edit().putString("cereal", restoreMarker).apply();
        	}
	}
    	
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	AdManager.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Builds marketUrl + packageName with no separator. For example, "x?id=" + "com.a" gives
     * "x?id=com.a". It opens the first activity owned by targetPackage that handles it. Otherwise
     * it opens webStoreUrl + packageName with any handler, which throws ActivityNotFoundException
     * when none exists.
     */
    public void openStorePage(Context context, String packageName) {
	    
	    final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + packageName));		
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
	        Intent webIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(webStoreUrl + packageName));
	        context.startActivity(webIntent);
	        
	    }
	}
    
    class RateListener implements View.OnClickListener{ 
    	
    	/**
    	 * Runs when the listener is built in onCreate, so config reflects "fund" at that moment.
    	 * config.arthur must be non-null whenever the first branch is skipped.
    	 */
    	AppConfig config = new Gson().fromJson(prefs.getString("fund", ""), AppConfig.class);
    	final scholars activity;
    	RateListener(scholars activity)
    	{
    		this.activity = activity;
    	}
        public void onClick(View v) {  
        	
        	// Offers the rating link only while allAdsTag has a zero count, no earlier rating click
        	// is recorded, and the compact layout has been applied fewer than five times.
        	if	(
                	AdManager.getImpressions(activity, allAdsTag) == 0 && activity.rateClickCount < 1
                	&&
                	activity.compactCount < 5
                	
            	)
        	{
            		try {
                			openStorePage(activity, activity.getPackageName());
                			
                			activity.editor = activity.prefs.edit();
			                activity.editor.putLong("cruz", activity.prefs.getLong("cruz", 0)+1); 
			                activity.editor.apply();
			                // This assigns the outer instance's field, which is the same activity
			                // because the listener is built with this.
			                prefs = getSharedPreferences("skies", Context.MODE_PRIVATE);

			                // Keeps the in-memory count equal to "cruz", so the next click takes
			                // another branch without rereading.
			                activity.rateClickCount++;
                		
                	} catch (ActivityNotFoundException anfe) {
            		    	
                		// If openStorePage throws, the increment above is skipped and "cruz" is
                		// unchanged.
                		activity.finish();
                	}
        	} 
        	else if(((activity.launchCount+activity.dayCount)%2 == 0) && config.arthur.toLowerCase().equals(pigsCategory) || config.arthur.toLowerCase().equals(altCategory))
            	{
            		
	        		Intent promoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(promoUrl+activity.prefs.getString("wajidali", "")));	
    	   			// The flags come from "barred", parsed in onCreate.
    	   			promoIntent.addFlags(flags);
    	   			
    	   			try {
	    				// Written before the start, so onResume finds promoMarker on return.
	    				scholars.this.getSharedPreferences("skies", Context.MODE_PRIVATE).edit().putString("cereal", promoMarker).apply();
	    				activity.startActivity(promoIntent);
	            		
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
     * The exit button finishes the activity unless every term holds. shouldShowAd is evaluated last,
     * and only when the earlier terms are true.
     */
    class ExitListener implements View.OnClickListener{ 
    	
    	final scholars activity;
    	ExitListener(scholars activity)
    	{
    		this.activity = activity;
    	}
        public void onClick(View v) { 
        		
	        AppConfig config = new Gson().fromJson(activity.prefs.getString("fund", ""), AppConfig.class);

	        if(config.elsevier32 == null)
	        	config.elsevier32 = "";

	        AdConfig exitAdRule = new AdConfig(config.elsevier32);
			
        	if(
			 	AdManager.getImpressions(activity, exitAdTag)<exitAdRule.dailyImpressions
			&& AdManager.getClicks(activity, exitAdTag) < exitAdRule.dailyClicks
			&& activity.prefs.getLong("cruz", 0) < 1
			&&	activity.prefs.getBoolean("raakaa", false) == true
			&& AdManager.shouldShowAd(activity, exitAdTag, exitAdRule.skip, exitAdRule.every, exitAdRule.maxClicks))
        {
				
				if(AdManager.isAdReady(activity))
				{
					AdManager.showWithGate(activity, exitAdRule.gateMillis, exitAdTag);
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
    class CancelListener implements View.OnClickListener{ 
    	
    	final scholars activity;
    	CancelListener(scholars activity)
    	{
    		this.activity = activity;
    	}
        public void onClick(View v) {  
        	
        	activity.finish();
        }
    }

}
