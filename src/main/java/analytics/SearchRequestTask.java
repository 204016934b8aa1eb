/*
 * Handles a search request in two callbacks. The first wraps the incoming task in a ResultHandler3
 * and starts it. The second is called with the reply: it turns the XML into a CouponCategories
 * request and passes it to the engine. Completion is always signalled, carrying an NBException
 * when any step fails.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

public class SearchRequestTask extends AbstractRequest3
  implements ResultListener4
{
  /**
   * The same processor that is also given to the superclass constructor.
   */
  ResponseCallback2 engine;
  ResultHandler3 resultHandler;

  public SearchRequestTask(ResponseCallback2 processor, NavSessionManager nsm)
  {
    super(processor, nsm);
    this.engine = processor;
  }

  private CollectionSource buildRequest(XmlNode ev) {
    return new CouponCategories(ev);
  }

  @Override
  public void onResult(CallbackPair requestTask)
  {
    this.resultHandler = new ResultHandler3(requestTask, this);
    super.start(this.resultHandler);
  }

  @Override
  public void onResult(RequestHandler4 handler, XmlNode ev)
  {
    NBException exp = null;
    try
    {
      super.reset();
      CollectionSource request = buildRequest(ev);
      this.engine.onResponse(request, this);
    } catch (Exception ex) {
      // Any exception, including one from buildRequest, is wrapped with code 66.
      exp = new NBException(66, ex);
    }
    finally
    {
      // Also runs on success, passing null, so completion is reported for every reply.
      super.notifyCompletion(exp);
    }
  }
}
