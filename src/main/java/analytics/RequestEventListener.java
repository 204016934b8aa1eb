/*
 * Lifecycle callbacks for a request: start, progress, completion, error code, timeout and
 * cancellation, plus a named upload completion with a code.
 */
package analytics;

public abstract interface RequestEventListener {
    public abstract void onRequestStart();

    public abstract void onRequestProgress(int progress);

    public abstract void onRequestComplete();

    public abstract void onRequestError(int errorCode);

    public abstract void onRequestTimedOut();

    public abstract void onRequestCancelled();

    public abstract void uploadComplete(String name, int code);
}
