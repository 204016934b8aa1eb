package analytics;

import com.jalnetec.core.NavSessionManager;

/**
 * Abstract class representing a request.
 */
public abstract class Request extends AbstractNavRequest2
{

  /**
   * Construtor for <code>Request</code>, protected so this class can not be
   * instantiated from outside.
   */
  protected Request()
  {
    super();
  }

  /**
   * This method creates a <code>Request</code> instance with the specified
   * context object and listener instance.
   * @param rl
   *            ResponseListener instance
   * @param c
   *            Context instance
   * @return The Request instance
   */
  public static Request create(ResponseListener2 rl, NavSessionManager c)
  {
    // The context is checked before the listener, so when both are invalid the message is "Invalid
    // Context".
    if (c == null || !c.isValid())
    {
      throw new IllegalArgumentException("Invalid Context");
    }
    if (rl == null)
    {
      throw new IllegalArgumentException("listener cannot be null");
    }

    // create always returns a WeatherSearchRequest. Callers see only the Request type.
    return new WeatherSearchRequest(rl, c);
  }

  /**
   * Sets the callback of this request.
   * @param wr
   *            The callback.
   */
  public abstract void setCallback(WeatherRequest wr);
}
