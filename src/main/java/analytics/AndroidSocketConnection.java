/*
 * Base for socket connections that hand out the socket's streams wrapped in delegating streams.
 * The constructor stores the context, has the subclass open the socket, then reads the device id
 * that getUrl returns. close logs an IOException instead of throwing it.
 */
package analytics;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

abstract class AndroidSocketConnection implements SocketConnection {

	private String LOG_TAG = "AndroidSocketConnection";

	protected Socket socket;
	protected Context context;
	private String clientId;

	public AndroidSocketConnection(RequestParams5 params, Context context) throws IOException {

		Log.i(LOG_TAG, "[create]");
		
		this.context = context;
		// openSocket must assign socket, because both stream methods and close read it; it runs
		// before the id lookup, so a throw here means no id is read.
		openSocket(params);
		
		clientId = DeviceIdentity.getInstance(this.context).getId();
	}

	@Override
	public InputStream openInputStream() throws IOException {
		return new DelegatingInputStream(socket.getInputStream());
	}

	protected abstract void openSocket(RequestParams5 params) throws IOException;

	@Override
	public OutputStream openOutputStream() throws IOException {
		return new DelegatingOutputStream(socket.getOutputStream());
	}

	@Override
	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
			Log2.logThrowable(e, 1125899906842624L);
		}
	}

	@Override
	public String getUrl() {
		return clientId;
	}

}
