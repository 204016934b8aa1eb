package analytics;

/**
 * Provides observation of events during service retrieval.
 * 
 */

public interface StatusListener2 {

    /**
     * Notifies the status change on segments service.
     * 
     * @param status
     *            current status.
     */
    public void onStatusChanged(int status);

    /**
     * Notifies the obtained data.
     * 
     * @param data
     *            service data.
     */
    public void onDataReceived(SegmentStats data);

    /**
     * Notifies the progress.
     * 
     * @param progress
     *            current progress.
     */
    public void onProgress(int progress);

    /**
     * Notifies the failure while sending segments service request.
     * 
     * @param errorCode
     *            error code indicating details about error.
     */
    public void onFailed(int errorCode);
}
