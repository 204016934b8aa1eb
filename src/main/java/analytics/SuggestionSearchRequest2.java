/*
 * Handles request status updates: status 100 delivers the payload to the listener's onData as a
 * KeywordList, and every other status goes to the base handler.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.RequestListener;

public class SuggestionSearchRequest2 extends BaseListener
{
	public SuggestionSearchRequest2 (RequestListener rl)
	{
		super (rl);
	}
	
	protected void onSuggestionResults (KeywordList result, SearchRequest7 req)
	{
		log ("onSuggestionSearch: got " + result.getCount () + " results.");
		
		if (listener != null)
		{
			ResultListener10 listener = (ResultListener10) (this.listener);
			
			listener.onData (result, req);
		}
	}
	
	public void onRequestStatusUpdate (NBRequest request, int status, NBException e, int progress, Object o)
	{
		if (status == 100)
		{
			// Both casts depend on status 100 carrying a KeywordList from a SearchRequest7.
			onSuggestionResults ((KeywordList) o, (SearchRequest7) request);
		}
		else
			super.onRequestStatusUpdate (request, status, e, progress, o);
	}
}
