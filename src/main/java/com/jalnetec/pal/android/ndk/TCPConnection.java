/*
 * Provides a TCP client over a non-blocking SocketChannel for the native layer. create must run
 * first: it opens the channel and selector, registers for connect and reports status 1, or 6 on
 * failure. connect then stores host and port and starts a SelectorThread that drives the socket.
 * That thread calls writeQueuedPackets to send what packageQueue holds and readFromChannel to pass
 * received bytes on through notifyNetWorkRecvData.
 */
package com.jalnetec.pal.android.ndk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

import analytics.Log2;

/**
 * The Tcp connection class that connects socket via channel to perform
 * communication with the host.
 */

public class TCPConnection extends BaseTCPConnection {
	private SelectorThread networkThread;

	private String logTag = "TCPConnection";

	
	/** Constructor for TcpConnection */
	public TCPConnection() {
		packageQueue = new PackageQueue();
	}

	/**
	 * Request to connect to a specified host on a specified port number.
	 * 
	 * @param host
	 *            host to connect to
	 * @param port
	 *            port to connect to
	 */
	@Override
	public void connect(String host, int port) {
		this.host = host;
		this.port = port;
		networkThread = new SelectorThread(this, "NetworkThread");
		networkThread.start();
	}

	@Override
	public void connect(String host, int port, boolean flag) {
	}


	@Override
	public void sent(byte[] data, int length, String host, String port,
			String protocol, String dstUrl, long urlLength) {
	}
	
	final void writeQueuedPackets() throws IOException {
		ByteBuffer buffer;
		// Everything queued is taken as one byte array and written in a loop, since a non-blocking
		// write may send only part of the buffer.
		if (!packageQueue.isEmpty()) {
			byte[] data = packageQueue.takeMsgs();
			buffer = ByteBuffer.allocate(data.length);
			buffer.put(data);
			buffer.flip();
			while (buffer.hasRemaining()) {
				channel.write(buffer);
			}
		}
	}

	
	final void readFromChannel() throws IOException {
		final ByteBuffer buffer = ByteBuffer.allocate(2048);
		
		int numBytesRead = channel.read(buffer);
		byte[] dataByteArray = null;
		
		// Reads repeat until read returns 0 (nothing more available) or -1 (end of stream). Each
		// chunk of up to 2048 bytes is combined through byteMerger, so 5000 waiting bytes arrive
		// as 2048, 2048 and 904 and are delivered as one array.
		while (numBytesRead > 0) {
			buffer.flip();
			if (dataByteArray == null) {
				dataByteArray = new byte[buffer.limit()];
				buffer.get(dataByteArray, buffer.position(), buffer.limit());
			} else {
				final byte[] grownBuffer = new byte[buffer.limit()];
				buffer.get(grownBuffer, buffer.position(), buffer.limit());
				dataByteArray = byteMerger(dataByteArray, grownBuffer);
			}

			buffer.clear();
			numBytesRead = channel.read(buffer);
		}
		// Nothing is delivered when the first read returns 0 or -1.
		if (dataByteArray != null && dataByteArray.length > 0) {
			notifyNetWorkRecvData(dataByteArray, dataByteArray.length,
					pTcpUserData);
		}
	}

	@Override
	public void create(long pUserData) {
		Log2.log("[create]");

		try {
			this.pTcpUserData = pUserData;
			channel = SocketChannel.open();
			channel.configureBlocking(false);
			selector = Selector.open();
			// The channel starts out registered for connect readiness only.
			channel.register(selector, SelectionKey.OP_CONNECT);
			notifyNetworkStatus(1, pUserData);
		} catch (Exception e) {
			e.printStackTrace();
			notifyNetworkStatus(6, pUserData);
		}
	}
}
