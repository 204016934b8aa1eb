/*
 * Stand-in for the mobile analytics SDK's session calls. Analytics is not rebuilt here: it keeps
 * the context, the user id and the lifecycle count, and a flush empties the local queue.
 */
package com.adobe.mobile;

import android.content.Context;

public final class am {

    static Context context;
    static boolean debugLogging;
    static String userIdentifier;
    static int lifecycleCount;

    private am() {
    }

    public static void a(Context appContext) {
        context = appContext;
    }

    public static void a(boolean debug) {
        debugLogging = debug;
    }

    public static void a(String userId) {
        userIdentifier = userId;
    }

    /** collects lifecycle data */
    public static void f() {
        lifecycleCount++;
    }

    /** flushes the offline queue */
    public static void g() {
        c.e();
    }
}
