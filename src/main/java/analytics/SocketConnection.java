package analytics;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract interface SocketConnection
{
  /**
   * Scheme prefix for socket connection URLs.
   */
  public static final String SOCKET_PREFIX = "socket://";
  
  public abstract InputStream openInputStream()
    throws IOException;
  
  public abstract OutputStream openOutputStream()
    throws IOException;
  
  public abstract void close()
    throws IOException;
  
  public abstract String getUrl();
}
