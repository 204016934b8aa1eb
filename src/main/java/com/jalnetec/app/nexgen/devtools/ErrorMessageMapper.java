/*
 * Maps numeric error codes to string resource ids for user-facing messages. getErrorMessage picks
 * a handler by the range of the code, and each handler switches on exact codes, sending unlisted
 * codes in its range to a default message. Codes of 9000 and above match no range and yield 0,
 * which is not a message id. Only getErrorMessage and getRequestErrorMessage are public.
 */
package com.jalnetec.app.nexgen.devtools;

import com.vznavigator.SCHI545.R;

public class ErrorMessageMapper {

    /**
     * Ranges are checked upward, so each branch starts at the previous bound. Below 1000,
     * including negative codes, goes to location; 1000 to 1999 to GPS; 2000 to 2999 to data; 3000
     * to 3999 to route; 4000 to 4999 to request; 5000 to 6999 to HTTP; 7000 to 7999 to
     * getFacebookErrorMessage; and 8000 to 8999 to unknown. Example: 5404 lands in the HTTP branch
     * and returns the HTTP error message id.
     */
    public static int getErrorMessage(int errorCode) {
        int errorMessage = 0;

        if (errorCode < 1000) {
            errorMessage = getLocationErrorMessage(errorCode);
        } else if (errorCode < 2000) {
            errorMessage = getGpsErrorMessage(errorCode);
        } else if (errorCode < 3000) {
            errorMessage = getDataErrorMessage(errorCode);
        } else if (errorCode < 4000) {
            errorMessage = getRouteErrorMessage(errorCode);
        } else if (errorCode < 5000) {
            errorMessage = getRequestErrorMessage(errorCode);
        } else if (errorCode < 7000) {
            errorMessage = getHttpErrorMessage(errorCode);
        } else if (errorCode < 8000) {
            errorMessage = getFacebookErrorMessage(errorCode);
        } else if (errorCode < 9000) {
            errorMessage = getUnknownErrorMessage(errorCode);
        }
        return errorMessage;
    }

    /**
     * Public, so it can be called with any code directly. Every code not listed here, including
     * codes outside 4000 to 4999, maps to the server communication message, so it never returns 0.
     */
    public static int getRequestErrorMessage(int errorCode) {
        int id=0;
        switch(errorCode) {
            case 4004:
            case 4010:
            case 4016:
                id=R.string.IDS_ERROR_SENDING_REQUEST;
                break;
            case 4013:
            case 4014:
            case 4015:
                id=R.string.IDS_ERROR_UPDATING_ROUTE;
                break;
            case 4031:
                id=R.string.IDS_ERROR_LOCATION_SETTING;
                break;
            case 4033:
                id=R.string.IDS_ERROR_NO_MAP_DATA;
                break;
            case 4106:
            case 4107:
                id=R.string.IDS_PLEASE_ENSURE_THAT_THE_PHONE_YOU;
                break;
            case 4277:
                id=R.string.IDS_ERROR_UNSUPPORTED_REGION;
                break;
            case 4299:
                id=R.string.IDS_ERROR_EXPIRED_SUBSCRIPTION;
                break;
            default:
                id=R.string.IDS_ERROR_SERVER_COMMUNICATION;
                break;
        }
        return id;
    }

    /**
     * Has only a default branch, so every code from 8000 to 8999 maps to the server communication
     * message.
     */
    private static int getUnknownErrorMessage(int errorCode) {
        int id=0;
        switch(errorCode) {
            default:
                id=R.string.IDS_ERROR_SERVER_COMMUNICATION;
        }
        return id;
    }

    /**
     * Covers both the 5000s and the 6000s. The listed codes map to the HTTP error message, 6001
     * and 6002 map to the server communication message, and any other code, for example 5200 or
     * 6500, maps to the connection-not-available message.
     */
    private static int getHttpErrorMessage(int errorCode) {
        int id=0;
        switch(errorCode) {
            case 5403:
            case 5404:
            case 5405:
            case 5406:
            case 5418:
            case 5500:
            case 5501:
            case 5502:
            case 5503:
            case 5504:
            case 5505:
                id=R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST_HTTP_ERROR;
                break;
            case 6001:
            case 6002:
                id=R.string.IDS_ERROR_SERVER_COMMUNICATION;
                break;
            default:
                id=R.string.IDS_CONNECTION_NOT_AVAILABLE_PLEASE;
                break;
        }
        return id;
    }

