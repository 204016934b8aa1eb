/*
 * Holds two int identifiers named for horizontal and vertical margins.
 */
package com.jalnetec.app.resources;

public final class Dimen {
    public static final int activity_horizontal_margin = 2131492875;
    public static final int activity_vertical_margin = 2131493071;
}
