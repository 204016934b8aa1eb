package com.app.resources;

/**
 * This class provides all string permission config
 */
public final class PermissionConfig {

    /**
     * A permission name string rather than a resource id; it is compared as exact text.
     */
    public static final String gcmPermission = "com.vznavigator.SCHI545.permission.C2D_MESSAGE";

}
