package analytics;

import com.jalnetec.core.NBException;

/**
 * Uploads a chunk of a QA log to the server
 */

public class QaLogUploadRequest2 extends BaseRequest {

    String logId;

    int current;

    int total;

    byte[] data;

    QaLogUploadRequest requestItem;

    UploadListener listener;

    QaLogUploadRequest2(ResponseReader rr, String logId, int current, int total, byte[] data,
            int lowerBound, int upperBound, QaLogUploadRequest requestItem, UploadListener listener) {
        super(rr);

        this.logId = logId;
        this.current = current;
        this.total = total;
        this.data = data;
        this.requestItem = requestItem;
        this.listener = listener;

    }

    @Override
    protected String requestName() {
        return "qalog-upload";
    }

    @Override
    public void onStarted(RequestHandler4 handler) {
        // notify the listener of the cancellation
        super.onStarted(handler);
        listener.onRequestCancelled(requestItem);
    }

    @Override
    public void onProgress(RequestHandler4 handler, int percent) {
        // send upload progress notification
        super.onProgress(handler, percent);
        // Chunk progress scaled to the whole log, capped at 100. total must be non-zero. With
        // integer division, current 1, total 4, percent 50 gives 25 + 25*0 = 25. The second term
        // only counts at percent 100 (25 + 25 = 50).
        int progress = (100 * current / total) + ((100 / total) * (percent / 100));
        progress = progress > 100 ? 100 : progress;
        listener.onRequestProgress(progress, requestItem);
    }

    @Override
    public void onError(RequestHandler4 handler, NBException e) {
        // signal the upload error
        super.onError(handler, e);
        listener.onRequestError(e, requestItem);
    }

    @Override
    public void onResult(RequestHandler4 handler, XmlNode req) {
        // give up the data now that it's been transmitted, and
        // tell the log request we successfully uploaded this chunk
        data = null;
        // The chunk bytes are released once sent. The log id from the response goes back to the
        // owning request.
        requestItem.onChunkUploaded(XmlUtils.getStringOrEmpty(req, "log-id"));
    }

    @Override
    public void populateQuery(WrappedNode query) {
        XmlUtils.putString(query, "log-id", logId);
        IntAttributes.putIntAttribute(query, "current", current);
        IntAttributes.putIntAttribute(query, "total", total);
        query.addBytes("data", data);
    }

    @Override
    public void onCompleted(RequestHandler4 requestHandler) {
        // notify the listener of the timeout
        super.onCompleted(requestHandler);
        listener.onRequestTimedOut(requestItem);
    }
}
