/*
 * Holds a single int identifier constant named main; no methods.
 */
package com.jalnetec.app.resources;

public final class Layout {
    public static final int main = 2130903216;
}
