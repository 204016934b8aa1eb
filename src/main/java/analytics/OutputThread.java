/*
 * Runs the sending side of a Connection. It opens the socket with retries, moves the connection
 * from opening to open, starts an InputThread for the receiving side, then copies the connection's
 * buffer to the socket until the connection closes or this thread is replaced. Each open failure
 * turns into an NBException for the session through closeWithError. When the thread ends it calls
 * reportDeadConnection, which only matters if the connection is still open. Comparing itself with
 * connection.outputThread tells the thread whether it is still the active writer, which is how a
 * close during opening stops it.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.RequestCallback;

import java.io.IOException;
import java.io.OutputStream;

class OutputThread extends SafeThread {

    Connection connection;

    OutputThread(Connection connection) {
        super("Output Thread");
        this.connection = connection;
    }

    private SocketConnection openSocket(int retry) throws IOException,
            InterruptedException {
        ConnectionFactory cf = connection.session.getEventListener();

        int interval;
        // After a failed attempt i, the loop waits getIntAt(i) milliseconds before attempt i+1;
        // the last failure is rethrown.
        for (int i = 0; i < retry; i++) {
            interval = connection.session.getIntAt(i);
            try {
                // check to see if we're still the active thread
                if (Thread.currentThread() != connection.outputThread) {
                    // closeWithError nulls outputThread when no socket exists yet, so a close
                    // during opening ends the retries here.
                    throw new InterruptedException();
                }

                // open the connection
                if (SdkConfig2.enableMaps) {
                    LogRecorder.logNetEventText("open", "opensock", "Connection.java", 369);
                }

                connection.session.markActivity();
                SocketConnection socket = cf.openSocket(
                        connection.session.getResponse());
                if (SdkConfig2.enableMaps) {
                    LogRecorder.logNetEventText("open successful", "opensock", "Connection.java", 375);
                }

                return socket;
            } catch (IOException ee) {
                LogRecorder.logNetEventText("open failed", "opensock", "Connection.java", 382);
                if (i < retry - 1) {
                    // sleep before trying again
                    Thread.sleep(interval);
                } else {
                    throw ee;
                }
            }
        }

        // Unreachable from openConnection, which passes a retry count of at least 1.
        throw new RuntimeException();
    }

    private void writeLoop(OutputStream output) {
        // Skipping the wait on the first pass sends the identity packet, queued before this thread
        // started, without waiting for a notify.
        boolean first = true;

        try {
            while (Thread.currentThread() == connection.outputThread) {
                byte[] data = null;
                synchronized (connection.buffer) {

                    if (first) {
                        first = false;
                    } else if (connection.buffer.size() == 0) {
                        try {
                            // An interrupt only wakes the loop, which then checks isOpen again.
                            connection.buffer.wait();
                        } catch (InterruptedException ie) {
                        }
                    }

                    // After closeWithError sets state 0 and notifies, the loop exits here without
                    // sending what is left in the buffer.
                    if (!connection.isOpen()) {
                        break;
                    }
                    data = connection.buffer.toByteArray();
                    connection.buffer.reset();

                }
                // do the write and flush from outside the sync block
                if (data.length > 0) {
                    output.write(data);
                    output.flush();
                }
            }
        } catch (IOException ee) {
            // A write failure closes silently when reconnectable; otherwise it reports error code
            // 51.
            if (connection.reconnectable) {
                connection.close2();
            } else {
                connection.closeWithError(new NBException(51));
            }
        }
    }

    private void runWriteLoop() {
        OutputStream output = openOutputStream();
        try {
            if (output != null) {
                writeLoop(output);
            }
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ioe) {
                }
            }
        }
    }

    private boolean openConnection() {
        // open the connection
        String url = connection.session.getResponse().getRequestUrl();
        // The default of 3 attempts is kept when retry_times is missing or not a number; a parsed
        // value below 1 becomes 1.
        int retry = 3;
        int status = 0;
        int interval = 0;
        try {
            retry = Integer.parseInt(connection.session.getResponse().getParameter(
                    "retry_times"));
            if (retry < 1) {
                retry = 1;
            }
        } catch (NumberFormatException nfe) {
        }

        try {
            if (SdkConfig2.enableNavigation) {
                Log2.log("Open connection to: " + url, 1152921504606846976L, (byte) 8);
            }

            // The idle_timeout setting is the sum of the session's retry count, its status and
            // getTimeoutMillis.
            status = connection.session.getRetryCount()
                    + connection.session.getStatus()
                    + connection.getTimeoutMillis();
            connection.session.getParams().putSetting("idle_timeout",
                    String.valueOf(status));
            connection.socket = openSocket(retry);
        } catch (IOException ioe) {
            Log2.log(ioe + "Connector.open(" + url
                    + ", Connector.READ_WRITE, false)\n",
                    1152921504606846976L, (byte) 1);
            NBException nbe = new NBException(NBException.NETWORK_NOT_FOUND, ioe);
            TileSourceProvider provider = SdkRuntime.getInstance().getConfig().getScheduler();
            // The error data records the sum of all retry intervals and the retry count; for
            // example, intervals 1000, 2000 and 4000 with retry 3 give 7000.
            for (int i = 0; i < retry; i++) {
                interval += connection.session.getIntAt(i);
            }
            nbe.setCustomData(new RequestParams3(
                    connection.session.getResponse().getRequestUrl(),
                    String.valueOf(connection.session.getResponse().getPort()),
                    provider.getName(),
                    "connect",
                    null,
                    String.valueOf(interval),
                    String.valueOf(retry)));
            connection.closeWithError(nbe);
            return false;

        } catch (InterruptedException ee) {
            // we've been interrupted while waiting to open, so return
            return false;
        } catch (SecurityException ee) {
            // permission denied
            Log2.log(ee + "Connector.open(" + url
                    + ", Connector.READ_WRITE, false)\n",
                    1152921504606846976L, (byte) 1);
            connection.closeWithError(new NBException(24, ee));
            return false;
        }

        // A close during opening left state 0, so state is set back to 1 to make close2 act and
        // close the newly opened socket.
        if (connection.state == 0 && connection.socket != null) {
            // throw away newly opened socket and return
            connection.state = 1;
            connection.close2();
            return false;
        } else if (connection.state == 1) {
            // Only here does the connection become fully open (2).
            connection.state = 2;
        } else {
            throw new IllegalStateException("opened non-opening conn");
        }
        return true;
    }

    /**
     * Returns null after reporting error 2004 if the stream cannot be opened; runWriteLoop then
     * skips writing.
     */
    private OutputStream openOutputStream() {
        OutputStream output = null;
        try {
            output = connection.socket.openOutputStream();
        } catch (IOException e) {
            Log2.log("sock.openOutputStream()\n",
                    1152921504606846976L, (byte) 1);
            NBException nbe = new NBException(2004, e);
            String host = connection.getHostName();
            nbe.setCustomData(new RequestParams3(
                    connection.session.getResponse().getRequestUrl(),
                    String.valueOf(connection.session.getResponse().getPort()),
                    host,
                    "connect"));
            connection.closeWithError(nbe);
        }
        return output;

    }

    @Override
    public void runTask() {
        if (SdkConfig2.enableNavigation) {
            connection.log.log("network output thread starting");
        }
        try {
            if (openConnection()) {
                // Reading starts only after the socket is open, and only on the success path.
                new InputThread(connection).start();
                runWriteLoop();
            }
        } catch (Exception ex) {
            if (SdkConfig2.enableMaps) {
                LogRecorder.logNetEventText("Exception caught : " + ex.getMessage(),
                        "OutputThread.runprotected()", "Connection.java", 214);
            }
        } finally {
            // Reported with no cause even after a clean exit; closeWithError ignores it when state
            // is already 0.
            connection.reportDeadConnection(null, "send");
        }
        if (SdkConfig2.enableNavigation) {
            connection.log.log("network output thread stopped");
        }
    }

    @Override
    public RequestCallback errorListener() {
        return connection.listener;
    }

    @Override
    public void finish() {
        connection = null;
    }
}
