// Stand-in for the game's C++ side (not in this project): what it hears from UnityWrapper.
package org.cocos2dx.game;

import org.cocos2dx.cpp.UnityWrapper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UnityWrapper.class)
public class ShadowUnityWrapper {

    @Implementation
    protected static void onAdLoad() {
        GameNative.record("UnityWrapper.onAdLoad");
    }

    @Implementation
    protected static void onAdStart() {
        GameNative.record("UnityWrapper.onAdStart");
    }

    @Implementation
    protected static void onAdComplete() {
        GameNative.record("UnityWrapper.onAdComplete");
    }

    @Implementation
    protected static void onAdClose() {
        GameNative.record("UnityWrapper.onAdClose");
    }
}
