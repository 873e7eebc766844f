/*
 * Tests the AdMob and Unity Ads wrappers from the Java side by checking the native callbacks in
 * GameNative.calls in the order they were made. The AdMob SDK stub answers loads through the main
 * looper, so callbacks appear only after runUiThread() idles it. The Unity Ads wrapper answers
 * before its calls return.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.game.GameNative;
import org.junit.Test;

import java.util.List;

public class AdsTest extends GameTest {

    /** Runs what was posted to the UI thread. */
    private static void runUiThread() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AdMob is initialized once for the whole run; the first call loads an ad, later ones find it loaded. */
    private static void loadAdMob() {
        AdMobWrapper.initAdmobWrapper("ca-app-pub-3940256099942544/5224354917");
        runUiThread();
        assertTrue(AdMobWrapper.isReady());
        GameNative.calls.clear();
    }

    /** A show waits one second on a timer before it posts to the UI thread. */
    private static void runUiThreadAfterShowTimer() throws InterruptedException {
        // Two seconds leaves a margin over the one-second timer. Idling too early would find
        // nothing queued, and the show's callbacks would be missed.
        Thread.sleep(2000);
        runUiThread();
    }

    @Test
    public void adMobShowPlaysTheAdThenLoadsTheNext() throws InterruptedException {
        loadAdMob();

        AdMobWrapper.showAdmobWrapper();
        runUiThreadAfterShowTimer();

        // The same idle also runs the reload posted by RewardedAd.load, so onAdLoad() comes last
        // and isReady() holds again.
        assertEquals(List.of("AdMobWrapper.onAdStart()", "AdMobWrapper.onAdComplete()", "AdMobWrapper.onAdClose()",
                "AdMobWrapper.onAdLoad()"), GameNative.calls);
        assertTrue(AdMobWrapper.isReady());
    }

    @Test
    public void adMobShowWithNoAdLoadedStillStartsCompletesAndCloses() throws InterruptedException {
        loadAdMob();

        // The first show plays the loaded ad; the second finds none, as the next one is still loading.
        AdMobWrapper.showAdmobWrapper();
        AdMobWrapper.showAdmobWrapper();
        runUiThreadAfterShowTimer();

        // Both reloads are still queued when the shows end, so their onAdLoad() calls come after
        // both show sequences.
        assertEquals(List.of("AdMobWrapper.onAdStart()", "AdMobWrapper.onAdComplete()", "AdMobWrapper.onAdClose()",
                "AdMobWrapper.onAdStart()", "AdMobWrapper.onAdComplete()", "AdMobWrapper.onAdClose()",
                "AdMobWrapper.onAdLoad()", "AdMobWrapper.onAdLoad()"), GameNative.calls);
    }

    /** Unity Ads is initialized once for the whole run, so its whole job is one test. */
    @Test
    public void unityAdsRetriesAFailedInitializationThenShowsAndReloads() {
        // With an empty game ID, initialization fails, so the show is ignored and nothing reaches
        // the native side.
        UnityWrapper.initUnityAdsWrapper("", "Rewarded_Android", true);
        UnityWrapper.showUnityAdsWrapper();
        assertFalse(UnityWrapper.isReady());
        assertEquals(List.of(), GameNative.calls);

        // A second init with a game ID succeeds and reports onAdLoad() without any looper idle.
        UnityWrapper.initUnityAdsWrapper("4374856", "Rewarded_Android", true);
        assertTrue(UnityWrapper.isReady());
        assertEquals(List.of("UnityWrapper.onAdLoad()"), GameNative.calls);

        GameNative.calls.clear();
        UnityWrapper.showUnityAdsWrapper();
        assertEquals(List.of("UnityWrapper.onAdStart()", "UnityWrapper.onAdComplete()", "UnityWrapper.onAdClose()",
                "UnityWrapper.onAdLoad()"), GameNative.calls);
        assertTrue(UnityWrapper.isReady());
    }
}
