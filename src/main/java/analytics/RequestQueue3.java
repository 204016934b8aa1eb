/*
 * HTTP variant of the TcpNetwork request queue: each pending request gets its own RequestThread,
 * which posts it and feeds the replies back to the queue. runTriage drives the cycle, first
 * starting threads for inactive requests, then failing those past their timeout. The queue and its
 * threads share pendingRequests, which checkTimeouts replaces with a new Vector, and each thread
 * rereads owner.pendingRequests to learn whether its request is still queued. A thread reports an
 * error only when removeRequest returns true for its request.
 */
package analytics;

import com.jalnetec.core.NBException;

import com.jalnetec.core.ExceptionReportingThread;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

public abstract class RequestQueue3 extends TcpNetwork {

  protected RequestQueue3(LocationServiceApi api, ContentSource handler, boolean flag) {
    super(api, handler, flag);
    // Swaps in an HttpRequestConfig over the same config, so requests use port 443 or 80 and
    // always report POST as the request type.
    requestStats = new HttpRequestConfig(this, config, flag);
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  protected synchronized void runTriage() {
    // Cleared first so that a triage request arriving during this pass is seen at the end and runs
    // another pass.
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
    // Iterates a clone because removeRequest after a failed start changes the live Vector during
    // the loop.
    for (Enumeration enum1 = ((Vector) pendingRequests.clone()).elements(); enum1.hasMoreElements(); ) {
      requesthandler2 = (RequestHandler4) enum1.nextElement();
      if (!requesthandler2.isActive())
      {
        RequestThread thread = new RequestThread(this, requesthandler2.getTimeoutMillis());
        try {
          requesthandler2.setWorker(thread);
          requesthandler2.start();
        } catch (Exception ablenetexception) {
          NBException navexception = new NBException(NBException.NETWORK_REQUEST_FAILED, ablenetexception);
          TileSourceProvider k = SdkRuntime.getInstance().getConfig().getTileSourceProvider();
          navexception.setCustomData(new RequestParams3(requestStats.getRequestUrl(),
              String.valueOf(requestStats.getPort()), k.getName(), "send"));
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
    // Rebuilds the queue with only the requests that have not timed out. Timed-out requests get a
    // NETWORK_NO_RESPONSE error carrying the URL, port, tile source name and timeout.
    Vector pendingrequests = pendingRequests;
    pendingRequests = new Vector();
    for (Enumeration enum1 = pendingrequests.elements(); enum1
        .hasMoreElements();) {
      RequestHandler4 requesthandler14 = (RequestHandler4) enum1
          .nextElement();
      if (requesthandler14.isTimedOut(0L)) {
        NBException navexception = new NBException(NBException.NETWORK_NO_RESPONSE);
        TileSourceProvider k  = SdkRuntime.getInstance().getConfig().getTileSourceProvider();
        navexception.setCustomData(new RequestParams3(requestStats.getRequestUrl(),
            String.valueOf(requestStats.getPort()), k.getName(), "send", null,
            String.valueOf(requesthandler14.getTimeoutMillis()), null));
        requesthandler14.setError(navexception);
      } else {
        pendingRequests.addElement(requesthandler14);
      }
    }
  }

  /**
   * Sends one request over HTTP: it posts the identity and the request packet, then hands each
   * reply packet to the queue, as the socket connection's input thread does.
   */
  static class RequestThread extends ExceptionReportingThread {
    private final RequestQueue3 owner;
    private RequestHandler4 request;
    private String name;
    private byte[] body;

    /** A request that runs past timeoutMillis is ended by the queue's checkTimeouts. */
    RequestThread(RequestQueue3 owner, int timeoutMillis) {
      super("Request Thread");
      this.owner = owner;
    }

    /** Called by the request with its name and encoded query. */
    void setRequest(RequestHandler4 request, String name, byte[] body) {
      this.request = request;
      this.name = name;
      this.body = body;
    }

    @Override
    public void run() {
      // A request that failed to start has already left the queue.
      if (request == null || !owner.pendingRequests.contains(request)) {
        return;
      }
      HttpConstants connection = null;
      try {
        connection = owner.getEventListener().openHttp(owner.requestStats);
        if (connection == null) {
          throw new NBException(NBException.NETWORK_NOT_FOUND, "Connection can't be opened: " + owner.requestStats.getRequestUrl());
        }
        // Both packets are buffered and sent in one write: first the identity from getData, then
        // the request under its name.
        ByteArrayOutputStream packets = new ByteArrayOutputStream();
        MuxWriter writer = new MuxWriter(packets);
        writer.write("iden!", owner.getData());
        writer.write(name, body);
        OutputStream out = connection.openOutputStream();
        out.write(packets.toByteArray());
        out.flush();
        InputStream in = connection.openInputStream();
        if (in == null) {
          throw new NBException(NBException.NETWORK_READ_FAILED, "Input stream can't be opened: " + owner.requestStats.getRequestUrl());
        }
        PacketReceiver reader = new PacketReceiver(owner, new ByteArrayDataSource(in));
        try {
          // Reads packets until the request leaves the queue or the stream ends; each packet goes
          // to setCallback.
          while (owner.pendingRequests.contains(request)) {
            owner.setCallback(reader.receivePacket());
          }
        } catch (EndOfFileException eof) {
          // the reply ended
        }
        // If the reply ends while the request is still queued, this counts as no reply and fails
        // with error code 2003.
        if (owner.pendingRequests.contains(request)) {
          throw new NBException(2003, "No reply for " + name);
        }
      } catch (NBException e) {
        fail(e);
      } catch (IOException e) {
        // I/O and SDK failures are wrapped with code 51.
        fail(new NBException(51, e));
      } catch (SdkException5 e) {
        fail(new NBException(51, e));
      } finally {
        if (connection != null) {
          try {
            connection.close();
          } catch (IOException ignored) {
          }
        }
      }
    }

    private void fail(NBException error) {
      if (owner.removeRequest(request)) {
        request.reportError(error);
      }
    }
  }
}
