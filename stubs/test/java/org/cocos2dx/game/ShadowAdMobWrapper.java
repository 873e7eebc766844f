// Stand-in for the game's C++ side (not in this project): what it hears from AdMobWrapper.
package org.cocos2dx.game;

import org.cocos2dx.cpp.AdMobWrapper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdMobWrapper.class)
public class ShadowAdMobWrapper {

    @Implementation
    protected static void onAdLoad() {
        GameNative.record("AdMobWrapper.onAdLoad");
    }

    @Implementation
    protected static void onAdStart() {
        GameNative.record("AdMobWrapper.onAdStart");
    }

    @Implementation
    protected static void onAdComplete() {
        GameNative.record("AdMobWrapper.onAdComplete");
    }

    @Implementation
    protected static void onAdClose() {
        GameNative.record("AdMobWrapper.onAdClose");
    }
}
