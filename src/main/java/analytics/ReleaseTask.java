/*
 * Scheduled task, queued by MdnRequest.cancel, that calls the listener's onCancel.
 */
package analytics;

class ReleaseTask extends ScheduledTask {
    final MdnRequest owner;

    ReleaseTask(final MdnRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.listener.onCancel();
    }
}
