/*
 * Bridges a native network layer to the Java request handling. setRequest wraps each request in a
 * NativeRequest, stores it in pendingRequests under its ID and submits it. The native side then
 * calls back by ID with progress, completion or error, and the matching request gets the decoded
 * reply or an NBException. Identity changes, connection open/close and fatal errors go to the
 * SdkRuntime singleton instead. reset and getItems cancel everything in flight, and getItems also
 * destroys the native network. Many interface methods here do nothing or return fixed values.
 */
package analytics;

import com.jalnetec.jni.NativeNetwork;
import com.jalnetec.jni.NativeRequest;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NetworkResult;
import com.jalnetec.core.RequestCallback;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class encapsulates the JNI protocol and converts the callbacks and
 * requests into those to be used in our PureJava implementation.
 */
public class NativeNetworkHandler implements
        RequestCallback, NetworkStatusListener, ResponseReader {

    private NativeNetwork nativeNetwork;

    /**
     * Pending requests keyed by Integer request ID. Entries are added in setRequest, removed on
     * completion, error or cancel, and dropped wholesale by reset and getItems.
     */
    private Hashtable pendingRequests = new Hashtable();

    private RequestConfig connection;

    private ContentSource settings;

    private ResultStore resultStore;

    private ErrorLogger log = Log2.createTrace(1125899906842624L);

    public NativeNetworkHandler(ContentSource settings) {
        this.settings = settings;
        connection = settings.getConfig();
        // This sets a static flag on WrappedNode, so it affects every WrappedNode user in the
        // process, not just this handler.
        WrappedNode.useAltImpl = settings.isResourceEnabled(50);
        // The native network is created last, after the config is read and the static flag is set,
        // and it gets this handler as its callback target.
        nativeNetwork = new NativeNetwork(this);
        nativeNetwork.createNativeNetwork(settings.getVersion());
    };

    /**
     * Identity changed.
     */
    public void onIdentity(byte[] id) {
        if (SdkConfig2.enableNavigation) {
            log.write("native doIden: " + id);
        }
        // The logged id is the array reference, not its bytes. The identity itself reaches the
        // runtime wrapped in a NetworkResult.
        NetworkResult result = new NetworkResult(id);
        SdkRuntime.getInstance().dispatchEvent(result);
    }

    public void onNativeError(int errorCode) {
        if (SdkConfig2.enableNavigation) {
            log.write("native doError: " + errorCode);
        }
        log.write("Shutdown native network");
        // Pending requests stay in the table and are not told of this error.
        SdkRuntime.getInstance().notifyError(new NBException(errorCode));
    }

    public void onPacketProgress(int IID, float ibp) {
        if (SdkConfig2.enableNavigation) {
            log.write("native onPacketProgress rid:" + IID + " ibp:" + ibp);
        }
        // Progress leaves the entry in place because completion or error still has to find it. An
        // ID that is unknown or already finished is ignored.
        NativeRequest r = (NativeRequest) pendingRequests.get(new Integer(IID));
        if (r != null) {
            NullResponseHandler resp = new NullResponseHandler(r.getRequest());
            resp.setSpeed(ibp);
            r.getRequest().postProgress(resp);
        }
    }

    public void onPacketComplete(int IID, byte[] data) {
        if (SdkConfig2.enableNavigation) {
            log.write("native onPacketComplete rid:" + IID);
        }
        // Removing the entry before decoding means a request completes at most once. A later
        // callback with the same ID finds nothing.
        NativeRequest r = (NativeRequest) pendingRequests.remove(new Integer(IID));
        if (r != null) {
            try {
                NullResponseHandler resp = new NullResponseHandler(r.getRequest());
                // Decoding uses the ResultStore from getConnection. With two or more children the
                // second becomes the response, otherwise the first: children [A, B] give B, and
                // [A] gives A.
                XmlNode node = TemplateDecoder.decode(this.getConnection(), data);
                if (node.getChildCount() > 1) {
                    resp.setResponse(node.getChild(1));
                } else {
                    resp.setResponse(node.getChild(0));
                }
                r.getRequest().postReply(resp);
            } catch (SdkException e) {
                // Both kinds of decode failure reach the request as NBException 4001 instead of
                // being thrown back to the native caller.
                r.getRequest().reportError(new NBException(4001));
            } catch (SdkException5 e) {
                r.getRequest().reportError(new NBException(4001));
            }
        }
    }

    public void onRequestError(int IID, int errorCode) {
        if (SdkConfig2.enableNavigation) {
            log.write("native onError rid: " + IID + "  errorCode:" + errorCode);
        }
        NativeRequest r = (NativeRequest) pendingRequests.remove(new Integer(IID));
        if (r != null) {
            NBException exc = new NBException(errorCode);
            r.getRequest().reportError(exc);
        }
    }

    public void onConnectionOpen() {
        if (SdkConfig2.enableNavigation) {
            log.write("native doConnectionOpen ");
        }
        SdkRuntime.getInstance().notifyResume();
    }

    public void onConnectionClose() {
        if (SdkConfig2.enableNavigation) {
            log.write("native doConnectionClose ");
        }
        SdkRuntime.getInstance().notifyPause();
    }

    @Override
    public void onText(String text) {
    }

    @Override
    public void reset() {
        log.write("Add all pending native request");
        // Cancels in the native layer first, then forgets the local entries. The requests
        // themselves get no callback.
        nativeNetwork.cancelPendingRequests();
        pendingRequests.clear();
    }

    @Override
    public int getIntAt(int requestType) {
        return 0;
    }

    @Override
    public byte[] getData() {
        return null;
    }

    @Override
    public int indexOfName(String requestType) {
        return 0;
    }

    /**
     * Shutdown the network and return the requests that were still pending.
     */
    @Override
    public Vector getItems() {
        log.write("Shutdown native network");
        nativeNetwork.cancelPendingRequests();
        nativeNetwork.destroyNativeNetwork();
        // The table is read after the native side is destroyed. The returned Vector holds the
        // NativeRequest wrappers that never finished, and the table is left empty.
        Enumeration e = pendingRequests.elements();

        Vector v = new Vector();

        while (e.hasMoreElements()) {
            v.addElement(e.nextElement());
        }
        pendingRequests.clear();
        return v;
    }

    @Override
    public void setRequest(RequestHandler4 request) {
        log.write("Add a request to native network");
        NativeRequest r = new NativeRequest(request);
        // The wrapper is linked into the request before it is stored, so cancelRequest can get the
        // ID back through request.getRequest().
        request.setRequest(r);
        pendingRequests.put(new Integer(r.getID()), r);
        nativeNetwork.request(r);
    }

    @Override
    public boolean cancelRequest(RequestHandler4 request) {
        log.write("Cancle a native request ");
        // Returns false without calling the native side when the ID is no longer pending.
        // Otherwise it returns the result of the native cancel.
        Object r = pendingRequests.remove(new Integer(request.getRequest().getID()));
        if (r == null) {
            return false;
        } else {
            return nativeNetwork.cancel(request.getRequest().getID());
        }
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void setCallback(RequestResult2 result) {
    }

    @Override
    public void setName(String message) {
    }

    @Override
    public void setError(NBException e) {
    }

    @Override
    public void onNetworkConnectionStarted() {
    }

    @Override
    public void onConnectivityChanged() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void markActivity() {
    }

    @Override
    public void addCallback(RequestResult2 result) {
    }

    @Override
    public void addError(NBException exception) {
    }

    @Override
    public void onResult(NetworkResult result) {
    }

    @Override
    public ResultStore getConnection() {
        // Built on first use by Converters.convert(this) and reused afterwards. onPacketComplete
        // depends on it for decoding.
        if (resultStore == null) {
            resultStore = Converters.convert(this);
        }
        return resultStore;
    }

    @Override
    public RequestConfig getParams() {
        return connection;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public int getErrorCode() {
        return 0;
    }

    @Override
    public RequestParams5 getResponse() {
        return null;
    }

    @Override
    public ConnectionFactory getEventListener() {
        return null;
    }

    @Override
    public InputStream getInputStream() {
        return settings.openStream();
    }
}
