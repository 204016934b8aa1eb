package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Vector;

public abstract class RequestQueue3 extends TcpNetwork {

  protected RequestQueue3(LocationServiceApi api, ContentSource handler, boolean flag) {
    super(api, handler, flag);
    requestStats = new HttpRequestConfig(this, config, flag);
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  protected synchronized void runTriage() {
    triageRequested = false;
    if (pendingRequests.isEmpty()) {
      markIdle();
    }
    try {
      sendPending();
    } catch (SdkException5 e) {
      // ignored
    }
    checkTimeouts();
    if (triageRequested)
      runTriage();
  }

  @Override
  protected void sendPending() {
    if (SdkConfig2.enableTraffic) {
      checkDebugState();
    }
    RequestHandler4 requesthandler2;
    for (Enumeration enum1 = pendingRequests.elements(); enum1.hasMoreElements(); ) {
      requesthandler2 = (RequestHandler4) enum1.nextElement();
      if (!requesthandler2.isActive())
      {
        RequestThread thread = new RequestThread(this, requesthandler2.getRetryCount());
        try {
          requesthandler2.setWorker(thread);
          requesthandler2.start();
        } catch (Exception ablenetexception) {
          NBException navexception = new NBException(2000, ablenetexception);
          TileSourceProvider k = SdkRuntime.getInstance().getConfig().getTileSourceProvider();
          navexception.setCustomData(new RequestParams3(requestStats.getRequestUrl(),
              String.valueOf(requestStats.getTimeoutMillis()), k.getName(), "send"));
          requesthandler2.reportError(navexception);
          removeRequest(requesthandler2);
        }
        thread.start();
      }
    }
  }

  @Override
  public void onFinish() {
  }

  @Override
  protected void checkTimeouts() {
    if (SdkConfig2.enableTraffic) {
      checkDebugState();
    }
    Vector pendingrequests = pendingRequests;
    pendingRequests = new Vector();
    for (Enumeration enum1 = pendingrequests.elements(); enum1
        .hasMoreElements();) {
      RequestHandler4 requesthandler14 = (RequestHandler4) enum1
          .nextElement();
      if (requesthandler14.hasFlags(0L)) {
        NBException navexception = new NBException(2002);
        TileSourceProvider k  = SdkRuntime.getInstance().getConfig().getTileSourceProvider();
        navexception.setCustomData(new RequestParams3(requestStats.getRequestUrl(),
            String.valueOf(requestStats.getTimeoutMillis()), k.getName(), "send", null,
            String.valueOf(requesthandler14.getRetryCount()), null));
        requesthandler14.setError(navexception);
      } else {
        pendingRequests.addElement(requesthandler14);
      }
    }
  }

}
