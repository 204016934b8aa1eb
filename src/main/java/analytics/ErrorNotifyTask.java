/*
 * Runnable that passes the host's pending error to its listener as an LTKException, then clears it
 * so the same error is not reported twice.
 */
package analytics;

import com.evridor.common.LTKException;

class ErrorNotifyTask implements Runnable {
    final AndroidMapHost owner;

    ErrorNotifyTask(AndroidMapHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If there is no listener, a pending error stays stored until a later run finds one.
        if ((owner.listener != null) && (owner.pendingError != null)) {
            LTKException exception = new LTKException(owner.pendingError.getInternalObject());
            owner.listener.onError(exception);
            owner.pendingError = null;
        }
    }
}
