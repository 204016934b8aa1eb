package analytics;

import java.util.Vector;

/**
 * The outcome of an MDN request, as RequestBuilder builds it: status code, server message and the
 * values the server returned.
 */
public interface RequestInfo {
    byte getStatus();

    String getMessage();

    String getMdn();

    String getCountryInfo();

    String getPin();

    long getWaitTime();

    String getPhoneCC();

    String getCpp();

    ServiceRequest2 getRequestType();

    Vector getResponses();
}
