/*
 * Wraps a StatusListener2. For each callback, it posts a task through SdkRuntime.post, and that
 * task later calls the same method on the delegate, so the delegate is not called within the
 * caller's call.
 */
package analytics;

/**
 * Forwards callbacks to the main thread.
 * 
 */
public class MainThreadListener implements StatusListener2
{
  /**
   * Read by the forward tasks when they run, so changing it also redirects tasks already posted
   * but not yet run.
   */
  StatusListener2 delegate;
  
  
  public MainThreadListener (StatusListener2 target)
  {
    delegate = target;
  }
  
  public void onStatusChanged (int status)
  {
    SdkRuntime.post(new ForwardStatusTask(this, status));
  }

  public void onDataReceived (SegmentStats point)
  {
    SdkRuntime.post(new ForwardPointTask(this, point));
  }

  public void onProgress (int percent)
  {
    SdkRuntime.post(new ForwardProgressTask(this, percent));
  }

  public void onFailed (int error)
  {
    SdkRuntime.post(new ForwardFailureTask(this, error));
  }
}
