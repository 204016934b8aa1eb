/*
 * Sends a fileset-status request for a set of named payloads. On reply, it reports each returned
 * fileset's name and ts checkpoint to a FilesetUpdateRequest, matched back to the payload of the
 * same name, then calls complete with the whole request array. The other lifecycle events notify
 * the inherited listener about the status task and then reset it.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;

public class FileSetStatusRequest extends RequestHandler {

    FilesetUpdateRequest statusCallback;

    public FileSetStatusRequest(ArrayResultListener callback, NamedPayload[] reqs,
            FilesetUpdateRequest statusTask) {
        super(callback, reqs, null);

        this.statusCallback = statusTask;
    }

    /**
     * Linear, case-insensitive search that returns the first payload whose name matches, or null
     * when none does. Every payload must have a non-null name.
     */
    private NamedPayload findFileSet(String name, NamedPayload[] requests) {
        
        NamedPayload ret = null;
        for (int i = 0; i < requests.length; i++) {
            if (requests[i].getName().equalsIgnoreCase(name)) {
                ret = requests[i];
                break;
            }
        }

        return ret;
    }

    @Override
    protected String requestName() {
        return "fileset-status";
    }

    @Override
    public void onStarted(RequestHandler4 request) {
        listener.onRequestCancelled(statusCallback);
        statusCallback.reset();
    }

    @Override
    public void onError(RequestHandler4 request, NBException e) {
        listener.onRequestError(e, statusCallback);
        statusCallback.reset();
    }

    @Override
    public void onResult(RequestHandler4 request, XmlNode content) {
        Enumeration filesets = content.getChildren("fileset");
        if (filesets != null) {
            while (filesets.hasMoreElements()) {
                XmlNode fileCheckpoint = (XmlNode) filesets.nextElement();
                String name = XmlUtils.getStringOrEmpty(fileCheckpoint, "name");
                long checkpoint = NumericXmlUtils.getLong(fileCheckpoint, "ts");
                
                // A name with no matching payload still reaches updateStatus, with a null payload.
                NamedPayload fileset = findFileSet(name, requests);
                statusCallback.updateStatus(fileset, name, checkpoint);
            }
        }

        statusCallback.complete(requests);
    }

    @Override
    public void onCompleted(RequestHandler4 request) {
        listener.onRequestTimedOut(statusCallback);
        statusCallback.reset();
    }

}
