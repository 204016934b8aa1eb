/*
 * Keys for dialog texts, grouped by prefix into button labels, messages and titles. The enum
 * carries no strings or fields, only the constants themselves.
 */
package com.jalnetec.app.nexgen.cards;

public enum DialogResource {
    BUTTON_YES,
    BUTTON_NO,
    BUTTON_OK,
    BUTTON_CALL,
    BUTTON_EXIT,
    MESSAGE_STOP_NAV,
    MESSAGE_REQUEST_ERROR,
    MESSAGE_REQUEST_ERROR_MESSAGE,
    MESSAGE_REQUEST_TIMEOUT,
    MESSAGE_APPNAME_AUTH_ERROR,
    MESSAGE_APPNAME_PURCHASE_ERROR,
    MESSAGE_APPNAME_INELIGIBLE_USER,
    MESSAGE_APPNAME_CHECK_ELIGIBILITY_FAILED,
    MESSAGE_BIND_LICENSE_FAILED,
    TITLE_AUTH_ERROR,
    TITLE_PURCHASE_ERROR,
    TITLE_APPNAME_NAVIGATOR
}
