/*
 * Static entry points for native code to start a review and be told when it ends.
 */
package org.cocos2dx.cpp;

public class InAppReviewWrapper {

    private static final String TAG = "";

    public static void onReview(){
        InAppReview.getInstance().onReview();
    }

    public static native void completeOnReview();

}
