/*
 * Routes request status updates: status 101 delivers a suggestion list to the registered
 * ResultListener7, and every other status goes to the base listener's handling.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NBRequestListener;

public class SuggestionRequestHandler extends BaseListener {
    public SuggestionRequestHandler(NBRequestListener requestListener) {
        super(requestListener);
    }

    /**
     * Logs the count before checking the listener, so suggestions must be non-null. With no
     * listener the result is only logged.
     */
    protected void notifySuggestions(ItemList3 suggestions, SearchRequest7 request) {
        String message = "onSuggestionList: got " + suggestions.size() + " results.";
        this.log(message);
        if(this.listener != null) {
            ((ResultListener7)this.listener).onResult(suggestions, request);
        }
    }

    @Override
    public void onRequestStatusUpdate(NBRequest request, int status, NBException error, int progress, Object result) {
        switch(status) {
            case 101:
                // These casts require that status 101 always comes with a SearchRequest7 and an
                // ItemList3 result.
                SearchRequest7 searchRequest = (SearchRequest7)request;
                ItemList3 suggestions = (ItemList3)result;
                this.notifySuggestions(suggestions, searchRequest);
                break;
            default:
                super.onRequestStatusUpdate(request, status, error, progress, result);
        }

    }
}
