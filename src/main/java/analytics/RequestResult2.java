/*
 * Abstract outcome of a request. It exposes raw data, the parsed response, status and result
 * codes, progress, and separate checks for failure, no response, and internal, stream or server
 * errors.
 */
package analytics;

import com.jalnetec.core.NBException;

public abstract class RequestResult2
{
  /**
   * Wraps an exception in a TpsResponse, so failures are reported through the same result type as
   * answered requests.
   */
  public static RequestResult2 fromError (NBException ne)
  {
    return new TpsResponse(ne);
  }
    
  protected abstract void processResponse (LengthLimitedStream stream);
  public abstract NBException getServerError();
  
  public abstract byte[] getRawData ();
  
  public abstract boolean isFailure();
  
  public abstract boolean isNoResponse ();
  
  public abstract boolean isInternalError ();
  
  public abstract boolean isStreamError ();
  
  public abstract boolean isServerError ();
  
  public abstract void setRequest (RequestHandler4 request);
  
  public abstract XmlNode getResponse ();
  
  public abstract NBException getInternalError ();
  
  public abstract NBException getStreamError ();
  
  public abstract byte getStatusCode ();
  
  public abstract float getProgress ();
  
  public abstract RequestHandler4 getRequest ();
  
  public abstract int getResultCode ();
}
