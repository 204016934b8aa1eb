package com.evridor.notification.ui.model;

import android.content.Context;
import android.net.Uri;

/**
 * Where NotificationContentProvider serves the place message table: the authority is the app's
 * package name + ".notification", as the manifest declares it.
 */
public class DBContract {
    private static final String AUTHORITY_SUFFIX = ".notification";
    private static final String TABLE = "PlaceMsg";

    private DBContract() {
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + AUTHORITY_SUFFIX;
    }

    /**
     * @return content://authority/PlaceMsg
     */
    public static Uri getContentURI(Context context) {
        return Uri.parse("content://" + getAuthority(context) + "/" + TABLE);
    }
}
