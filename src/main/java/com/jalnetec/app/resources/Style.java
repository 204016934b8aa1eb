/*
 * Holds two int identifier constants named AppBaseTheme and AppTheme.
 */
package com.jalnetec.app.resources;

public final class Style {
    public static final int AppBaseTheme = 2131296256;
    public static final int AppTheme = 2131296257;
}
