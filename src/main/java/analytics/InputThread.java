/*
 * Reads packets from the connection's socket on its own thread and hands each result to the
 * session, until the connection closes or its reader is released. It creates the PacketReceiver
 * and stores it on the Connection, so closeWithError can reset it. However the read loop ends,
 * runTask reports the connection as dead, which only has an effect if nothing closed it first.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.RequestCallback;

import java.io.IOException;
import java.io.InputStream;

class InputThread extends SafeThread {

    Connection connection;

    InputThread(Connection connection) {
        super("Input Thread");
        this.connection = connection;
    }

    private void runReadLoop() throws EndOfFileException {
        InputStream is = null;
        try {
            is = connection.socket.openInputStream();
        } catch (IOException e) {
            Log2.log(e + "sock.openOutputStream()\n",
                    1152921504606846976L, (byte) 1);
            connection.close2();
            return;
        }

        ByteArrayDataSource mr = new ByteArrayDataSource(is);
        // Stored on the connection so that releaseReader, called by closeWithError, ends this loop
        // through the null check.
        connection.reader = new PacketReceiver(connection.session, mr);

        try {
            while (connection.isOpen() && connection.reader != null) {
                try {
                    RequestResult2 result = connection.reader.receivePacket();
                    connection.session.setCallback(result);
                } catch (EndOfFileException eo) {
                    // End of stream is rethrown so runTask passes it to reportDeadConnection as
                    // the cause.
                    if (connection.isOpen())
                        Log2.log("InputThread.runloop(): StreamEOFException caught while connection is still openned.",
                                1152921504606846976L, (byte) 2);
                    throw eo;
                } catch (SdkIoException ie) {
                    // An I/O error after the connection was closed is ignored; the loop condition
                    // then ends the loop.
                    if (connection.isOpen()) {
                        Log2.log("InputThread.runloop(): StreamIOException caught.",
                                1152921504606846976L, (byte) 2);
                        if (connection.reconnectable) {
                            connection.close2();
                            return;
                        } else {
                            connection.closeWithError(new NBException(51));
                            return;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            if (SdkConfig2.enableNavigation) {
                Log2.log(ex.getMessage(), 1152921504606846976L, (byte) 2);
            }
            throw ex;
        } finally {
            // Clears the reader on every exit path.
            connection.releaseReader();
        }
    }

    @Override
    public void runTask() {
        if (SdkConfig2.enableNavigation) {
            connection.log.log("network input thread starting");
        }
        Exception ex = null;
        try {
            runReadLoop();
        } catch (Exception e) {
            ex = e;
            if (SdkConfig2.enableMaps) {
                LogRecorder.logNetEventText("Exception caught : " + ex.getMessage(),
                        "InputThread.runprotected()", "Connection.java", 358);
            }
        } finally {
            // Always reported, with ex null on a normal exit; it does nothing when state is
            // already 0.
            connection.reportDeadConnection(ex, "receive");
        }

        if (SdkConfig2.enableNavigation) {
            connection.log.log("network input thread stopped");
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
