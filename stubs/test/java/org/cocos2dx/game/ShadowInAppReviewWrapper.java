// Stand-in for the game's C++ side (not in this project): what it hears from InAppReviewWrapper.
package org.cocos2dx.game;

import org.cocos2dx.cpp.InAppReviewWrapper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(InAppReviewWrapper.class)
public class ShadowInAppReviewWrapper {

    @Implementation
    protected static void completeOnReview() {
        GameNative.record("InAppReviewWrapper.completeOnReview");
    }
}
