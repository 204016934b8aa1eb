/*
 * Collects storage errors raised while saving into a Vector shared with the caller, and logs each
 * one with its error code; start, progress, completion and cancel events are ignored.
 */
package analytics;

import java.util.Vector;

class SaveErrorListener implements TransferCallback {
    final MaterialManager owner;
    final Vector errors;

    SaveErrorListener(MaterialManager owner, Vector errors) {
        this.owner = owner;
        this.errors = errors;
    }

    @Override
    public void onError(StorageException fse) {
        errors.addElement(fse);
        Log2.log("met " + fse.toString() + ", error code =" +
                          fse.getErrorCode() + " when saving ");
    }

    @Override
    public void onStarted()
    {
    }

    @Override
    public void onProgress(long value)
    {
    }

    @Override
    public void onCompleted()
    {
    }

    @Override
    public void onCancelled()
    {
    }
}
