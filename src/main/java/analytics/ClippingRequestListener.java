package analytics;

/**
 * Adapter for the clipping request (ClippingRequest): status 95 carries the clipping reply, which
 * goes to the caller's SyncListener2 with the request that it answers.
 */
public class ClippingRequestListener extends BaseListener {

    public ClippingRequestListener(SyncListener2 listener) {
        super(listener);
    }

    public void notifyClipped(KeyValueItem item, MetadataListener request) {
        logResponse(new StringBuffer().append("ClippingRequest: ").append("status - ")
                .append(item.getKey()).append(";").append("clipping id - ").append(item.getValue())
                .append(";").toString());
        if (listener != null) {
            ((SyncListener2) listener).onSyncResult(item, request);
        }
    }

    @Override
    public void onRequestStatusUpdate(com.jalnetec.core.NBRequest request, int status,
            com.jalnetec.core.NBException e, int n, Object data) {
        if (status == 95) {
            notifyClipped((KeyValueItem) data, (MetadataListener) request);
        } else {
            super.onRequestStatusUpdate(request, status, e, n, data);
        }
    }
}
