// Stand-in for Play in-app review (a Play Store service, not served here): a task, complete when made.
package com.google.android.play.core.tasks;

public class Task<ResultT> {

    private final boolean successful;
    private final ResultT result;

    public Task(boolean successful, ResultT result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public ResultT getResult() {
        return result;
    }

    /**
     * Calls the listener at once on the caller's thread, while Play Core calls it later on the
     * main thread.
     */
    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        listener.onComplete(this);
        return this;
    }
}
