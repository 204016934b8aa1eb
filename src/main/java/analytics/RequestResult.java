/*
 * Immutable request result copied field by field from a RequestBuilder. Its constructor is
 * package-private, so results come from RequestBuilder.build. The getters return the stored
 * values, and toString lists them as name=value pairs ended by semicolons.
 */
package analytics;

import java.util.Vector;

public class RequestResult implements RequestInfo {
    RequestResult(RequestBuilder builder) {
        this.status = builder.status;
        this.requestType = builder.requestType;
        this.message = builder.message;
        this.mdn = builder.mdn;
        this.countryInfo = builder.countryInfo;
        this.pin = builder.pin;
        this.phoneCC = builder.phoneCC;
        this.cpp = builder.cpp;
        this.waitTime = builder.waitTime;
        // Only the Vector reference is copied, so the responses list is shared with the builder
        // and stays changeable through getResponses.
        this.responses = builder.responses;
    }

    @Override
    public byte getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getMdn() {
        return mdn;
    }

    @Override
    public String getCountryInfo() {
        return countryInfo;
    }

    @Override
    public String getPin() {
        return pin;
    }

    @Override
    public long getWaitTime() {
        return waitTime;
    }

    @Override
    public String getPhoneCC() {
        return phoneCC;
    }

    @Override
    public String getCpp() {
        return cpp;
    }

    @Override
    public ServiceRequest2 getRequestType() {
        return requestType;
    }

    @Override
    public Vector getResponses() {
        return responses;
    }

    @Override
    public String toString() {
        // requestType must be non-null here, since its getRequestType value is printed. Output
        // starts with "class analytics.RequestResult;" from Class.toString, and null strings print
        // as "null". For status 0 and a null mdn it contains "status=0;mdn=null;". Responses are
        // left out.
        StringBuffer result = new StringBuffer();
        result.append(RequestResult.class).append(";");
        result.append("requestType=").append(requestType.getRequestType()).append(";");
        result.append("status=").append(status).append(";");
        result.append("mdn=").append(mdn).append(";");
        result.append("countryInfo=").append(countryInfo).append(";");
        result.append("pin=").append(pin).append(";");
        result.append("phoneCC=").append(phoneCC).append(";");
        result.append("cpp=").append(cpp).append(";");
        result.append("waitTime=").append(waitTime).append(";");
        result.append("message=").append(message).append(";");
        return result.toString();
    }

    private final byte status;
    private final ServiceRequest2 requestType;
    private final String message;

    private final String mdn;
    private final String countryInfo;
    private final String pin;

    private final String phoneCC;
    private final String cpp;
    private final long waitTime;

    private final Vector responses;
}
