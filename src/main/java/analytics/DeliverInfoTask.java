/*
 * Scheduled task that passes a RequestInfo parsed by a RequestThread, with that thread's request,
 * to the owning MdnRequest's updateInfo.
 */
package analytics;

class DeliverInfoTask extends ScheduledTask {
    final RequestThread thread;
    final RequestInfo info;

    DeliverInfoTask(RequestThread thread, RequestInfo info) {
        super();
        this.thread = thread;
        this.info = info;
    }

    @Override
    public void execute() {
        thread.owner.updateInfo(info, thread.request);
    }
}
