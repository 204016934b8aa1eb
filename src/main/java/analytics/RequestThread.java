/*
 * Runs one MDN request over HTTP on its own thread. It builds the XML body for the request type,
 * opens a connection through the owning MdnRequest, writes the body, reads and decodes the reply,
 * and parses it with MdnProtocol. Results and errors go to the owner's scheduler as a
 * DeliverInfoTask or through notifyError. The volatile running flag and connection are shared with
 * stopRequest, which another thread calls to cancel.
 */
package analytics;

import com.jalnetec.core.ExceptionReportingThread;
import com.jalnetec.core.NBException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class RequestThread extends ExceptionReportingThread {
    final MdnRequest owner;
    final ServiceRequest2 request;
    /**
     * The worker writes this and stopRequest reads it from another thread, hence volatile; it is
     * null whenever no connection is open.
     */
    private volatile HttpConstants connection;
    /**
     * Cleared by stopRequest, by a final error, or once a response is read; run checks it before
     * each attempt and before reporting errors.
     */
    private volatile boolean running = true;

    public RequestThread(final MdnRequest owner, final ServiceRequest2 request) {
        super();
        this.owner = owner;
        this.request = request;
    }

    private OutputStream openOutput(final RequestParams5 requestParams) throws NBException, IOException {
        OutputStream outputStream = null;
        int retryTimes = 1;
        int retryInterval = 10 * 1000; // 10 seconds

        try {
            retryTimes = Integer.valueOf(requestParams.getParameter("retry_times"));
            if (retryTimes < 1) {
                retryTimes = 1;
            }
            retryInterval = Integer.valueOf(requestParams.getParameter("retry_interval"));
            if (retryInterval < 0) {
                retryInterval = 0;
            }
        } catch (NumberFormatException e) {
            // A missing or non-numeric retry_times gives 3 tries with the 10 second interval. A
            // bad retry_interval after a good retry_times also resets the tries to 3.
            retryTimes = 3;
        }

        for (int i = 0; i < retryTimes; i++) {
            try {
                connection = owner.openConnection(requestParams);
                if (connection == null) {
                    throw new NBException(2004, "Connection can't be opened: " + requestParams.getRequestUrl());
                }

                outputStream = connection.openOutputStream();

                break;
            } catch (IOException e) {
                // On the last try the IOException is rethrown to run. Earlier failures close any
                // half-open connection and wait retryInterval before trying again.
                if (i >= (retryTimes - 1)) {
                    throw e;
                }

                if (connection != null) {
                    try {
                        connection.close();
                    } catch (IOException ignored) {
                    }
                    connection = null;
                }

                try {
                    Thread.sleep(retryInterval);
                } catch (InterruptedException e2) {
                }
            }
        }
        return outputStream;
    }

    private String readText(InputStream in, String encoding) throws IOException {
        ByteArrayOutputStream rawResponse = new ByteArrayOutputStream();
        // Reads in 1000-byte chunks until read returns -1, so the whole body is held in memory
        // before decoding.
        byte[] tmpBuf = new byte[1000];
        
        while (true) {
            int amountRead = in.read(tmpBuf, 0, tmpBuf.length);
            if (amountRead == -1) {
                break;
            }

            rawResponse.write(tmpBuf, 0, amountRead);
        }
        rawResponse.flush();

        String response = null;
        if (encoding != null) {
            try {
                response = new String(rawResponse.toByteArray(), encoding);
            } catch (Exception e) {
                response = new String(rawResponse.toByteArray());
            }
        } else {
            response = new String(rawResponse.toByteArray());
        }
        return response;
    }

    private byte[] buildRequestBody() {
        byte[] body = null;
        // Request types 0, 1 and 2 select the MdnProtocol builder, and only type 1 also sends the
        // MDN and UDID.
        switch (request.getRequestType()) {
            case 0:
                body = MdnProtocol.buildRequest(request.getLanguage(), request.getProductName(), owner.getMcc(request));
                break;
            case 1:
                body = MdnProtocol.buildRequestWithMdn(request.getLanguage(), request.getMdn(), request.getProductName(), owner.getUdid(), owner.getMcc(request));
                break;
            case 2:
                body = MdnProtocol.buildProductRequest(request.getProductName(), owner.getMcc(request));
                break;
        }
        return body;
    }

    public boolean isRunning() {
        return running;
    }

    public void stopRequest() {
        // running is cleared before the connection is closed. The I/O error this causes on the
        // worker thread then finds running false and is not reported through notifyError.
        running = false;
        HttpConstants current = connection;
        if (current != null) {
            try {
                current.close();
                connection = null;
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void run() {
        if (running == false) {
            // stopRequest() was called during start up
            return;
        }

        byte[] requestBody = buildRequestBody();
        RequestParams4 requestParams = new RequestParams4(this, request);
        InputStream in = null;
        OutputStream out = null;

        int retryCount;
        try {
            // Unlike openOutput, a missing or bad retry_times falls back to a single attempt here,
            // and values of zero or less also become one.
            retryCount = Integer.valueOf(requestParams.getParameter("retry_times"));
        } catch (NumberFormatException e) {
            retryCount = 1;
        }
        if (retryCount <= 0) {
            retryCount = 1;
        }

        DebugLog.trace("retry count: " + retryCount);

        // set once a response has been read; the request ends after this attempt
        boolean responseReceived = false;
        // Example with retry_times 3: attempts run with retryCount 3, 2 and 1. A failure while
        // retryCount is 1 reports the error and clears running, and a read response ends the loop
        // through the finally block.
        while ((running == true) && (responseReceived == true || retryCount > 0)) {
            try {
                out = openOutput(requestParams);
                if (out == null) {
                    throw new NBException(2005, "Output stream can't be opened: " + requestParams.getRequestUrl());
                }

                out.write(requestBody);
                out.flush();

                // The timestamp is recorded once the body is written, before any reply, so
                // MdnRequest's throttling counts sent requests even when the response later fails.
                owner.recordTimestamp(request, System.currentTimeMillis());

                in = connection.openInputStream();
                if (in == null) {
                    throw new NBException(2006, "Input stream can't be opened: " + requestParams.getRequestUrl());
                }

                String encoding = null;
                String contentType = connection.resolveUrl("Content-Type");
                if (contentType != null) {
                    int encodingPos = contentType.indexOf("charset=");
                    if (encodingPos != -1) {
                        encoding = contentType.substring(encodingPos + "charset=".length());
                    }
                }
                DebugLog.debug("encoding: " + encoding);
                String xmlResponse = readText(in, encoding);
                responseReceived = true;

                DebugLog.debug("xmlResponse: " + xmlResponse);

                RequestInfo info = MdnProtocol.parseResponse(xmlResponse, request);
                owner.dispatch(new DeliverInfoTask(this, info));
            } catch (NBException e) {
                DebugLog.error("Network error");
                DebugLog.exception(e);

                // Errors on earlier attempts are only logged before the loop retries; the running
                // check keeps a cancelled request from reporting an error.
                if (running == true && (retryCount <= 1)) {
                    owner.notifyError(e);
                    running = false;
                }
            } catch (IOException e) {
                DebugLog.error("Network error");
                DebugLog.exception(e);

                if (running == true && (retryCount <= 1)) {
                    owner.notifyError(new NBException(51, e));
                    running = false;
                }
            } catch (SecurityException e) {
                DebugLog.error("Network error");
                DebugLog.exception(e);

                if (running == true && (retryCount <= 1)) {
                    owner.notifyError(new NBException(5403, e));
                    running = false;
                }
            } finally {
                // Runs after every attempt: counts it down, ends the loop after a response, and
                // closes input, output and connection so the next attempt opens fresh ones.
                retryCount--;

                if (responseReceived) {
                    running = false;
                }

                if (in != null) {
                    try {
                        in.close();
                        in = null;
                    } catch (IOException ignored) {
                    }
                }

                if (out != null) {
                    try {
                        out.close();
                        out = null;
                    } catch (IOException ignored) {
                    }
                }

                if (connection != null) {
                    try {
                        connection.close();
                        connection = null;
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        // if we exit with loop because retry count reaches end
        if (running == true) {
            DebugLog.info("Attempts to connect to the server reached the end");
            owner.notifyError(new NBException(2004,
                    "Can't connect to server, attempts to connect to the server reached the end "));
            running = false;
        }
    }
}
