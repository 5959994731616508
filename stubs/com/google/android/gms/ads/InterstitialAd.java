// Stand-in for the AdMob SDK's interstitial, not the ad service: a load with a non-empty ad unit id
// succeeds, an empty one fails; show() writes a log line instead of showing an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId = "";
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (loaded)
            listener.onAdLoaded();
        else
            listener.onAdFailedToLoad(1); // 1: invalid request
    }

    public boolean isLoaded() { return loaded; }

    public void show() {
        if (!loaded)
            return;
        Log.i("ads", "AdMob interstitial shown: " + adUnitId);
        listener.onAdOpened();
    }
}
