// Stand-in for Play in-app review (a Play Store service, not served here): makes the review manager.
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
