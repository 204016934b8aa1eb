/*
 * Holds a single int identifier constant named main; nothing else.
 */
package com.jalnetec.app.resources;

public final class Id {
    public static final int main = 2131689472;
}
