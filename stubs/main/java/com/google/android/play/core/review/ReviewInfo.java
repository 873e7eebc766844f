// Stand-in for Play in-app review (a Play Store service, not served here): what a granted review request hands on to the launch.
package com.google.android.play.core.review;

public class ReviewInfo {
}
