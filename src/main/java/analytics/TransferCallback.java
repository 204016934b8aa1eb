/*
 * Callbacks for a storage transfer or removal: start, byte progress, completion, cancellation, and
 * a StorageException on failure.
 */
package analytics;

public abstract interface TransferCallback {
    public abstract void onCancelled();

    public abstract void onCompleted();

    public abstract void onError(StorageException exception);

    public abstract void onProgress(long bytes);

    public abstract void onStarted();
}
