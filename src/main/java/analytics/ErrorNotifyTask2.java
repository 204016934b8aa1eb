/*
 * Scheduled task that reports an NBException to the owning MdnRequest's listener via onError;
 * MdnRequest.notifyError queues it.
 */
package analytics;

import com.jalnetec.core.NBException;

class ErrorNotifyTask2 extends ScheduledTask {
    final MdnRequest owner;
    final NBException error;

    ErrorNotifyTask2(final MdnRequest owner, final NBException error) {
        super();
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void execute() {
        owner.listener.onError(error);
    }
}
