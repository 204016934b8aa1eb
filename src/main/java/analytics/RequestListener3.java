package analytics;

import com.jalnetec.core.NBException;

/**
 * Callbacks for one request: start, error, data and finish.
 */
public abstract interface RequestListener3
{
  public abstract void onStart();
  
  public abstract void onError(NBException error);
  
  public abstract void onData(RequestResult result);
  
  public abstract void onFinish();

  /** The MDN in the reply differs from the stored one. */
  public abstract void onMdnChanged();

  /** The request was cancelled. */
  public abstract void onCancel();
}
