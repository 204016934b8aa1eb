/*
 * Six message keys for ProgressPresenter.getMessage, which returns a CharSequence for each.
 */
package com.jalnetec.app.nexgen.cards;

public enum ProgressMessage {
    MESSAGE_PLEASE_WAIT,
    MESSAGE_AUTHENTICATING_YOUR_SUBSCRIPTION,
    MESSAGE_CHECK_YOUR_ELIGIBILITY,
    MESSAGE_PROCESSING_REQUEST,
    MESSAGE_PROCESSING_REQUEST_AGAIN,
    MESSAGE_UPDATING_LOCATION
}
