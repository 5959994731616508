/*
 * Keeps static, process-wide ad state for one of three networks (AdMob, Facebook Audience Network,
 * Unity Ads), chosen by comparing the lowercased name from setNetwork with names stored in the
 * "skies" SharedPreferences. init must run first because it reads those names, the request code
 * and the dash and empty strings that every date-keyed counter is built from. loadInterstitial
 * loads and then shows at once through showAfterCallback. loadAd only preloads; isAdReady then
 * reports readiness and showWithGate shows it. Both show paths can first start the stanton
 * activity for a result and finish in showLoadedAd through onActivityResult, with per-day
 * impression and click counters kept in the same preferences.
 */
package com.PelneNia.flowerwallpaper.naturewallpaper.rosebackground;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * All state is static, so each new load replaces the ad object and listener left by the previous
 * one. loadInterstitial fills admobInterstitial, fbInterstitial and unityPlacement, and shows
 * the ad as soon as it loads. loadAd fills admobPreloaded, fbPreloaded and
 * unityPlacementPreloaded, which are shown later through showWithGate. The immediate flag tells
 * showLoadedAd which of the two sets to use.
 */
public class AdManager {
    /**
     * mainActivity is set by both load methods and is the activity that ads are shown from;
     * currentActivity is set only by showWithGate and is compared with mainActivity by local class
     * name.
     */
    private static Activity currentActivity, mainActivity;
    /**
     * The tag passed to loadAd, read when the preloaded listeners fire, so clicks on a preloaded
     * ad count under the tag of the latest loadAd call.
     */
    public static String lastTag;
    /**
     * Set false by showWithGate and true by showAfterCallback; showLoadedAd reads it to choose
     * between the preloaded and the immediate ad objects, possibly after the gate activity has
     * come back.
     */
    private static boolean immediate;
    public static String adName;
    /**
     * All but currentNetwork are filled once by init from stored preferences; currentNetwork is
     * only set by setNetwork, and is null until then, so the branches that call equals on it throw
     * and land in their catch blocks.
     */
    private static String empty, errorSuffix, toddlerValue, facebookNetwork, adMobNetwork, unityNetwork, currentNetwork, dashChar;
    /**
     * requestCode pairs the gate activity's startActivityForResult with onActivityResult;
     * loadCount rises on every load of either kind and is never lowered in this class.
     */
    private static int requestCode, loadCount;
    private static Context appContext, toastContext;
    /**
     * The ad that loadInterstitial shows as soon as it loads; admobPreloaded below is the one
     * loadAd fills for later display.
     */
    private static InterstitialAd admobInterstitial;
    public static InterstitialAd admobPreloaded;
    /**
     * fbPreloaded belongs to the loadAd path and fbInterstitial to the loadInterstitial path,
     * matching the AdMob pair above.
     */
    private static com.facebook.ads.InterstitialAd fbPreloaded, fbInterstitial;
    /**
     * The Unity fields are split from an adCode of the form gameId#placement; the plain pair
     * belongs to loadInterstitial and the Preloaded pair to loadAd.
     */
    public static String unityGameId = "";
    public static String unityPlacement = "";
    public static String unityGameIdPreloaded = "";
    public static String unityPlacementPreloaded = "";
    /**
     * trackingKey is written only by loadInterstitial and read by its listeners at callback time;
     * trackingKeyPublic is written by both load methods.
     */
    public static String trackingKey, trackingKeyPublic;
    private static AdRequest adRequest;
    /**
     * Reassigned by almost every method from whichever activity was passed in; all of them open
     * the same "skies" file, so the value read does not depend on which activity last set it.
     */
    private static SharedPreferences prefs;

    /**
     * Lowercased so it matches names stored in lowercase; a null argument throws
     * NullPointerException here.
     */
    public static void setNetwork(String n) { currentNetwork = n.toLowerCase(); }

