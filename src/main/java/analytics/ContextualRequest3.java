/*
 * TcpNetwork subclass that adds only constructors; the two-argument form passes false for the
 * flag.
 */
package analytics;

public class ContextualRequest3 extends TcpNetwork {
  public ContextualRequest3(LocationServiceApi api, ContentSource handler) {
      this(api, handler, false);
  }

  public ContextualRequest3(LocationServiceApi api, ContentSource handler, boolean flag1) {
   super(api, handler, flag1);
  }
}