    /**
     * Any code below 1000 that is not listed here, including 0 and negative values, maps to the
     * sending-request message.
     */
    private static int getLocationErrorMessage(int errorCode) {
        int id=0;
        switch(errorCode) {
            case 4:
                id=R.string.IDS_ERROR_NO_RESULTS;
                break;
            case 6:
                id=R.string.IDS_ERROR_PERMISSION_SETTINGS;
                break;
            case 15:
            case 26:
                id=R.string.IDS_FINDING_YOUR_LOCATION_FOR_BEST;
                break;
            case 22:
                id=R.string.IDS_ERROR_PRIVACY_SETTING;
                break;
            case 23:
                id=R.string.IDS_CORRUPT_DATA_DETECTED_INVALID;
                break;
            case 27:
                id=R.string.IDS_COULD_NOT_PROCESS_YOUR_GPS;
                break;
            case 28:
                id=R.string.IDS_ERROR_NAV_VOICE_CALL;
                break;
            case 29:
                id=R.string.IDS_ERROR_WEAK_SIGNAL;
                break;
            default:
                id=R.string.IDS_ERROR_SENDING_REQUEST;
                break;
        }
        return id;
    }

    /**
     * Many GPS codes share the finding-location message. Codes from 1000 to 1999 that are not
     * listed, such as 1000 itself or 1020, fall back to the GPS processing message.
     */
    private static int getGpsErrorMessage(int errorCode) {
        int id=0;
        switch(errorCode) {
            case 1001:
            case 1003:
            case 1004:
            case 1006:
            case 1007:
            case 1008:
            case 1009:
            case 1010:
            case 1014:
            case 1015:
            case 1016:
            case 1019:
            case 1021:
            case 1027:
            case 1099:
                id=R.string.IDS_ERROR_FINDING_YOUR_LOCATION;
                break;
            case 1002:
                id=R.string.IDS_FINDING_YOUR_LOCATION_FOR_BEST;
                break;
            case 1005:
                id=R.string.IDS_ERROR_PRIVACY_SETTING;
                break;
            case 1011:
                id=R.string.IDS_ERROR_NAV_VOICE_CALL;
                break;
            case 1012:
            case 1023:
                id=R.string.IDS_ERROR_LOCATION_SETTING;
                break;
            case 1013:
            case 1022:
            case 1024:
            case 1026:
                id=R.string.IDS_ERROR_WEAK_SIGNAL;
                break;
            case 1017:
                id=R.string.IDS_ERROR_RECHARGE_BATTERY;
                break;
            case 1018:
                id=R.string.IDS_ERROR_RESET_BATTERY;
                break;
            case 1025:
                id=R.string.IDS_ERROR_MDN_INACTIVE;
                break;
            case 1030:
                id=R.string.IDS_ERROR_AIRPLANE_MODE;
                break;
            default:
                id=R.string.IDS_COULD_NOT_PROCESS_YOUR_GPS;
                break;
        }
        return id;
    }

    /**
     * 2000 itself is a listed code here. Codes such as 2007 or 2008 fall through to the request
     * processing message.
     */
    private static int getDataErrorMessage(int errorCode) {
        int id=0;
        switch(errorCode) {
            case 2000:
            case 2001:
            case 2002:
            case 2003:
            case 2004:
                id=R.string.IDS_ERROR_SERVER_COMMUNICATION;
                break;
            case 2005:
            case 2006:
                id=R.string.IDS_ERROR_SENDING_REQUEST;
                break;
            case 2009:
                id=R.string.IDS_NO_DATA_AVIALABLE_FOR_REQUESTED;
                break;

            default:
                id=R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST;

        }
        return id;
    }

    /**
     * Only 3002, 3003, 3004 and 3008 get messages about road proximity or the destination. The
     * rest of the 3000s show the server communication message.
     */
    private static int getRouteErrorMessage(int errorCode) {
        int id=0;
        switch(errorCode) {
            case 3002:
                id=R.string.IDS_ERROR_DESTINATION_NOT_NEAR_A_ROAD;
                break;
            case 3003:
            case 3008:
                id=R.string.IDS_ERROR_START_NOT_NEAR_A_ROAD;
                break;
            case 3004:
                id=R.string.IDS_ERROR_INVALID_DESTINATION;
                break;
            default:
                id=R.string.IDS_ERROR_SERVER_COMMUNICATION;
                break;
        }
        return id;
    }

    /**
     * Within 7000 to 7999, codes 7002, 7003 and 7004 have their own messages, and every other code
     * maps to IDS_ERROR_CONNECTING_TO_FACEBOOK.
     */
    private static int getFacebookErrorMessage(int errorCode) {
        int id=0;
        switch(errorCode) {
            case 7002:
                id=R.string.IDS_ERROR_INVALID_ACTIVATION_CODE;
                break;
            case 7003:
                id=R.string.IDS_ERROR_SERVER_COMMUNICATION;
                break;
            case 7004:
                id=R.string.IDS_ACCESS_TOKEN_IS_NOT_VALID;
                break;
            default:
                id=R.string.IDS_ERROR_CONNECTING_TO_FACEBOOK;
                break;
        }
        return id;
    }
}
