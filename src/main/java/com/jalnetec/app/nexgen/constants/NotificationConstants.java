package com.jalnetec.app.nexgen.constants;

public class NotificationConstants {

    /**
     * Milliseconds, so 3000 is three seconds.
     */
    public static final int START_DELAY_MS = 3000;

    /**
     * Key marking that the app was started from a notification.
     */
    public static final String START_FROM_NOTIFICATION = "start_app_from_notification";

}
