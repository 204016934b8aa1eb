/*
 * Runs one connection's non-blocking socket I/O on its own thread. run starts the connect on the
 * channel that create opened and registered, then loops on the connection's selector until
 * connectClosed is set. Each selected key goes to handleKey, which finishes the connect, reads, or
 * writes queued packets through the TCPConnection, and calls fireEvent after each of these.
 * Progress and failures are reported through NetworkConnection.notifyNetworkStatus with status
 * codes 4, 5, 6 and 7 and the connection's pTcpUserData.
 */
package com.jalnetec.pal.android.ndk;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

import analytics.Log2;

/**
 * Thread used for connecting, reading and writing to the socket.
 */
class SelectorThread extends Thread {
	final TCPConnection connection;

	public SelectorThread(TCPConnection tcp, String name) {
		super(name);
		this.connection = tcp;
	}

	/**
	 * Handles a selection key.
	 * 
	 * @param key
	 *            {@link SelectionKey Selection key}
	 * @throws IOException
	 *             if some I/O error occurs
	 * 
	 */
	private void handleKey(SelectionKey key) throws IOException {
		// Keys are skipped once the connection is marked closed or the key has been cancelled, so
		// no callbacks fire after close.
		if (connection.connectClosed || !key.isValid()) {
			return;
		}
		try {
			if (key.isConnectable()) {
				// finish connection
				connection.channel = (SocketChannel) key.channel();
				if (connection.channel.isConnectionPending()) {
					connection.channel.finishConnect();
				}
				NetworkConnection.notifyNetworkStatus(5,
						connection.pTcpUserData);
				connection.fireEvent();
			}
			if (key.isReadable()) {
				connection.channel = (SocketChannel) key.channel();
				connection.readFromChannel();
				connection.fireEvent();

			}
			if (key.isWritable()) {
				connection.channel = (SocketChannel) key.channel();
				connection.writeQueuedPackets();
				connection.fireEvent();

			}
		} catch (Exception e) {
			Log2.log("Key cancelled... Closing channel.");
			// A failure after close is expected, so status 7 is reported and the channel closed
			// only while the connection is still open.
			if (!connection.connectClosed) {
				NetworkConnection.notifyNetworkStatus(7,
						connection.pTcpUserData);
				e.printStackTrace();
				key.channel().close();
			}
		}
	}

	@Override
	public void run() {
		try {
			if (!connection.connected) {
				NetworkConnection.notifyNetworkStatus(4,
						connection.pTcpUserData);
				
				connection.channel
						.connect(new InetSocketAddress(connection.host, connection.port));
			}
		} catch (Exception e) {
			Log2.log("[NetworkThread][Exception]connectClosed:"
					+ connection.connectClosed);
			if (!connection.connectClosed) {
				NetworkConnection.notifyNetworkStatus(6,
						connection.pTcpUserData);
				e.printStackTrace();
			}
			return;
		}

		while (!connection.connectClosed) {
			try {
				connection.selector.select();
				Iterator<SelectionKey> it = connection.selector.selectedKeys()
						.iterator();
				while (it.hasNext()) {
					SelectionKey key = it.next();
					// The key is removed from the selected set before it is handled; otherwise the
					// selector would report it again on the next select.
					it.remove();
					handleKey(key);
					try {
						// Each handled key is followed by a 100 ms pause before the next key is
						// handled.
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				Log2.log("[NetworkThread][Exception]select connectClosed:"
						+ connection.connectClosed);
				if (!connection.connectClosed) {
					NetworkConnection.notifyNetworkStatus(7,
							connection.pTcpUserData);
					e.printStackTrace();
				} else {
					// A select error ends the loop only when the connection is already closed;
					// otherwise status 7 is reported and the loop selects again.
					break;
				}
			}
		}
	}
}
