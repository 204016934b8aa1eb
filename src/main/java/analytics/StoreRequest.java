package analytics;

/**
 * Request that writes store data.
 */
public class StoreRequest extends ClippingRequestBase {
    StoreData store;

    /**
     * Create a new request with the specified parameters.
     * 
     * @param params for the request.
     * @param callback to be notified of the result.
     * 
     */
    public StoreRequest(StoreData params, ContentListener callback) {
        super(params, callback);
        store = params;
    }

    /**
     * Write the store request.
     * 
     * @param root the request root node.
     */
    @Override
    public void populateQuery(WrappedNode root) {
        WrappedNode n = new WrappedNode("store-request"); //$NON-NLS-1$
        root.addChild(n);

        XmlHelper.writeTimestamp(n, store.getTimestamp());
        XmlHelper.writeStore(n, store);
        XmlHelper.writeEntries(n, store);
        XmlHelper.writeRecords(n, store.getRecords());
    }
}
