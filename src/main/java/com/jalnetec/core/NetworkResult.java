package com.jalnetec.core;

/**
 * Outcome of the connection's identity exchange, handed to the session callbacks: either the
 * client GUID the server assigned, or the error code and description it returned.
 */
public class NetworkResult {

    private final byte[] clientGuid;
    private final String errorCode;
    private final String description;

    public NetworkResult(byte[] clientGuid) {
        this.clientGuid = clientGuid;
        this.errorCode = null;
        this.description = null;
    }

    public NetworkResult(String errorCode, String description) {
        this.clientGuid = null;
        this.errorCode = errorCode;
        this.description = description;
    }

    public boolean isError() {
        return errorCode != null;
    }

    public byte[] getClientGuid() {
        return clientGuid;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }
}
