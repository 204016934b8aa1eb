package com.qualania.pdi.Omniture;

import android.content.Context;

/**
 * Holds the application context for the tracking code, which is initialized once from
 * Omniture.init.
 */
public class ContextHolder {

    private static final ContextHolder instance = new ContextHolder();

    private Context context;

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return instance;
    }

    /** Keeps the application context of the given context. */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public synchronized Context getContext() {
        return context;
    }
}
