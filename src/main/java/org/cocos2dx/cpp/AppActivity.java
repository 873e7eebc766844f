/*
 * Starts the game's Android activity. After the Cocos2d-x setup in super.onCreate, it hands the
 * activity to AdSingleton, IAPSingleton and InAppReview and initializes FirebaseAnalyticsWrapper.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    public static Activity getActivity() {
        return (Activity) getContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdSingleton.getInstance().setAppActivity(this);
        IAPSingleton.getInstance().setAppActivity(this);
        InAppReview.getInstance().setAppActivity(this);
        FirebaseAnalyticsWrapper.initialize(this);
    }
}
