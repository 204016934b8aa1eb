package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

import java.util.Enumeration;

/**
 * Implementation for a weather search, The weather search is 
 * implemented as a type of proximity search.
 */
public class WeatherSearchRequest extends Request implements ContentListener
{
  private DefaultHandler transport;
  private ResponseListener2 listener;
   
  /**
   * Constructor that takes the listener and the nbsession
   * @param listener the search listener that will get the 
   * results of this search 
   * @param session an nb session 
   */
        
  public WeatherSearchRequest (ResponseListener2 listener,
                                  NavSessionManager session)
  {   
    this.listener = listener;
  }
 
  /**
   * Every proxmatch child becomes a Place added to the state in document order.
   */
  private RequestState parseProximityMatches (XmlNode node)
  {   
          RequestState result = new RequestState();
          Enumeration matches = node.getChildren("proxmatch");
          while (matches.hasMoreElements())
          {
            XmlNode match = (XmlNode) matches.nextElement();
            RouteLayer place =ResultParser.parseAimPlace(match);
            result.setTarget(place);
          }
          return result;
  }
  
  public void reset ()
  {
    this.transport = null; 
    this.listener = null;
  }
  
  /**
   * Answers that the request has been cancelled
   */
  public void onStarted(RequestHandler4 request)
  {
    listener.onRequestCancelled(this);  
  }

  /**
   * Reports the request progress
   */
  
  public void onProgress(RequestHandler4 request,
		                 int percentage)
  {
    listener.onRequestProgress(percentage, this);   
  }

  /**
   * Returns error during request
   */
  public void onError (RequestHandler4 request,
                         NBException error)
  {
	// Clearing the flag allows a new request after an error.
	requestInProgress = false;  
    listener.onRequestError(error, this);
  }
  
  /**
   * Notifies the listener that a result has been returned
   *
   */
  public synchronized void onResult(RequestHandler4 request,
		                            XmlNode node)
  {
    
      // Results that arrive after the handler has finished are ignored.
      if (!((DefaultHandler) request).isCancelled())
      {
    	try
    	{
          requestInProgress = false;
          // Matches are added first, then current weather, then forecast, all into the same state.
          final RequestState result = parseProximityMatches(node);
          result.setValue(parseCurrentWeather(node));
          result.setValue(parseForecast(node));
          requestInProgress = false;
          listener.onResponse(result, this);
          listener.onRequestComplete(this);
    	}
        catch(Exception e)
    	{
          // Any parse failure is reported to the listener as error 66. The in-progress flag is
          // already cleared.
          Log2.log("Internal Exception on Weather Search Handling", 8L, (byte) 2);
          Log2.logThrowable(e, 8L, (byte) 2);
          listener.onRequestError(new NBException(66, e), this);
        }
      }
  }

  /**
   * Sends the request to the transport layer
   * 
   */
  public synchronized void setCallback (WeatherRequest request)
  {
    // Only one request may run at a time; a second call while busy throws.
    if (this.requestInProgress)
    {
      throw new IllegalStateException("Another request is in progress");
    }
    
    // The flag is set before the transport starts, so a call made during start-up is rejected.
    this.requestInProgress = true;
    // Initialize the transport  
    
    transport = new DefaultHandler(request, this);
    // The listener hears onRequestStart before the transport begins.
    listener.onRequestStart(this);
   
    transport.start();
  }

  /**
   * Answers that the request has timed out
   */
  public void onCompleted(RequestHandler4 request)
  {
	requestInProgress = false;  
    listener.onRequestTimedOut(this);
  }

  /**
   * Cancels the search
   */
  public synchronized void cancelRequest()
  {
    // The transport is cancelled only while active. The flag is cleared unconditionally, so
    // repeated cancels are harmless.
    if (this.requestInProgress && this.transport != null)
    {
      this.transport.cancel();
      this.transport = null;
    }
    
    this.requestInProgress = false;
  }
  
  /**
  * 
  * @return <code>true</code> if the search is running, 
  * <code>false</code> otherwise
  */
  
  public boolean isRequestInProgress ()
  {
    return requestInProgress;
  }

  /** The current conditions given beside the matches ("weather-conditions"), or null. */
  private TripSummary parseCurrentWeather(XmlNode node)
  {
    XmlNode conditions = XmlElementUtil.getChild(node, "weather-conditions");
    return conditions == null ? null : WeatherParser.parseDetailedWeather(conditions);
  }

  /** The daily forecasts given beside the matches ("weather-forecast"), in reply order. */
  private java.util.Vector parseForecast(XmlNode node)
  {
    java.util.Vector forecasts = new java.util.Vector();
    Enumeration days = node.getChildren("weather-forecast");
    while (days.hasMoreElements())
    {
      forecasts.addElement(WeatherParser.parseDailyForecast((XmlNode) days.nextElement()));
    }
    return forecasts;
  }
}
