/*
 * Manages one framed network connection. Callers queue typed payloads through processAudio into a
 * shared byte buffer. An OutputThread started by the constructor opens the socket, starts the
 * reading InputThread and drains that buffer onto the socket. The state field goes from 1
 * (opening) to 2 (open), and closeWithError sets it back to 0; both worker threads poll isOpen,
 * and the writer also waits on the buffer's monitor, so wakeWriter must follow each state change
 * or write. An identity packet is queued before the writer starts, so it is the first data sent.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class Connection implements SpeechRecognizer {
    // 0 = closed, 1 = opening, 2 = open
    int state = 0;
    RequestCallback listener = null;
    ErrorLogger log = Log2.createTrace(1125899906842624L);
    ResponseReader session;
    /**
     * Null until OutputThread opens it; closeSocket nulls it again, and isConnected and
     * getHostName report from it.
     */
    SocketConnection socket;
    OutputThread outputThread;
    PacketReceiver reader;
    /**
     * When true, I/O failures in either thread close through close2 so no error reaches the
     * session; the constructor sets it only after the identity packet was queued.
     */
    boolean reconnectable;
    /**
     * Holds encoded bytes not yet sent; its monitor guards writes from processAudio and the drain
     * in OutputThread, and is the object the writer waits on.
     */
    ByteArrayOutputStream buffer;
    private MuxWriter encoder;

    Connection(ResponseReader ns) {
        if (SdkConfig2.enableNavigation) {
            log.log("opening new network connection");
        }
        session = ns;

        // The encoder writes into buffer, so the buffers must exist before sendIdentity queues the
        // identity packet.
        createBuffers();
        // startThreads throws unless state is 1, and closeWithError only acts while state > 0.
        state = 1;
        try {
            sendIdentity();
        } catch (SdkException5 ee) {
            // With state 1 and no socket or thread yet, this only resets state and hands the error
            // to the session.
            closeWithError(new NBException(98, ee));
            return;
        }
        reconnectable = true;
        startThreads();
    }

    /**
     * Called when a worker thread ends: builds error code 2003 tagged with URL, port, host (null
     * once the socket is gone) and direction, and closeWithError ignores it if the connection was
     * already closed.
     */
    void reportDeadConnection(Exception e, String direction) {
        NBException nbe = new NBException(2003,
                "connection dead but not closed", e);

        String host;
        host = getHostName();
        nbe.setCustomData(new RequestParams3(
                session.getResponse().getRequestUrl(),
                String.valueOf(session.getResponse().getPort()),
                host,
                direction));

        closeWithError(nbe);
    }

    final void releaseReader() {
        if (reader != null) {
            reader.reset();
            reader = null;
        }

    }

    private void closeSocket() {
        try {
            if (socket != null) {
                if (SdkConfig2.enableNavigation) {
                    Log2.log("Connection.closeSocket()", 1152921504606846976L, (byte) 8);
                }

                socket.close();
                if (SdkConfig2.enableMaps) {
                    LogRecorder.logNetEventText("close", "closeSocket", "Connection.java", 122);
                }
            }
        } catch (IOException ioe) {
            Log2.log("IOException thrown in Connection.closeSocket()", 1152921504606846976L, (byte) 2);
        }
        // Cleared even when close throws, so a later close does not try this socket again.
        socket = null;
    }

    private void createBuffers() {
        buffer = new ByteArrayOutputStream();

        encoder = new MuxWriter(buffer);
    }

    private void startThreads() {
        if (state != 1) {
            throw new IllegalStateException("open not started");
        }
        session.markActivity();

        outputThread = new OutputThread(this);
        outputThread.start();
    }

    private void sendIdentity() throws SdkIoException {
        int n = encoder.write("iden!", session.getData());
        wakeWriter();
        if (SdkConfig2.enableMaps) {
            LogRecorder.logNetEventCounts("iden", 0, n, 0);
        }
    }

    @Override
    public int processAudio(String type, byte[] data) throws SdkIoException {
        // State 1 counts as open, so data queued while still connecting is buffered and sent once
        // the socket exists.
        if (! isOpen()) {
            throw new IllegalStateException("output on non-open connection");
        }
        // Holding the buffer lock keeps the encoder's output from interleaving with the writer's
        // toByteArray and reset.
        synchronized (buffer) {
            int n = encoder.write(type, data);
            wakeWriter();
            return n;
        }
    }

    @Override
    public void start() {
    }

    protected void closeWithError(NBException error) {
        // Locks on the session so closes from both threads and from callers run one at a time;
        // only a close that finds state > 0 does any work.
        synchronized (session) {
            try {
                if (state > 0) {
                    if (SdkConfig2.enableNavigation) {
                        Log2.log("Connection is open and about to be closed.  Connection.close("
                                + (error != null ? error.getMessage() : "null") + ")",
                                1152921504606846976L, (byte) 8);
                    }
                    try {
                        releaseReader();
                        if (socket != null) {
                            closeSocket();
                        } else {
                            // interrupt the thread that's blocked on open()
                            Thread ot = outputThread;
                            // Nulling outputThread makes openSocket's active-thread check fail on
                            // its next attempt, and the interrupt breaks a sleep between retries.
                            outputThread = null;
                            if (ot != null) {
                                ot.interrupt();
                            }
                        }
                    } finally {
                        // Runs even if releasing fails: once state is 0, the woken writer sees
                        // isOpen false and leaves its loop, and the session receives the error,
                        // which is null for close2.
                        state = 0;
                        wakeWriter();
                        session.setError(error);
                    }
                }
            } catch (Exception ex) {
                // Any exception during close is logged and swallowed, so callers never see a
                // failure from closing.
                if (SdkConfig2.enableMaps) {
                    LogRecorder.logNetEventText("Exception caught : " + ex.getMessage(),
                            "close(NimException)", "Connection.java", 125);
                }
            }
        }
    }

    /**
     * set the listener to get called on error
     */
    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * sets whether a network error closes the connection without reporting an error
     */
    public void setReconnectable(boolean $value) {
        reconnectable = $value;
    }

    @Override
    public void stop() {
    }

    /** Drops the connection without reporting an error to the session. */
    public void disconnect() {
        close2();
    }

    protected boolean isOpen() {
        // True for both opening (1) and open (2); use isConnected to learn whether a socket
        // exists.
        return state > 0;
    }

    /**
     * hook for internal close in case error is not to be reported to listener.
     */
    protected void close2() {
        closeWithError(null);
    }

    protected void wakeWriter() {
        synchronized (buffer) {
            buffer.notify();
        }
    }

    public int getTimeoutMillis() {
        // Added into the idle_timeout setting that OutputThread computes before opening the
        // socket.
        return 20000;
    }

    public boolean isConnected() {
        return socket != null;
    }

    public String getHostName() {
        return (socket == null) ? null : socket.getUrl();
    }

}
