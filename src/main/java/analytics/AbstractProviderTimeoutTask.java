package analytics;

import java.util.TimerTask;

public class AbstractProviderTimeoutTask extends TimerTask{
    final AbstractLocationProvider owner;
    public AbstractProviderTimeoutTask(AbstractLocationProvider owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // The timer is cancelled first so that handleError and stop find nothing pending.
        owner.cancelTimeout();
            // With no fix, failed must be set before handleError, or the error is ignored.
            if (owner.lastFix == null) {
                //to help AbstractLocationProvider.handleError know that a timeout
                //has occured vs. an actual error
                owner.failed = true;
                owner.handleError(ServiceException
                        .mapErrorCode(9030));

            }  else if (owner.listener != null) {
                owner.listener.onLocationReceived(owner.lastFix);
            }

            // if we are not continuous then cancel our timer
            if (!owner.repeating) {
                // Only one-shot providers cancel the task.
                cancel();
            }
        }
}
