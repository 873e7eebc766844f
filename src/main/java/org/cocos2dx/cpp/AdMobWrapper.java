/*
 * Static entry points for native game code. The four Java methods forward to the shared
 * AdSingleton instance's AdMob flow. AdSingleton calls the native callbacks as ad events arrive.
 */
package org.cocos2dx.cpp;

public class AdMobWrapper {

    private static final String TAG = "";

    public static boolean isReady() {
        return AdSingleton.getInstance().ready();
    }

    /**
     * Only the first call takes effect. Later calls are ignored, even with a different ID.
     */
    public static void initAdmobWrapper(String rewardVideoID) {
        AdSingleton.getInstance().initAdMob(rewardVideoID);
    }

    public static void loadAdmobWrapper() {
        AdSingleton.getInstance().loadAdMob();
    }

    public static void showAdmobWrapper() {
        AdSingleton.getInstance().showAdMob();
    }


    // AdMob Callbacks
    public static native void onAdLoad();

    public static native void onAdStart();

    public static native void onAdComplete();

    public static native void onAdClose();

    public static native void onAdReward(String type, int amount);

}
