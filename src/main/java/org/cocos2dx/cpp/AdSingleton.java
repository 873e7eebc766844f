/*
 * Runs one rewarded AdMob ad and one Unity Ads placement through a single shared instance, and
 * turns SDK callbacks into native notifications through AdMobWrapper and UnityWrapper.
 * setAppActivity has to run before any init, load or show, because every SDK call and most
 * callbacks read the activity field. For AdMob, initAdMob starts the SDK, completion calls
 * loadAdMob, a loaded ad sets m_isReady and gets its full-screen callbacks, and dismissal or a
 * failed show requests the next load. For Unity Ads, initUnityAds leads to loadUnityAds through
 * the listener, boolean flags stop init, load and show from overlapping, and each finished show
 * reloads.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.Timer;
import java.util.TimerTask;

public class AdSingleton {
    private static final String TAG = "Ad";
    /**
     * Created eagerly when the class loads. The private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final AdSingleton ourInstance = new AdSingleton();


    /**
     * Stays null until setAppActivity. It is read at call time by the SDK calls and by the
     * finishing checks in the callbacks.
     */
    public Activity activity = null;
    private boolean m_isInitializeAdmob = false;
    /**
     * True from onAdLoaded until the ad starts showing, fails to show, or is found missing when
     * showAdMob runs. loadAdMob returns at once while it is true.
     */
    public boolean m_isReady = false;
    private String m_rewardVideoID = "";
    /**
     * Set to null on load failure, on a failed show and on dismissal. showAdMob therefore treats
     * null as having no ad to show.
     */
    private RewardedAd rewardedAd;

    /**
     * These three flags mark a Unity Ads init, load or show whose callback has not yet arrived.
     * Each is cleared only in the matching listener.
     */
    private boolean m_isRunningUnityAdsInit = false;
    private boolean m_isRunningUnityAdsLoad = false;
    private boolean m_isRunningUnityAdsShow = false;

    private boolean m_isInitializeUnityAds = false;
    public boolean m_isUnityAdsReady = false;
    private String m_unityAdsUnitID = "";


    public static AdSingleton getInstance() {
        return ourInstance;
    }

    private AdSingleton() {

    }

    public void setAppActivity(Activity activity) {
        Log.d(TAG, "> AdSingleton::setAppActivity()");
        this.activity = activity;
    }

    //--------------------------------------------------------------------------------------------

    public void initAdMob(String rewardVideoID) {
        // The flag is set before the asynchronous SDK init starts, so a repeat call during init
        // also returns. The first rewardVideoID is kept.
        if (m_isInitializeAdmob) {
            return;
        }
        m_isInitializeAdmob = true;
        m_rewardVideoID = rewardVideoID;

        // The first load is started from the completion listener, so the first ad request always
        // follows SDK initialization.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                Log.d(TAG, "Admob initialize!");
                AdSingleton.getInstance().loadAdMob();
            }
        });
    }

    /**
     * Returns early only while an ad is already loaded. Otherwise it requests a new rewarded ad
     * with the ID stored by initAdMob, and that ID stays empty if initAdMob was never called.
     */
    synchronized public void loadAdMob() {

        if (AdSingleton.getInstance().m_isReady) {
            Log.d(TAG, "광고가 이미 로드되어 있는 상태");
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(activity, m_rewardVideoID, adRequest, new RewardedAdLoadCallback() {
            // On failure the ad reference is cleared and m_isReady stays false. Nothing here
            // retries, so the next request waits for a later loadAdMob call.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error.
                AdSingleton.getInstance().rewardedAd = null;
                Log.d(TAG, "광고 LOAD FAILED!");
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                // Callbacks are attached and m_isReady is set before the native side hears
                // onAdLoad. A show triggered from that notification then finds the callbacks in
                // place.
                AdSingleton.getInstance().rewardedAd = ad;
                AdSingleton.getInstance().setCallbackRewardedAd();
                AdSingleton.getInstance().m_isReady = true;
                AdMobWrapper.onAdLoad();
                Log.d(TAG, "광고 LOAD Complete!");

            }
        });
    }

    /**
     * Does nothing when no ad is held. It is called from onAdLoaded, right after the reference is
     * stored.
     */
    public synchronized void setCallbackRewardedAd() {
        if (AdSingleton.getInstance().rewardedAd == null) {
            return;
        }

        AdSingleton.getInstance().rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            // Each callback below does nothing while the activity is finishing. No flags change
            // and no native calls are made during teardown.
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                if (activity.isFinishing()) {

                }
                else {
                    Log.d(TAG, "Ad was shown.");
                    // Cleared when the ad appears, so isReady reports false while it is on screen.
                    AdSingleton.getInstance().m_isReady = false;
                    AdMobWrapper.onAdStart();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                if (activity.isFinishing()) {

                }
                else {
                    Log.d(TAG, "Ad failed to show.");
                    // A failed show still sends start, complete and close, so the native flow ends
                    // as if the ad had played; the failed ad is dropped and a new load is requested
                    // first.
                    AdSingleton.getInstance().m_isReady = false;
                    rewardedAd = null;
                    AdSingleton.getInstance().loadAdMob();
                    AdMobWrapper.onAdStart();
                    AdMobWrapper.onAdComplete();
                    AdMobWrapper.onAdClose();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                if (activity.isFinishing()) {

                }
                else {
                    Log.d(TAG, "Ad close.");
                    // On dismissal only onAdClose is sent. The reward notification, onAdComplete,
                    // comes from the show listener in showAdMob. m_isReady was already cleared
                    // when the ad was shown.
                    rewardedAd = null;
                    AdSingleton.getInstance().loadAdMob();
                    AdMobWrapper.onAdClose();
                }
            }
        });
    }

    /**
     * Does not check m_isReady. Whether an ad exists is decided only when the delayed task runs.
     */
    public void showAdMob() {

        // Showing waits 1000 ms on a Timer thread, then posts to the UI thread; the activity and
        // ad are read only when the task runs, and the timer is cancelled then, ending its thread.
        Timer t = new Timer();
        t.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        t.cancel();
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if( activity.isFinishing() ) {

                                }
                                else {
                                    // With an ad present, only the reward listener sends
                                    // onAdComplete here. Start and close come from the full-screen
                                    // callbacks set in setCallbackRewardedAd.
                                    if (AdSingleton.getInstance().rewardedAd != null) {
                                        AdSingleton.getInstance().rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                                            @Override
                                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                                // Handle the reward.
                                                Log.d(TAG, "보상획득 가능");
                                                AdMobWrapper.onAdComplete();
                                            }
                                        });
                                    }
                                    else {
                                        // With no ad held, the native side gets the same start,
                                        // complete and close sequence as after a failed show, and
                                        // a new load is requested.
                                        AdSingleton.getInstance().m_isReady = false;
                                        AdSingleton.getInstance().loadAdMob();
                                        AdMobWrapper.onAdStart();
                                        AdMobWrapper.onAdComplete();
                                        AdMobWrapper.onAdClose();
                                    }
                                }
                            }
                        });
                    }
                },
                1000
        );
    }

    /**
     * Overwrites the AdMob ready flag directly. Setting it to true makes loadAdMob skip requests
     * until it is cleared again.
     */
    public void setReady(boolean isReady) {
        m_isReady = isReady;
    }

    public boolean ready() {
        return m_isReady;
    }

    //================================================================================
   public void initUnityAds(String gameID, String unityAdsUnitID, boolean testMode) {
       // Returns if init has already finished or is still running. The unit ID is stored before
       // the SDK call so that the load started by the completion listener uses it.
       if(m_isInitializeUnityAds == true) {
           return;
       }

       if(m_isRunningUnityAdsInit == true) {
           return;
       }

       m_isRunningUnityAdsInit = true;

       m_unityAdsUnitID = unityAdsUnitID;

       // An inner-class listener, so its callbacks write this instance's init flags.
       UnityAdsInitializeListener unityAdsInitializationListener = new UnityAdsInitializeListener();

       UnityAds.initialize (
           activity,
           gameID,
           testMode,
           unityAdsInitializationListener
       );
   }

   /**
    * Does nothing unless init has finished, no ad is already loaded, and no earlier load is still
    * waiting for its callback, checked in that order.
    */
   public void loadUnityAds() {
       if(m_isInitializeUnityAds == false) {
           Log.d(TAG, "Unity Ads loadUnityAds. > 광고 로드. ERROR. iniaitlize 되지않음");
           return;
       }

       if(m_isUnityAdsReady == true) {
           Log.d(TAG, "Unity Ads loadUnityAds. > 광고 로드. 이미 광고 로드된 상태");
           return;
       }

       if(m_isRunningUnityAdsLoad == true) {
           Log.d(TAG, "Unity Ads loadUnityAds. > 광고 로드. 광고 로드중,, 콜백 대기중인 상태");
           return;
       }

       // Stays set until the load listener reports for the same placement ID that was stored in
       // m_unityAdsUnitID.
       m_isRunningUnityAdsLoad = true;

       Log.d(TAG, "Unity Ads loadUnityAds. > 광고 불러오기 실행");
       UnityAds.load (
           m_unityAdsUnitID,
           unityAdsloadListener
       );

   }

   /**
    * If an ad is not ready, this only starts a load and returns without showing. The caller has to
    * show again after the load notification.
    */
   public void showUnityAds() {
       if(m_isRunningUnityAdsShow == true) {
           Log.d(TAG, "Unity Ads Show. > 광고 보기 실행중... 인 상태");

           return;
       }

       if(m_isUnityAdsReady == false) {
           Log.d(TAG, "Unity Ads Show. > 광고가 준비되지 않은 경우,  광고 불러오기를 실행");
           getInstance().loadUnityAds();
           return;
       }

       // Cleared only by the show-failure or show-complete callbacks, so further calls return
       // until one of them arrives.
       m_isRunningUnityAdsShow = true;

       UnityAds.show (
           activity,
           m_unityAdsUnitID,
           new UnityAdsShowOptions(),
           unityAdsShowListener
       );

   }

   public class UnityAdsInitializeListener implements IUnityAdsInitializationListener {

    @Override
    public void onInitializationComplete() {
        // The init flags are updated before loadUnityAds, because loadUnityAds returns early
        // unless m_isInitializeUnityAds is already true.
        m_isInitializeUnityAds = true;
        m_isRunningUnityAdsInit = false;
        getInstance().loadUnityAds();
        Log.d(TAG, "Unity Ads initalize complete.");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        // Both flags are cleared so initUnityAds can try again.
        m_isInitializeUnityAds = false;
        m_isRunningUnityAdsInit = false;
        Log.d(TAG, "Unity Ads load initalize with error: [" + message + "] ");
    }
}


    private IUnityAdsLoadListener unityAdsloadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            Log.d(TAG, "Unity Ads load complete." + placementId);

            // Load events for any other placement ID are logged and otherwise ignored, and the
            // load flag stays set.
            if(placementId.equals(m_unityAdsUnitID) == true) {
                m_isUnityAdsReady = true;
                m_isRunningUnityAdsLoad = false;

                UnityWrapper.onAdLoad();
            }
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {

            Log.d(TAG, "Unity Ads load fail " + placementId + " with error: [" + error + "] " + message);

            // Clearing the load flag lets loadUnityAds be called again. Nothing here retries the
            // load.
            if(placementId.equals(m_unityAdsUnitID) == true) {
                m_isUnityAdsReady = false;
                m_isRunningUnityAdsLoad = false;
            }


        }
    };

    private IUnityAdsShowListener unityAdsShowListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {

            Log.d(TAG, "Unity Ads show fail " + placementId + " with error: [" + error + "] " + message);

            // m_isUnityAdsReady is left unchanged, so a loaded ad still counts as ready and the
            // next showUnityAds tries to show it again.
            m_isRunningUnityAdsShow = false;

        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.d(TAG, "Unity Ads show start.");

            // Ready is cleared at show start rather than completion, so showUnityAds called during
            // playback starts no second show.
            m_isUnityAdsReady = false;
            UnityWrapper.onAdStart();
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {

            Log.d(TAG, "Unity Ads show click.");

        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {

            Log.d(TAG, "Unity Ads show complete. PlacementID:" + placementId + "State:" + state);

            m_isRunningUnityAdsShow = false;

            // Only the COMPLETED state sends onAdComplete. Any other completion state sends just
            // onAdClose.
            if(state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED) ) {
                UnityWrapper.onAdComplete();
            }

            UnityWrapper.onAdClose();

            // Requests the next ad after every finished show. The guards in loadUnityAds stop a
            // duplicate request.
            loadUnityAds();
        }
    };

}
