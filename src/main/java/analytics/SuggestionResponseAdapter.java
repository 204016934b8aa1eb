package analytics;

import com.evridor.connector.dispatch.NBDispatcher;
import com.jalnetec.core.NBRequest;

/**
 * Bridge from a suggestion search to its SuggestionRequestHandler: the suggestions of a reply are
 * queued on the shared dispatcher with code 101, which the handler delivers to its listener.
 */
public class SuggestionResponseAdapter extends DispatchingRequestListener3 implements ResultListener7 {

    public SuggestionResponseAdapter(SuggestionRequestHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(ItemList3 items, NBRequest information) {
        NBDispatcher.getDispatcher().putNBRequestEvent(information, this, 101, items);
    }
}
