/*
 * Holds a single int identifier constant named action_settings, nothing more.
 */
package com.jalnetec.app.resources;

public final class Menu2 {
    public static final int action_settings = 2131559110;
}
