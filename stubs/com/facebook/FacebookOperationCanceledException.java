/* Stand-in for the Facebook SDK (sign-in and sharing are not rebuilt here): a cancelled operation. */
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
    public FacebookOperationCanceledException(String message) {
        super(message);
    }
}
