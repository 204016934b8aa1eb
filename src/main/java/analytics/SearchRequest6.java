/*
 * Runs a query request: handle wraps the query description in a StoreRequest that calls back into
 * this object, and onResult parses the server response into an item list and passes it to the
 * listener. Completion is signalled once per result, with null on success or a wrapped exception
 * on failure.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

public class SearchRequest6 extends AbstractRequest3 implements
        Callback {
    /**
     * The StoreRequest created by the latest handle call.
     */
    StoreRequest handler;

    ResponseListener3 dispatcher;

    
    public SearchRequest6(ResponseListener3 listener,
            NavSessionManager sessionMgr) {
        super(listener, sessionMgr);
        this.dispatcher = listener;

    }
    
    /**
     * Parses a query response.
     */
    private ItemList4 parseQuery(XmlNode response) {

        return StoreDataList.parse(response);
    }

    /**
     * Starts the request for the given query description.
     * 
     * @param queryDescription
     */
    @Override
    public void handle( StoreData queryDescription) {
        // This object is passed as the callback, so the server response comes back through
        // onResult.
        this.handler = new StoreRequest(queryDescription,
                this);
        super.start(handler);
    }

    @Override
    public void onResult(RequestHandler4 requestHandler, XmlNode serverResponse) {
        
        NBException nex = null;

        try {

            super.reset();
            
            // Use response node to populate collections.
            ItemList4 results = parseQuery(serverResponse);
            dispatcher.onResponse(results, this);

        } catch (Exception ex) {
            // Any failure in reset, parsing or dispatch is wrapped as an NBException with code 66.
            nex = new NBException(66, ex);
            
        } finally {

            // Runs in finally, so completion is signalled whether dispatch succeeded or not.
            notifyCompletion(nex);
        }
    }
}
