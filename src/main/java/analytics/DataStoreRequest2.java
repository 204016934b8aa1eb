/*
 * Runs one data-store operation at a time, chosen by the type of a TypedPayload: store named
 * blobs, retrieve keys or delete keys. Each operation builds a DataStoreRequest, tells the
 * listener it started, then starts it. requestInProgress blocks a second operation with
 * IllegalStateException until clearState, reset or cancelRequest clears it. The logger is static,
 * so each new instance replaces it for all instances.
 */
package analytics;

public class DataStoreRequest2 extends RequestService implements com.jalnetec.core.RequestInfo
{
    private DataStoreRequest request;
    private boolean requestInProgress = false;
    private DataListener listener;
    static ErrorLogger logger;

    public DataStoreRequest2(DataListener listener)
    {
        this.listener = listener;
        setLogger(Log2.createTrace(33554432L));
    }

    private static void setLogger(ErrorLogger logger)
    {
        DataStoreRequest2.logger = logger;
    }

    private void deleteData(String[] keys)
    {
        if (requestInProgress) {
            throw new IllegalStateException("Another request is in progress");
        }
        requestInProgress = true;
        // Retrieve and delete share this constructor; the final flag is false here and true in
        // retrieveData.
        request = new DataStoreRequest(keys, this, listener, false);
        listener.onRequestStart(this);
        request.start();
        logger.info("Deleting DataStore");
    }

    private void storeData(NamedBlob[] blobs, long handle)
    {
        if (requestInProgress) {
          throw new IllegalStateException("Another request is in progress");
        }
        logger.info("Storing DataStore");
        requestInProgress = true;
        request = new DataStoreRequest(blobs, handle, this, listener);
        listener.onRequestStart(this);
        request.start();
    }

    private void retrieveData(String[] keys)
    {
        if (requestInProgress) {
          throw new IllegalStateException("Another request is in progress");
        }
        logger.info("Retrieving DataStore");
        requestInProgress = true;
        request = new DataStoreRequest(keys, this, listener, true);
        listener.onRequestStart(this);
        request.start();
    }

    /**
     * Unlike clearState, this also drops the listener, which each later operation calls
     * onRequestStart on.
     */
    public void reset()
    {
        requestInProgress = false;
        request = null;
        listener = null;
    }

    @Override
    public void execute(TypedPayload param)
    {
        if (param == null) {
            throw new IllegalArgumentException("Input Prameter cannot be null");
        }
        switch (param.getType())
        {
            // Type 1 stores, 2 retrieves and 3 deletes; any other type does nothing and throws
            // nothing.
            case 1: storeData(param.getBuffers(), param.getHandle()); break;

            case 2: retrieveData(param.getStrings()); break;

            case 3: deleteData(param.getStrings()); break;

            default: break;
        }
    }

    void clearState()
    {
        requestInProgress = false;
        request = null;
    }

    @Override
    public void cancelRequest()
    {
        // Does nothing when idle, so a second cancel has no effect.
        if ((requestInProgress) && (request != null))
        {
            request.cancel();
            request = null;
            requestInProgress = false;
        }
    }

    @Override
    public boolean isRequestInProgress()
    {
        return requestInProgress;
    }
}
