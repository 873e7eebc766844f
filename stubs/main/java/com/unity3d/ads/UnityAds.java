// Stand-in for the Unity Ads SDK (an ad service, not served here): initialization completes for a non-empty game ID,
// a load succeeds for a non-empty placement ID, and a show plays the ad to the end at once.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public class UnityAds {

    public enum UnityAdsInitializationError { INVALID_ARGUMENT }

    public enum UnityAdsLoadError { INVALID_ARGUMENT }

    public enum UnityAdsShowError { }

    public enum UnityAdsShowCompletionState { COMPLETED }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        if (gameId.isEmpty()) {
            listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "empty game ID");
        } else {
            listener.onInitializationComplete();
        }
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (placementId.isEmpty()) {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "empty placement ID");
        } else {
            listener.onUnityAdsAdLoaded(placementId);
        }
    }

    /**
     * This stub never fails or skips and ignores activity and options, while Unity Ads plays the
     * ad later and may report a failure or SKIPPED.
     */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions showOptions, IUnityAdsShowListener listener) {
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
