/*
 * Collects the fields of a request result and turns them into a RequestResult in build. Status and
 * request type are fixed at construction. The other fields are set by the chained with methods,
 * each of which returns this. The copy constructor takes every field from an existing RequestInfo,
 * so a result can be rebuilt with a few fields changed.
 */
package analytics;

import java.util.Vector;

public class RequestBuilder {

    public RequestBuilder(byte status, ServiceRequest2 requestType) {
        this.status = status;
        this.requestType = requestType;
    }

    public RequestBuilder(RequestInfo requestResult) {
        this.status = requestResult.getStatus();
        this.requestType = requestResult.getRequestType();
        this.message = requestResult.getMessage();
        this.mdn = requestResult.getMdn();
        this.countryInfo = requestResult.getCountryInfo();
        this.pin = requestResult.getPin();
        this.phoneCC = requestResult.getPhoneCC();
        this.cpp = requestResult.getCpp();
        this.waitTime = requestResult.getWaitTime();
        // The Vector reference is assigned, not copied, and build passes it on the same way. Later
        // changes to that list therefore show in every result built from it.
        this.responses = requestResult.getResponses();
    }

    public RequestBuilder withWaitTime(long waitTime) {
        this.waitTime = waitTime;
        return this;
    }

    public RequestBuilder withMessage(String message) {
        this.message = message;
        return this;
    }

    public RequestBuilder withResponses(Vector responses) {
        this.responses = responses;
        return this;
    }

    /**
     * Each call makes a new RequestResult from the builder's current fields, so the builder can be
     * changed and built again.
     */
    public RequestInfo build() {
        return new RequestResult(this);
    }

    public RequestBuilder withMdn(String mdn) {
        this.mdn = mdn;
        return this;
    }

    public RequestBuilder withCountryInfo(String countryInfo) {
        this.countryInfo = countryInfo;
        return this;
    }

    public RequestBuilder withPin(String pin) {
        this.pin = pin;
        return this;
    }

    public RequestBuilder withPhoneCC(String phoneCC) {
        this.phoneCC = phoneCC;
        return this;
    }

    public RequestBuilder withCpp(String cpp) {
        this.cpp = cpp;
        return this;
    }

    final byte status;
    final ServiceRequest2 requestType;
    String message;
    String mdn;
    String countryInfo;
    String pin;
    String phoneCC;
    String cpp;
    long waitTime;
    Vector responses;
}
