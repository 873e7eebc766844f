// Stand-in for Play in-app review (a Play Store service, not served here): a request is granted at once, and a launch
// ends at once, as the review dialog does when the user has nothing to add.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(true, new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i("Review", "review flow launched on " + activity);
        return new Task<>(true, null);
    }
}
