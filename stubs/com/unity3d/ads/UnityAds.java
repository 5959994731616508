// Stand-in for the Unity Ads SDK, not the ad service: initialize with a non-empty game id makes every
// non-empty placement ready and, later on the main thread, reports the one last asked about; show()
// writes a log line and reports the ad as started and completed.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static IUnityAdsListener listener;
    private static String gameId;
    private static String lastAsked = "";

    private UnityAds() {}

    public static boolean isReady(String placementId) {
        lastAsked = placementId;
        return gameId != null && placementId != null && !placementId.isEmpty();
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        if (gameId == null || gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No game id");
            return;
        }
        UnityAds.gameId = gameId;
        String placementId = lastAsked;
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsReady(placementId));
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null)
            return;
        if (!isReady(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Not ready: " + placementId);
            return;
        }
        Log.i("ads", "Unity ad shown: " + gameId + "#" + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
