package com.evridor.billing.carrier.util;

/**
 * A purchase made outside the carrier flow, carrying the token that the license request sends.
 */
public class Purchase {
    private final String token;

    public Purchase(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
