/*
 * Holds one int identifier named ic_launcher, with no other members.
 */
package com.jalnetec.app.resources;

public final class Drawable {
    public static final int ic_launcher = 2130837783;
}
