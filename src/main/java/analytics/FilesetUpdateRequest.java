/*
 * Drives one round of fileset status checks. start passes the segments and this request to a
 * FileSetStatusRequest worker. updateStatus and complete are package-level methods that record a
 * result for each fileset and finish the round by notifying the listener. updateStatus compares a
 * server timestamp with the locally stored version and writes the outcome into the payload. The
 * inProgress flag blocks a second start until complete, cancelRequest or reset clears it.
 */
package analytics;

/**
 * Runs a fileset update: requests current timestamps for the filesets and
 * marks those whose local copy is missing or older for update.
 */
public class FilesetUpdateRequest extends ServiceRequest3 {
    private RequestHandler worker;
    private boolean inProgress = false;
    private ArrayResultListener listener;
    
    public FilesetUpdateRequest(ArrayResultListener aListener, StreamSource aSource) {
        listener = aListener;
        
        // The source goes into the shared FileSetRequestHandler.instance, so a later construction
        // replaces it for every user of that instance.
        FileSetRequestHandler.instance.setSource(aSource);
    }
    
    void reset() {
        inProgress = false;
    }
    
    @Override
    public void start(SegmentArrayHolder aPayload) {
        // Checked before any work is done, so a rejected call leaves the running worker untouched.
        if (inProgress) {
            throw new IllegalStateException("Another request is in progress");
        }
        
        NamedPayload[] list = aPayload.getSegments();
        worker = new FileSetStatusRequest(listener, list, this);
        
        listener.onRequestStart(this);
        worker.execute();
        
        // Set only after execute returns, so an exception from onRequestStart or execute leaves
        // the flag false.
        inProgress = true;
    }
    
    void updateStatus(NamedPayload aFileset, String aName, long aTimestamp) {
        
        boolean needsUpdate = false;
        
        // Check for natively stored version
        LocalFileset fs = null;
        // Any exception during the lookup is swallowed and treated like a missing fileset, which
        // forces needsUpdate to true.
        try {
            fs = FileSetRequestHandler.instance.getOrCreateHandle(aFileset, false);
        }
        catch (Exception e) {
            // Treated as a missing fileset
        }
        
        // Now compare with received timestamp
        if (fs != null) {
            long ourTimestamp = fs.getRecordVersion();
            // No update is needed only when the local version is at least the server's and the
            // fileset is saved. For example, local 100, server 100 and saved gives false; local
            // 99, or an unsaved fileset, gives true.
            if ((ourTimestamp >= aTimestamp) && fs.isSaved()) {
                needsUpdate = false;
            }
            else {
                needsUpdate = true;
            }
        }
        else {
            needsUpdate = true;
        }
        
        // The payload's ready flag carries needsUpdate, so it is set for filesets that must be
        // fetched.
        aFileset.setReady(needsUpdate);
        
        // DEBUG
        if (SdkConfig2.enableNavigation) {
            Log2.log("updateStatus : --------------------", 16384L, (byte) 8);
            Log2.log("updateStatus : fileset name   : " + aName, 16384L, (byte) 8);
            Log2.log("updateStatus : null fileset   : " + (fs == null), 16384L, (byte) 8);
            Log2.log("updateStatus : server t.s.    : " + aTimestamp, 16384L, (byte) 8);
            Log2.log("updateStatus : native t.s.    : " + ((fs!=null)? String.valueOf(fs.getRecordVersion()) : "n/a"), 16384L, (byte) 8);
            Log2.log("updateStatus : exists         : " + ((fs!=null)? String.valueOf(fs.isSaved()) : "n/a"), 16384L, (byte) 8);
            Log2.log("updateStatus : updateRequired : " + needsUpdate, 16384L, (byte) 8);
            Log2.log("updateStatus : raw fs loaded  : " + aFileset.isLocked(), 16384L, (byte) 8);
        }
        
        // Only an existing local handle is enabled. Nothing is disabled when no update is needed.
        if ( (fs != null) && needsUpdate) {
            fs.setEnabled(needsUpdate);
        }
    }
    
    /**
     * The flag is cleared before the listener is notified, so onResult or onRequestComplete may
     * start another request.
     */
    void complete(NamedPayload[] aList) {
        inProgress = false;
        
        listener.onResult(aList, this);
        listener.onRequestComplete(this);
    }
    
    @Override
    public void cancelRequest() {
        // The worker is cancelled only while a request is running. The flag is cleared in every
        // case, so a later start is allowed.
        if ( inProgress && (worker != null) ) {
            worker.cancel();
        }
        
        inProgress = false;
    }
    
    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }
}
