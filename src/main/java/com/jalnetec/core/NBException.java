package com.jalnetec.core;

import analytics.XmlNode;
import analytics.XmlUtils;

/**
 * Error raised by the request layer. It carries a numeric error code (the codes that
 * AppPlatform.getStringResource maps: 2000-2009 network, 3000-3014 routing, 4000-4299 server,
 * 9000-9035 client; small codes such as 51, 66, 70, 71, 98, 99 are internal failures), an
 * optional detail text, an optional inner exception and optional custom data. It is unchecked:
 * callers such as TileLayer2.doUpdate catch it around code that declares nothing.
 */
public class NBException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** Request failed (network). */
    public static final int NETWORK_REQUEST_FAILED = 2000;
    /** An error response was received. */
    public static final int NETWORK_ERROR_RESPONSE = 2001;
    /** No response was received. */
    public static final int NETWORK_NO_RESPONSE = 2002;
    /** An IOException was raised. */
    public static final int NETWORK_IO_ERROR = 2003;
    /** The connection (or resource) was not found. */
    public static final int NETWORK_NOT_FOUND = 2004;
    /** Failed to write to a network / file. */
    public static final int NETWORK_WRITE_FAILED = 2005;
    /** Failed to read from a network / file. */
    public static final int NETWORK_READ_FAILED = 2006;
    /** Internal error. */
    public static final int INTERNAL_ERROR = 9000;
    /** Not enough memory (or storage) available. */
    public static final int OUT_OF_MEMORY = 9022;
    /** Timeout returned from the server. */
    public static final int SERVER_TIMEOUT = 9029;

    /** A shared instance reporting {@link #INTERNAL_ERROR}. */
    public static final NBException InternalError = new NBException(INTERNAL_ERROR);

    private final int errorCode;
    private final String detail;
    private final Throwable innerException;
    private Object customData;

    public NBException(int errorCode) {
        this(errorCode, (String) null, (Object) null);
    }

    public NBException(int errorCode, String detail) {
        this(errorCode, detail, (Object) null);
    }

    public NBException(int errorCode, Throwable innerException) {
        this(errorCode, innerException != null ? innerException.getMessage() : null, innerException);
    }

    /** An error that carries data for its receiver (such as the payload of a reply). */
    public NBException(int errorCode, Object customData) {
        this(errorCode, (String) null, customData);
    }

    /**
     * @param extra the inner exception when it is a Throwable, otherwise custom data (such as
     *              the key or path the error concerns)
     */
    public NBException(int errorCode, String detail, Object extra) {
        super("error " + errorCode + (detail != null ? ": " + detail : ""),
                extra instanceof Throwable ? (Throwable) extra : null);
        this.errorCode = errorCode;
        this.detail = detail;
        this.innerException = extra instanceof Throwable ? (Throwable) extra : null;
        this.customData = extra instanceof Throwable ? null : extra;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDetail() {
        return detail;
    }

    public boolean hasInnerException() {
        return innerException != null;
    }

    public Throwable getInnerException() {
        return innerException;
    }

    public Object getCustomData() {
        return customData;
    }

    public void setCustomData(Object customData) {
        this.customData = customData;
    }

    /**
     * Reads the error code of a server error element: its "code" value, or the one of its "error"
     * child. A code that is missing or not a number gives {@link #NETWORK_ERROR_RESPONSE}.
     */
    public static int getReplyErrorCode(XmlNode error) {
        if (error == null) {
            return NETWORK_ERROR_RESPONSE;
        }
        String code = XmlUtils.getStringOrEmpty(error, "code");
        if (code.length() == 0 && error.hasChild("error")) {
            for (int i = 0; i < error.getChildCount(); i++) {
                XmlNode child = error.getChild(i);
                if ("error".equals(child.getName())) {
                    code = XmlUtils.getStringOrEmpty(child, "code");
                    break;
                }
            }
        }
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return NETWORK_ERROR_RESPONSE;
        }
    }

    /** Maps an HTTP status code to an error code. */
    public static int translateHttpStatusErrorCode(int httpStatus) {
        if (httpStatus >= 200 && httpStatus < 300) {
            return 0;
        }
        switch (httpStatus) {
            case 404:
            case 410:
                return NETWORK_NOT_FOUND;
            case 408:
            case 504:
                return NETWORK_NO_RESPONSE;
            default:
                return httpStatus >= 500 ? NETWORK_ERROR_RESPONSE : NETWORK_REQUEST_FAILED;
        }
    }

    /**
     * Maps a file operation error (the storage layer's codes: 0 none, 1 not found, 2 read,
     * 3 write, 4 no space, other = I/O) to an error code.
     */
    public static int translateFileOperationErrorCode(int fileError) {
        switch (fileError) {
            case 0:
                return 0;
            case 1:
                return NETWORK_NOT_FOUND;
            case 2:
                return NETWORK_READ_FAILED;
            case 3:
                return NETWORK_WRITE_FAILED;
            case 4:
                return OUT_OF_MEMORY;
            default:
                return NETWORK_IO_ERROR;
        }
    }
}
