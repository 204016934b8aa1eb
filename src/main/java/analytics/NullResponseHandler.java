/*
 * A RequestResult2 that carries a response supplied from outside instead of reading one from a
 * stream. Every error check reports false, the error getters and raw data return null, status and
 * result codes are 0, and getProgress returns the value given to setSpeed.
 */
package analytics;

import com.jalnetec.core.NBException;

public class NullResponseHandler extends RequestResult2 {

    private RequestHandler4 request = null;

    private XmlNode response = null;

    private float speed = 0;

    public NullResponseHandler(RequestHandler4 request) {
        this.request = request;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setResponse(XmlNode response) {
        this.response = response;
    }

    /**
     * The stream is ignored; the response comes only from setResponse, so getResponse returns null
     * until that is called.
     */
    @Override
    protected void processResponse(LengthLimitedStream requestResultStream) {
        //do nothing
    }

    /**
     * The request is fixed by the constructor; this override leaves it unchanged.
     */
    @Override
    public void setRequest(RequestHandler4 request) {
        //do nothing
    }

    @Override
    public byte[] getRawData() {
        return null;
    }

    @Override
    public boolean isFailure() {
        return false;
    }

    @Override
    public boolean isNoResponse() {
        return false;
    }

    @Override
    public boolean isInternalError() {
        return false;
    }

    @Override
    public boolean isStreamError() {
        return false;
    }

    @Override
    public boolean isServerError() {
        return false;
    }

    @Override
    public XmlNode getResponse() {
        return response;
    }

    @Override
    public NBException getInternalError() {
        return null;
    }

    @Override
    public NBException getStreamError() {
        return null;
    }

    @Override
    public NBException getServerError() {
        return null;
    }

    @Override
    public byte getStatusCode() {
        return 0;
    }

    @Override
    public int getResultCode() {
        return 0;
    }

    @Override
    public float getProgress() {
        return speed;
    }

    @Override
    public RequestHandler4 getRequest() {
        return request;
    }
}
