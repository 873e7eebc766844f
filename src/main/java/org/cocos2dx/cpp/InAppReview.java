/*
 * Requests the Play in-app review dialog and shows it. The native completeOnReview is called once
 * the flow ends, whether the request succeeded or failed, so the caller always gets a reply.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class InAppReview {

    private static final String TAG = "";

    private static final InAppReview ourInstance = new InAppReview();
    private ReviewManager reviewManager;
    public static InAppReview getInstance() {
        return ourInstance;
    }

    /**
     * onReview does not read this field; it takes its context and host activity from AppActivity.
     */
    public Activity activity;

    public void setAppActivity(Activity activity) {
        Log.d(TAG, "> InAppReview::setAppActivity()");
        this.activity = activity;
    }

    /**
     * Creates a new ReviewManager on every call. If the request fails, the review flow is skipped
     * and completion is reported at once.
     */
    public void onReview() {
        reviewManager = ReviewManagerFactory.create(AppActivity.getContext());
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow = reviewManager.launchReviewFlow(AppActivity.getActivity(), reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    InAppReviewWrapper.completeOnReview();
                });
            } else {
                // There was some problem, log or handle the error code.
                InAppReviewWrapper.completeOnReview();
            }
        });
    }
}
