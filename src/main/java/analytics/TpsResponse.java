/*
 * Holds the outcome of one request: either an error given at construction, or a reply that
 * processResponse reads from a length-limited stream. Reply type 255 keeps raw bytes, and any
 * other type decodes an XML document. The is*Error checks sort the outcome into internal, stream
 * or server failure, and the matching getters throw IllegalStateException for the wrong kind.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;

public class TpsResponse extends RequestResult2 {
    /**
     * Non-null only while processResponse runs; it blocks reentry and feeds getProgress.
     */
    private LengthLimitedStream realizer;
    private ResponseReader connection;
    private byte[] requestBody;
    private byte[] payload;
    private XmlNode document;
    /**
     * Set from the stream length and returned by getResultCode.
     */
    private int serverTime;
    private byte flags;
    private NBException error;
    private byte replyType;
    private RequestHandler4 listener;

    public TpsResponse(ResponseReader connectionTask_, byte[] requestBody_) {
        connection = connectionTask_;
        requestBody = requestBody_;
    }

    public TpsResponse(NBException error_) {
        error = error_;
    }

    /**
     * Stacks a buffered reader keyed by the request body's index in the connection, then read
     * tracking. When flag bit 0 is set, it also skips a leading varint and adds a decoding stage.
     */
    private InputReader wrapStream(InputReader stream) {
        BufferedInput inputReader = new BufferedInput(stream,
                connection.indexOfName(new String(requestBody)));
        InputReader contentStream = new ReadTrackingStream(this, inputReader);

        if (isCompressed()) {
            NumberCodec.readVarint(contentStream);
            contentStream = new DecodingSource(contentStream);
        }
        return contentStream;
    }

    private boolean isCompressed() {
        // Example: flags 0x03 give true and 0x02 give false.
        return 0 != (flags & 1);
    }

    final void deliver() {
        connection.addCallback(this);
    }

    private boolean isIdenReceipt() {
        return document.getName().equals("iden-receipt");
    }

    @Override
    protected void processResponse(LengthLimitedStream realizer_) {
        if (realizer != null) {
            throw new IllegalStateException("realize called in parallel");
        }
        try {
            realizer = realizer_;
            serverTime = realizer_.getLength();
            flags = realizer_.readByte();
            replyType = realizer_.readByte();

            // the reply type is an unsigned byte on the wire
            if ((replyType & 0xFF) == 255) {
                // Type 255 marks a stream error, so its bytes are kept raw for getStreamError.
                payload = realizer_.readAll();
            } else {
                InputReader contentStream = wrapStream((InputReader) realizer_);
                try {
                    document = TemplateDecoder.decode(connection.getConnection(), contentStream);
                } catch (DefaultHttpConnection ioEx) {
                    // Decode failures become stored codes 14 and 2 rather than being thrown, so
                    // isInternalError reports them.
                    error = new NBException(14);
                } catch (SdkException ioEx) {
                    error = new NBException(2);
                }
            }
        } finally {
            // Cleared even when reading throws, so a later call is not rejected as parallel.
            realizer = null;
        }
    }

    @Override
    public void setRequest(RequestHandler4 request) {
        listener = request;
    }

    @Override
    public byte[] getRawData() {
        return requestBody;
    }

    @Override
    public boolean isFailure() {
        // isServerError needs a decoded document, so the internal and stream checks must come
        // first to rule out the cases without one.
        return isInternalError() || isStreamError() || isServerError();
    }

    @Override
    public boolean isNoResponse() {
        // Only an error with code 2002 counts as no response.
        return error != null && error.getErrorCode() == NBException.NETWORK_NO_RESPONSE;
    }

    @Override
    public boolean isInternalError() {
        return error != null;
    }

    @Override
    public boolean isStreamError() {
        // The byte is masked because 255 reads back as -1 when signed.
        return (getStatusCode() & 0xFF) == 255;
    }

    @Override
    public boolean isServerError() {
        return !isIdenReceipt() && !document.getName().equals("reply");
    }

    @Override
    public XmlNode getResponse() {
        if (isFailure())
            throw new IllegalStateException("no TPS document on error");

        if (isIdenReceipt())
            return document;

        // Returns the first child of a reply document, whatever its name.
        for (Enumeration eum = document.getChildren(); eum.hasMoreElements();) {
            return (XmlNode) eum.nextElement();
        }

        throw new IllegalStateException("TPS reply document has no child");
    }

    @Override
    public NBException getInternalError() {
        if (isInternalError())
            return error;

        throw new IllegalStateException("not an internal error");
    }

    @Override
    public NBException getStreamError() {
        // Builds a new exception on each call, carrying the raw payload with code 2.
        if (isStreamError())
            return new NBException(2, payload);

        throw new IllegalStateException("not a stream error");
    }

    @Override
    public NBException getServerError() {
        if (isServerError())
            return new NBException(NBException.getReplyErrorCode(document));

        throw new IllegalStateException("not a server error");
    }

    @Override
    public byte getStatusCode() {
        return replyType;
    }

    @Override
    public float getProgress() {
        // Reports 1 whenever no stream is being read, whether before or after processResponse.
        return realizer != null ? realizer.getProgress() : 1;
    }

    @Override
    public RequestHandler4 getRequest() {
        return listener;
    }

    @Override
    public int getResultCode() {
        return serverTime;
    }
}
