/*
 * IOException that can carry another exception. getWrappedException returns it, or null after the
 * no-argument or message-only constructors.
 */
package analytics;

import java.io.IOException;

public class WrappedIOException2 extends IOException
{
  private Exception wrappedException;

  public WrappedIOException2 ()
  {
  }

  public WrappedIOException2 (Exception ex)
  {
    // ex must not be null, since its message is read here.
    super(ex.getMessage());
    this.wrappedException = ex;
  }

  public WrappedIOException2 (String msg)
  {
    super(msg);
  }
  
  
  public WrappedIOException2 (String msg, Exception e)
  {
    super(msg);
    this.wrappedException = e;
  }

  public Exception getWrappedException ()
  {
    return wrappedException;
  }
}
