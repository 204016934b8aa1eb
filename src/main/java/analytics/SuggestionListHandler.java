/*
 * Runs one suggestion search at a time and relays its lifecycle to a ResultListener7. dispatch
 * replaces any running SearchRequest4 with a new one that reports back here. The ContentListener
 * callbacks forward progress, errors and parsed suggestion lists to the listener, each tagged with
 * this handler.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

public class SuggestionListHandler
  extends SearchRequest7
  implements ContentListener
{
  private SearchRequest4 request;
  private ResultListener7 listener;
  
  public SuggestionListHandler(ResultListener7 listener, NavSessionManager sessionManager)
  {
    this.listener = listener;
  }
  
  @Override
  public void onStarted(RequestHandler4 req)
  {
    listener.onRequestCancelled(this);
  }
  
  @Override
  public void onProgress(RequestHandler4 req, int data)
  {
    listener.onRequestProgress(data, this);
  }
  
  @Override
  public void onError(RequestHandler4 req, NBException error)
  {
    listener.onRequestError(error, this);
  }
  
  /**
   * Results from a request already marked aborted are dropped. On a parse failure the exception
   * is logged, and the listener still gets completion.
   */
  @Override
  public void onResult(RequestHandler4 request, XmlNode data)
  {
    SearchRequest4 request2 = (SearchRequest4)request;
    if (request2.isAborted()) {
      return;
    }
    // Records whether the first onRequestComplete call was reached, so a throw from inside it does
    // not trigger a second call from the catch.
    boolean completed = false;
    try
    {
      ItemList3 list = SuggestParser.parseSuggestLists(data, request2);
      Log2.log("requestComplete : SuggestionListHandlerImpl", 2199023255552L);
      listener.onResult(list, this);
      completed = true;
      listener.onRequestComplete(this);
    }
    catch (Exception ie)
    {
      Log2.log("Internal Exception on Suggestion List Handling", 2199023255552L, (byte)2);
      Log2.logThrowable(ie, 2199023255552L, (byte)2);
      if (!completed) {
        listener.onRequestComplete(this);
      }
    }
  }
  
  @Override
  public void dispatch(SearchRequest5 searchRequest)
  {
    // A running request is cancelled before the field is replaced, so only the newest request is
    // referenced.
    if (request != null) {
      request.cancel();
    }
    // Passes this as the callback target; start is called only after the listener has been told
    // the request began.
    request = new SearchRequest4(searchRequest, this, 4);
    listener.onRequestStart(this);
    request.start();
  }
  
  @Override
  public void onCompleted(RequestHandler4 request)
  {
    listener.onRequestTimedOut(this);
  }
  
  @Override
  public void cancelRequest()
  {
    if (request != null)
    {
      request.cancel();
      request = null;
    }
  }
}