    /**
     * The facebookNetwork check makes the body run at most once: getString returns the empty
     * default rather than null, so after the first pass the field is never null again.
     */
    public static void init(Activity context) {
        // You must initialize before first use to get stored values and settings.
        if (facebookNetwork == null) {
            prefs = context.getSharedPreferences("skies", Context.MODE_PRIVATE);
            loadCount = 0;
            empty = "";
            // Appended to logged and toasted load error codes.
            errorSuffix = prefs.getString("drupal", empty);
            toddlerValue = prefs.getString("toddler", empty);
            facebookNetwork = prefs.getString("karunamay", empty);
            adMobNetwork = prefs.getString("satyavrata", empty);
            unityNetwork = prefs.getString("cages", empty);
            // toddlerValue is the fallback, so if neither stored string parses as an int,
            // Integer.parseInt throws NumberFormatException out of init and the remaining fields
            // stay unset.
            requestCode = Integer.parseInt(prefs.getString("directx", toddlerValue));
            // Used to strip the dashes from java.sql.Date.toString, which gives yyyy-mm-dd, so the
            // day part of every counter key is eight digits.
            dashChar = "-";
        }
    }
        /**
         * Reads the count that showWithGate and showAfterCallback write under "bent" + day + tag;
         * needs init first, because dashChar is null before it and String.replace with a null
         * target throws NullPointerException.
         */
        public static long getImpressions (Activity context, String type){
            Date today = new Date(System.currentTimeMillis());
            // The key changes every day on the device clock, so the count starts again at 0 each
            // day while older keys stay in the file.
            String key = "bent" + today.toString().replace(dashChar, empty) + type;
            prefs = context.getSharedPreferences("skies", Context.MODE_PRIVATE);
            return prefs.getLong(key, 0);
        }
        /**
         * Reads the daily click count written by the click and Unity finish handlers under the
         * "clapton" prefix; like getImpressions, it needs init to have set dashChar.
         */
        public static long getClicks (Activity context, String type){
            Date today = new Date(System.currentTimeMillis());
            String key = "clapton" + today.toString().replace(dashChar, empty) + type;
            prefs = context.getSharedPreferences("skies", Context.MODE_PRIVATE);
            return prefs.getLong(key, 0);
        }
        /**
         * Each call counts one more load for the type, whether or not it returns true, so calling
         * it twice for the same event moves the schedule forward two steps.
         */
        public static Boolean shouldShowAd (Activity context, String type, Long skip, Long every, Long maxclicks){
            prefs = context.getSharedPreferences("skies", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The per-type load counter has no date in its key, so it keeps growing across days.
            String key = "rachel" + type;
            long loads = prefs.getLong(key, 0);
            loads++;
            editor.putLong(key, loads);
            editor.apply();
            prefs = context.getSharedPreferences("skies", Context.MODE_PRIVATE);
            // Clicks for the cap come from the "candle" prefix, which none of the click handlers
            // here write; they write the dated "clapton" keys.
            key = "candle" + type;
            long clicks = prefs.getLong(key, 0);
            // Worked example with skip 2 and every 3: loads 1 and 2 are at or below skip and give
            // false, load 3 gives difference 0 and true, loads 4 and 5 give 1 and 2 and false, and
            // load 6 gives 3 and true.
            long difference = loads - skip - 1;
            // every must not be 0, because the long modulo then throws ArithmeticException;
            // AdConfig clamps any parsed every to at least 1. A null skip, every or maxclicks
            // throws NullPointerException when unboxed.
            if (loads > skip && (difference % every) == 0 && clicks < maxclicks)
                return true;
            else
                return false;
        }
        /**
         * skip is passed on unchanged as the millis argument of showAfterCallback, so a nonzero
         * value routes the loaded ad through the gate activity and 0 shows it straight away.
         */
        public static void loadInterstitial (final String adCode, final Activity context, final Long skip,
        final String type){
            prefs = context.getSharedPreferences("skies", Context.MODE_PRIVATE);
            // Any exception here, including the NullPointerException from a null currentNetwork,
            // is printed and, when the "vids" flag is set, shown as a toast; nothing is rethrown.
            try {
                mainActivity = context;
                toastContext = context;
                trackingKey = type;
                trackingKeyPublic = type;
                // Counted before the network is known to match, so an unknown network still raises
                // loadCount.
                loadCount++;

                // The branches are tried in the order AdMob, Facebook, Unity, so if two stored
                // network names are equal, the earlier branch wins.
                if (currentNetwork.equals(adMobNetwork)) {
                    admobInterstitial = new InterstitialAd(context);
                    admobInterstitial.setAdUnitId(adCode);
                    adRequest = new AdRequest.Builder().build();
                    // The listener is replaced on every call because admobInterstitial is static;
                    // a load still in flight from an earlier call keeps its own listener.
                    admobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Shows through showAfterCallback rather than show() directly, so the
                            // impression is counted and the optional gate runs first.
                            if (admobInterstitial != null)
                                showAfterCallback(mainActivity, skip, type);
                        }

                        @Override
                        public void onAdFailedToLoad(int error) {
                            System.out.println(error + errorSuffix);
                            // The toast uses toastContext, which holds whichever activity last
                            // called a load method, not necessarily the one that made this
                            // request.
                            if (prefs.getBoolean("vids", false)) { Toast.makeText(toastContext, error + errorSuffix, Toast.LENGTH_LONG).show(); }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Leaving the app after an AdMob interstitial counts as a click. Two
                            // dated counters rise: one under the current trackingKey and one under
                            // the tag stored at "bullets".
                            SharedPreferences.Editor editor = prefs.edit();
                            Date datetoday = new Date(System.currentTimeMillis());  //Use device's date
                            String key = "clapton" + datetoday.toString().replace(dashChar, empty) + trackingKey;
                            long amount = prefs.getLong(key, 0);
                            editor.putLong(key, amount + 1);
                            // With nothing stored at "bullets", the tag is empty and the shared
                            // counter key ends right after the eight-digit day.
                            key = "clapton" + datetoday.toString().replace(dashChar, empty) + (prefs.getString("bullets",empty));
                            amount = prefs.getLong(key, 0);
                            editor.putLong(key, amount + 1);
                            editor.apply();
                            // Uses mainActivity, which may belong to a later load by the time this
                            // callback fires.
                            prefs = mainActivity.getSharedPreferences("skies", Context.MODE_PRIVATE);
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdClosed() {
                        }
                    });
                    // Loading is asynchronous; the show happens later in onAdLoaded on this same
                    // static object.
                    admobInterstitial.loadAd(adRequest);
                } else if (currentNetwork.equals(facebookNetwork)) {
                    // The Facebook path shows directly in onAdLoaded, so unlike AdMob it skips
                    // showAfterCallback, its impression counter and its gate.
                    fbInterstitial = new com.facebook.ads.InterstitialAd(context, adCode);
                    fbInterstitial.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            System.out.println(adError.getErrorMessage());
                            if (prefs.getBoolean("vids", false)) { Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show(); }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            if (fbInterstitial != null) {
                                fbInterstitial.show();
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Same double click count as the AdMob onAdLeftApplication handler,
                            // here fired on an actual click.
                            SharedPreferences.Editor editor = prefs.edit();
                            Date datetoday = new Date(System.currentTimeMillis());  //Use device's date
                            String key = "clapton" + datetoday.toString().replace(dashChar, empty) + trackingKey;
                            long amount = prefs.getLong(key, 0);
                            editor.putLong(key, amount + 1);
                            key = "clapton" + datetoday.toString().replace(dashChar, empty) + (prefs.getString("bullets",empty));
                            amount = prefs.getLong(key, 0);
                            editor.putLong(key, amount + 1);
                            editor.apply();
                            prefs = mainActivity.getSharedPreferences("skies", Context.MODE_PRIVATE);
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    fbInterstitial.loadAd();
                }
                else if (currentNetwork.equals(unityNetwork)) {
                    // adCode must be gameId#placement with exactly one '#': "abc#video" gives
                    // gameId abc and placement video, while "abc#" splits to one element because
                    // split drops trailing empty strings.
                    String[] data = adCode.split("#");
                    unityGameId = "";
                    unityPlacement = "";
                    if(data.length==2) {
                        unityGameId = data[0];
                        unityPlacement = data[1];
                        // initialize and its listener run only when the placement is not ready
                        // yet; when it is already ready, nothing in this branch shows it.
                        if(!UnityAds.isReady(unityPlacement)) {
                            UnityAds.initialize(mainActivity, unityGameId, new IUnityAdsListener() {
                                @Override
                                public void onUnityAdsReady(String placementId) {
                                    // The listener may hear about other placements; only the one
                                    // requested here is shown.
                                    if (placementId.equals(unityPlacement))
                                        UnityAds.show(mainActivity, unityPlacement);
                                }

                                @Override
                                public void onUnityAdsStart(String placementId) {
                                }

                                @Override
                                public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                    // A completed view and an error both add a click to the
                                    // per-tag and shared daily counters; a skipped view adds
                                    // nothing.
                                    if (result == UnityAds.FinishState.COMPLETED) {
                                        SharedPreferences.Editor editor = prefs.edit();
                                        Date datetoday = new Date(System.currentTimeMillis());  //Use device's date
                                        String key = "clapton" + datetoday.toString().replace(dashChar, empty) + trackingKey;
                                        long amount = prefs.getLong(key, 0);
                                        editor.putLong(key, amount + 1);
                                        key = "clapton" + datetoday.toString().replace(dashChar, empty) + (prefs.getString("bullets",empty));
                                        amount = prefs.getLong(key, 0);
                                        editor.putLong(key, amount + 1);
                                        editor.apply();
                                        prefs = mainActivity.getSharedPreferences("skies", Context.MODE_PRIVATE);
                                    } else if (result == UnityAds.FinishState.SKIPPED) {
                                    } else if (result == UnityAds.FinishState.ERROR) {
                                        SharedPreferences.Editor editor = prefs.edit();
                                        Date datetoday = new Date(System.currentTimeMillis());  //Use device's date
                                        String key = "clapton" + datetoday.toString().replace(dashChar, empty) + trackingKey;
                                        long amount = prefs.getLong(key, 0);
                                        editor.putLong(key, amount + 1);
                                        key = "clapton" + datetoday.toString().replace(dashChar, empty) + (prefs.getString("bullets",empty));
                                        amount = prefs.getLong(key, 0);
                                        editor.putLong(key, amount + 1);
                                        editor.apply();
                                        prefs = mainActivity.getSharedPreferences("skies", Context.MODE_PRIVATE);
                                    }
                                }

                                @Override
                                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                    System.out.println(message);
                                    // The "vids" preference is also the test-mode argument to
                                    // initialize below, so one flag controls both toasts and Unity
                                    // test mode.
                                    if (prefs.getBoolean("vids", false)) {
                                        Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, prefs.getBoolean("vids", false));
                        }
                    }
                    else {
                        // Reached when the Unity code does not split into exactly two parts; the
                        // toast text comes from the "municipal" preference.
                        if (prefs.getBoolean("vids", false)) {
                            Toast.makeText(toastContext, prefs.getString("municipal",empty), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } catch (Exception exCatch) {
                // Logged with println here, while loadAd also writes the message to Log.e under
                // the "relevant" tag.
                System.out.println(exCatch.getMessage());
                if (prefs.getBoolean("vids", false)) {
                    Toast.makeText(toastContext, exCatch.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
        /**
         * Preloads into the Preloaded fields without showing; the caller later checks isAdReady
         * and calls showWithGate.
         */
        public static void loadAd(final String adCode, Activity context, final String type){
            prefs = context.getSharedPreferences("skies", Context.MODE_PRIVATE);
            try {
                mainActivity = context;
                toastContext = context;
                // Read by this call's listeners when they fire, so a later loadAd changes which
                // tag their clicks are counted under.
                lastTag = type;
                trackingKeyPublic = type;
                loadCount++;

                // Same network order as loadInterstitial: AdMob, then Facebook, then Unity.
                if (currentNetwork.equals(adMobNetwork)) {
                    admobPreloaded = new InterstitialAd(context);
                    admobPreloaded.setAdUnitId(adCode);
                    adRequest = new AdRequest.Builder().build();
                    admobPreloaded.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int error) {
                            Log.e("relevant", error + errorSuffix);
                            if (prefs.getBoolean("vids", false)) {
                                Toast.makeText(toastContext, error + errorSuffix, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            SharedPreferences.Editor editor = prefs.edit();
                            Date datetoday = new Date(System.currentTimeMillis());  //Use device's date
                            String key = "clapton" + datetoday.toString().replace(dashChar, empty) + lastTag;
                            long amount = prefs.getLong(key, 0);
                            editor.putLong(key, amount + 1);
                            key = "clapton" + datetoday.toString().replace(dashChar, empty) + (prefs.getString("bullets",empty));
                            amount = prefs.getLong(key, 0);
                            editor.putLong(key, amount + 1);
                            editor.apply();
                            prefs = mainActivity.getSharedPreferences("skies", Context.MODE_PRIVATE);
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdClosed() {
                        }
                    });
                    // onAdLoaded does nothing here; isAdReady later polls isLoaded on this object.
                    admobPreloaded.loadAd(adRequest);
                } else if (currentNetwork.equals(facebookNetwork)) {
                    fbPreloaded = new com.facebook.ads.InterstitialAd(context, adCode);
                    fbPreloaded.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("relevant", adError.getErrorMessage() + errorSuffix);
                            if (prefs.getBoolean("vids", false)) {
                                Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            SharedPreferences.Editor editor = prefs.edit();
                            Date datetoday = new Date(System.currentTimeMillis());  //Use device's date
                            String key = "clapton" + datetoday.toString().replace(dashChar, empty) + lastTag;
                            long amount = prefs.getLong(key, 0);
                            editor.putLong(key, amount + 1);
                            key = "clapton" + datetoday.toString().replace(dashChar, empty) + (prefs.getString("bullets",empty));
                            amount = prefs.getLong(key, 0);
                            editor.putLong(key, amount + 1);
                            editor.apply();
                            prefs = mainActivity.getSharedPreferences("skies", Context.MODE_PRIVATE);
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    fbPreloaded.loadAd();
                }
                else if (currentNetwork.equals(unityNetwork)) {
                    // Same gameId#placement format as loadInterstitial; a malformed code leaves
                    // both preloaded Unity fields empty without a toast, since the else below
                    // belongs to the network check.
                    String[] data = adCode.split("#");
                    unityGameIdPreloaded = "";
                    unityPlacementPreloaded = "";
                    if(data.length==2) {
                        unityGameIdPreloaded = data[0];
                        unityPlacementPreloaded = data[1];
                        // The ready listener is empty, so a Unity preload is only shown later
                        // through showLoadedAd.
                        if(!UnityAds.isReady(unityPlacementPreloaded)) {
                            UnityAds.initialize(mainActivity, unityGameIdPreloaded, new IUnityAdsListener() {
                                @Override
                                public void onUnityAdsReady(String placementId) {
                                }

                                @Override
                                public void onUnityAdsStart(String placementId) {
                                }

                                @Override
                                public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                    if (result == UnityAds.FinishState.COMPLETED) {
                                        SharedPreferences.Editor editor = prefs.edit();
                                        Date datetoday = new Date(System.currentTimeMillis());  //Use device's date
                                        String key = "clapton" + datetoday.toString().replace(dashChar, empty) + lastTag;
                                        long amount = prefs.getLong(key, 0);
                                        editor.putLong(key, amount + 1);
                                        key = "clapton" + datetoday.toString().replace(dashChar, empty) + (prefs.getString("bullets",empty));
                                        amount = prefs.getLong(key, 0);
                                        editor.putLong(key, amount + 1);
                                        editor.apply();
                                        prefs = mainActivity.getSharedPreferences("skies", Context.MODE_PRIVATE);
                                    } else if (result == UnityAds.FinishState.SKIPPED) {
                                    } else if (result == UnityAds.FinishState.ERROR) {
                                        SharedPreferences.Editor editor = prefs.edit();
                                        Date datetoday = new Date(System.currentTimeMillis());  //Use device's date
                                        String key = "clapton" + datetoday.toString().replace(dashChar, empty) + lastTag;
                                        long amount = prefs.getLong(key, 0);
                                        editor.putLong(key, amount + 1);
                                        key = "clapton" + datetoday.toString().replace(dashChar, empty) + (prefs.getString("bullets",empty));
                                        amount = prefs.getLong(key, 0);
                                        editor.putLong(key, amount + 1);
                                        editor.apply();
                                        prefs = mainActivity.getSharedPreferences("skies", Context.MODE_PRIVATE);
                                    }
                                }

                                @Override
                                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                    System.out.println(message);
                                    if (prefs.getBoolean("vids", false)) {
                                        Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, prefs.getBoolean("vids", false));
                        }
                    }
                }
                else {
                    // Reached only when currentNetwork matches none of the three stored names.
                    if (prefs.getBoolean("vids", false)) {
                        Toast.makeText(toastContext, toastContext.getSharedPreferences("skies", Context.MODE_PRIVATE).getString("municipal",empty), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception exCatch) {
                System.out.println(exCatch.getMessage());
                Log.e("relevant", exCatch.getMessage() + errorSuffix);
                if (prefs.getBoolean("vids", false)) {
                    Toast.makeText(toastContext, exCatch.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
        /**
         * Returns true only when a loadAd-style ad is loaded and the caller is of the same
         * activity class that loaded it; ads from loadInterstitial are never checked here.
         */
        public static boolean isAdReady (Activity caller){
            // Both checks come before the prefs assignment so a null caller is never dereferenced.
            if (mainActivity == null)
                return false;
            if (caller == null)
                return false;
            prefs = caller.getSharedPreferences("skies", Context.MODE_PRIVATE);

            // Compares class names, not instances, so a recreated activity of the same class still
            // passes.
            if (!mainActivity.getLocalClassName().equals(caller.getLocalClassName()))
                return false;

            try {
                // loadCount also rises on loadInterstitial, so this check alone does not prove
                // that loadAd ran.
                if (loadCount == 0)
                    return false;
                if (currentNetwork.equals(adMobNetwork)) {
                    if (admobPreloaded == null)
                        return false;
                    return admobPreloaded.isLoaded();
                } else if (currentNetwork.equals(facebookNetwork)) {
                    if (fbPreloaded == null)
                        return false;
                    return fbPreloaded.isAdLoaded();
                } else if (currentNetwork.equals(unityNetwork)) {
                    // When loadAd never set a placement, this asks Unity about an empty placement
                    // name.
                    return UnityAds.isReady(unityPlacementPreloaded);
                } else {
                    // The toast uses appContext, which stays null until showWithGate has run once.
                    if (prefs.getBoolean("vids", false)) {
                        Toast.makeText(appContext, prefs.getString("municipal",empty), Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            } catch (Exception exCatch) {
                Log.e("relevant", exCatch.getMessage() + errorSuffix);
                if (prefs.getBoolean("vids", false)) {
                    Toast.makeText(appContext, exCatch.getMessage(), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        }

        /**
         * Needs loadAd to have set mainActivity; when it is null, the class-name check throws
         * NullPointerException, which the catch block logs.
         */
        public static void showWithGate (Activity context, final long millis, String adName){
            prefs = context.getSharedPreferences("skies", Context.MODE_PRIVATE);
            // Set before anything can fail, so showLoadedAd picks the preloaded ads even if this
            // call returns early.
            immediate = false;
            try {
                currentActivity = context;
                appContext = context.getApplicationContext();

                // Refuses to show when the calling activity differs by class from the one that
                // preloaded, and toasts the "guardians" text in that case.
                if (!mainActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                    if (prefs.getBoolean("vids", false)) {
                        Toast.makeText(appContext, prefs.getString("guardians",empty), Toast.LENGTH_LONG).show();
                    }
                    return;
                }

                AdManager.adName = adName;

                // The impression is counted here, before the gate and before the network confirms
                // a show, so a declined gate or a missing ad still adds one to both the per-name
                // and the shared "bullets" counters.
                SharedPreferences.Editor editor = prefs.edit();
                Date datetoday = new Date(System.currentTimeMillis());  //Use device's date
                String key = "bent" + datetoday.toString().replace(dashChar, empty) + adName;
                long amount = prefs.getLong(key, 0);
                editor.putLong(key, amount + 1);
                key = "bent" + datetoday.toString().replace(dashChar, empty) + (prefs.getString("bullets",empty));
                amount = prefs.getLong(key, 0);
                editor.putLong(key, amount + 1);
                editor.apply();
                prefs = context.getSharedPreferences("skies", Context.MODE_PRIVATE);

                // millis 0 skips the gate; any other value, even a negative one, is passed to
                // stanton as the "compounds" extra.
                if (millis != 0) {
                    Intent gateIntent = new Intent(appContext, stanton.class);
                    gateIntent.putExtra("compounds", millis);
                    gateIntent.putExtra("jelsoft",prefs.getString("jelsoft", empty));
                    // The ad is shown later by onActivityResult, and only when stanton returns
                    // RESULT_OK with this requestCode.
                    currentActivity.startActivityForResult(gateIntent, requestCode);
                } else {
                    showLoadedAd();
                }
            } catch (Exception exCatch) {
                Log.e("relevant", exCatch.getMessage() + errorSuffix);
                if (prefs.getBoolean("vids", false)) {
                    Toast.makeText(appContext, exCatch.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Runs from the AdMob onAdLoaded in loadInterstitial; it does not check activity class and
         * starts the gate from mainActivity rather than from the context given.
         */
        public static void showAfterCallback (Activity context,final long millis, String adName){
            prefs = context.getSharedPreferences("skies", Context.MODE_PRIVATE);
            // Marks the loadInterstitial objects as the ones for showLoadedAd to use.
            immediate = true;
            try {
                AdManager.adName = adName;

                SharedPreferences.Editor editor = prefs.edit();
                Date datetoday = new Date(System.currentTimeMillis());  //Use device's date
                String key = "bent" + datetoday.toString().replace(dashChar, empty) + adName;
                long amount = prefs.getLong(key, 0);
                editor.putLong(key, amount + 1);
                key = "bent" + datetoday.toString().replace(dashChar, empty) + (prefs.getString("bullets",empty));
                amount = prefs.getLong(key, 0);
                editor.putLong(key, amount + 1);
                editor.apply();
                prefs = context.getSharedPreferences("skies", Context.MODE_PRIVATE);

                if (millis != 0) {
                    // Stores the "life" value under "cereal" before the gate starts; showLoadedAd
                    // writes "cereal" again from "spiral" just before the ad shows.
                    prefs.edit().putString("cereal",prefs.getString("life",empty)).apply();
                    Intent gateIntent = new Intent(toastContext, stanton.class);
                    gateIntent.putExtra("compounds", millis);
                    gateIntent.putExtra("jelsoft",prefs.getString("jelsoft", empty));
                    // toastContext and mainActivity are both set by the load method that led here,
                    // so the intent and the activity that starts it come from the same load.
                    mainActivity.startActivityForResult(gateIntent, requestCode);
                } else {
                    showLoadedAd();
                }
            } catch (Exception exCatch) {
                // Unlike showWithGate, the exception is neither printed nor logged here, only
                // toasted when "vids" is set.
                if (prefs.getBoolean("vids", false)) {
                    Toast.makeText(toastContext, exCatch.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * A null currentNetwork does nothing; Unity ads have no object to release, so that branch
         * is empty.
         */
        public static void destroyAd (Activity context){
            try {
                if (currentNetwork != null) {
                    if (currentNetwork.equals(adMobNetwork)) {
                        // AdMob ads are released only by dropping both static references, after
                        // which isAdReady returns false for AdMob.
                        if (admobPreloaded != null)
                            admobPreloaded = null;
                        if (admobInterstitial != null)
                            admobInterstitial = null;
                    } else if (currentNetwork.equals(facebookNetwork)) {
                        // Facebook ads are destroyed, but both fields keep their references
                        // afterwards.
                        if (fbPreloaded != null)
                            fbPreloaded.destroy();
                        if (fbInterstitial != null)
                            fbInterstitial.destroy();
                    } else if (currentNetwork.equals(unityNetwork)) {
                    } else if (prefs.getBoolean("vids", false)) {
                        Toast.makeText(context, prefs.getString("municipal",empty), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception exCatch) {
                Log.e("relevant", exCatch.getMessage());
                if (prefs.getBoolean("vids", false)) {
                    Toast.makeText(context, exCatch.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Must be handed the result of the gate activity; requestCode here is the parameter, so
         * the field is named through the class to compare them.
         */
        static void onActivityResult ( int requestCode, int resultCode, Intent intent){
            if (requestCode != AdManager.requestCode)
                return;

            // Any other result code, such as the user backing out of the gate, leaves the ad
            // unshown, although its impression was already counted.
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }

        /**
         * Shows whichever set the immediate flag selects for the current network, and writes the
         * "spiral" value to "cereal" just before each show call.
         */
        static void showLoadedAd () {
            try {
                // Reads the static prefs, so it needs some earlier method to have set it; a null
                // prefs throws NullPointerException into the catch, whose own prefs call then
                // throws out of this method.
                String cereal = prefs.getString("spiral",empty);
                if (currentNetwork.equals(adMobNetwork)) {
                    // A missing AdMob or Facebook object is skipped without a message.
                    if (immediate) {
                        if (admobInterstitial != null) {
                            prefs.edit().putString("cereal", cereal).apply();
                            admobInterstitial.show();
                        }
                    } else {
                        if (admobPreloaded != null) {

                            prefs.edit().putString("cereal", cereal).apply();
                            admobPreloaded.show();
                        }
                    }
                } else if (currentNetwork.equals(facebookNetwork)) {
                    if (immediate) {
                        if (fbInterstitial != null) {
                            prefs.edit().putString("cereal", cereal).apply();
                            fbInterstitial.show();
                        }
                    } else {
                        if (fbPreloaded != null) {
                            prefs.edit().putString("cereal", cereal).apply();
                            fbPreloaded.show();
                        }
                    }
                } else if (currentNetwork.equals(unityNetwork)) {
                    // Unity gets no readiness check; show is called with the stored placement even
                    // when it is empty.
                    if (immediate) {
                        prefs.edit().putString("cereal", cereal).apply();
                        UnityAds.show(mainActivity, unityPlacement);
                    } else {
                        prefs.edit().putString("cereal", cereal).apply();
                        UnityAds.show(mainActivity, unityPlacementPreloaded);
                    }
                } else if (prefs.getBoolean("vids", false)) {
                    Toast.makeText(appContext, prefs.getString("municipal",empty), Toast.LENGTH_LONG).show();
                }
            } catch (Exception exCatch) {
                // Logs only the message, without the errorSuffix that the load methods append.
                Log.e("relevant", exCatch.getMessage());
                if (prefs.getBoolean("vids", false)) {
                    Toast.makeText(appContext, exCatch.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
}
