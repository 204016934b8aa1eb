package tellanex;

import com.jalnetec.core.NBListener;
import analytics.RequestHandler5;
import analytics.SearchContext2;

public interface SearchResultListener extends NBListener
{

    /**
     * The listener interface implemented by caller that shall be notified during search result
     */
    public abstract void onResults( SearchContext2[] searchContexts, RequestHandler5 requestHandle );

}
