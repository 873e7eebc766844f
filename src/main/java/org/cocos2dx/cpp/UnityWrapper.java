/*
 * Static bridge that forwards native calls to AdSingleton's Unity Ads methods and declares the
 * native callbacks for ad events.
 */
package org.cocos2dx.cpp;

public class UnityWrapper {

    private static final String TAG = "";

    public static boolean isReady(){
        // Reads AdSingleton's readiness flag directly, so it returns whatever value AdSingleton
        // last stored there.
        return AdSingleton.getInstance().m_isUnityAdsReady ;
    }

    public static void initUnityAdsWrapper( String gameID, String unityAdsUnitID, boolean testMode ){
        AdSingleton.getInstance().initUnityAds( gameID, unityAdsUnitID, testMode );
    }
    public static void loadUnityAdsWrapper()    {
        AdSingleton.getInstance().loadUnityAds();
    }
    public static void showUnityAdsWrapper()    {
        AdSingleton.getInstance().showUnityAds();
    }
      
    public static native void onAdComplete();
    public static native void onAdClose();
    public static native void onAdStart();
    public static native void onAdLoad() ;

    public static native void onAdReward(String itemType, int amount);

}
