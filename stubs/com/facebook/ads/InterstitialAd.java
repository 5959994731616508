// Stand-in for the Facebook Audience Network SDK's interstitial, not the ad service: a load with a
// non-empty placement id succeeds, an empty one fails; show() writes a log line instead of an ad.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }

    public void setAdListener(InterstitialAdListener listener) { this.listener = listener; }

    public void loadAd() {
        loaded = placementId != null && !placementId.isEmpty();
        if (loaded)
            listener.onAdLoaded(this);
        else
            listener.onError(this, new AdError("No placement id"));
    }

    public boolean isAdLoaded() { return loaded; }

    public boolean show() {
        if (!loaded)
            return false;
        Log.i("ads", "Facebook interstitial shown: " + placementId);
        listener.onInterstitialDisplayed(this);
        return true;
    }

    public void destroy() { loaded = false; }
}
