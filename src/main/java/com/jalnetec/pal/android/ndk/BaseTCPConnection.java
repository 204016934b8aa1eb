package com.jalnetec.pal.android.ndk;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.nio.channels.Selector;

/**
 * Java side of a native PAL TCP connection. The native side creates the connection, connects it,
 * queues data with {@link #send(byte[], int)} and closes it; received data and status changes go
 * back to it through the native notify methods, with the connection's user data.
 */
public abstract class BaseTCPConnection {

    static {
        System.loadLibrary("nbpal");
    }

    protected String host;
    protected int port;
    protected long pTcpUserData;
    protected SocketChannel channel;
    protected Selector selector;
    protected PackageQueue packageQueue;
    protected volatile boolean connected;
    protected volatile boolean connectClosed;

    public abstract void create(long pUserData);

    public abstract void connect(String host, int port);

    public abstract void connect(String host, int port, boolean secure);

    public abstract void sent(byte[] data, int length, String host, String port,
            String protocol, String dstUrl, long urlLength);

    /** Queues data for sending; the selector thread writes it once the channel is writable. */
    public void send(byte[] data, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(data, 0, copy, 0, length);
        packageQueue.pushMsgs(copy);
        fireEvent();
    }

    /**
     * Sets the operations the selector waits for: reading, and writing while data is queued. Once
     * the channel is connected, it is marked connected.
     */
    final void fireEvent() {
        if (channel == null || selector == null || connectClosed) {
            return;
        }
        if (channel.isConnected()) {
            connected = true;
        }
        SelectionKey key = channel.keyFor(selector);
        if (key != null && key.isValid() && connected) {
            int ops = SelectionKey.OP_READ;
            if (!packageQueue.isEmpty()) {
                ops |= SelectionKey.OP_WRITE;
            }
            key.interestOps(ops);
            selector.wakeup();
        }
    }

    /** Closes the connection; the native side is told with status 9. */
    public void close() {
        if (connectClosed) {
            return;
        }
        connectClosed = true;
        connected = false;
        try {
            if (channel != null) {
                channel.close();
            }
            if (selector != null) {
                selector.wakeup();
                selector.close();
            }
        } catch (IOException e) {
            // already closed
        }
        notifyNetworkStatus(9, pTcpUserData);
    }

    /** Returns the bytes of first followed by those of second. */
    protected static byte[] byteMerger(byte[] first, byte[] second) {
        byte[] merged = new byte[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }

    protected void notifyNetworkStatus(int status, long userData) {
        NetworkConnection.notifyNetworkStatus(status, userData);
    }

    protected native void notifyNetWorkRecvData(byte[] data, int length, long userData);
}
