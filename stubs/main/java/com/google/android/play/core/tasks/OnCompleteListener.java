// Stand-in for Play in-app review (a Play Store service, not served here): hears that a task is complete.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
