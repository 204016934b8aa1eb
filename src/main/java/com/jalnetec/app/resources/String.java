/*
 * Holds three int identifier constants; in this package, String means this class.
 */
package com.jalnetec.app.resources;

public final class String {
    public static final int action_settings = 2131230919;
    public static final int app_name = 2131230720;
    public static final int hello_world = 2131230920;
}
