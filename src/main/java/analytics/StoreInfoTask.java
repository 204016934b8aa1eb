/*
 * Scheduled task that runs MdnRequest.updateInfo with a prebuilt RequestInfo; process uses it to
 * deliver a throttled result without starting a network thread.
 */
package analytics;

class StoreInfoTask extends ScheduledTask {
    final MdnRequest owner;
    final RequestInfo info;
    final ServiceRequest2 request;

    StoreInfoTask(final MdnRequest owner, final RequestInfo info, final ServiceRequest2 request) {
        super();
        this.owner = owner;
        this.info = info;
        this.request = request;
    }

    @Override
    public void execute() {
        owner.updateInfo(info, request);
    }
}
