package analytics;

import com.jalnetec.core.NBRequestListener;

/**
 * A request listener that also receives traffic updates together with their data source and
 * message.
 */
public interface TrafficListener2 extends NBRequestListener
{
  public void onTrafficUpdate(DataSource ds, ProfileRequest3 message);
}
