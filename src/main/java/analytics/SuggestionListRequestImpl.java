/*
 * Adapter that wraps a received ItemList3 in a SuggestionListWrapper and passes it, with the
 * original request, to the listener's onSuggestionList. The inherited listener and request must be
 * a SuggestionListListener and a SuggestionListRequest, or the casts throw ClassCastException.
 */
package analytics;

import com.evridor.common.LTKListener;
import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SuggestionListListener;
import com.evridor.search.singlesearch.SuggestionListRequest;
import com.jalnetec.core.NBRequest;

public class SuggestionListRequestImpl extends RequestListenerAdapter
        implements ResultListener7 {
    public SuggestionListRequestImpl(LTKRequest request, LTKListener listener) {
        super(request, listener);
    }

    public void onResult(ItemList3 list, NBRequest sessionController) {
        ((SuggestionListListener) this.mListener).onSuggestionList(new SuggestionListWrapper(list),
                (SuggestionListRequest) this.mRequest);
    }
}
