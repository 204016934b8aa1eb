/*
 * Two ids one apart: preference 2131099648, searchable 2131099649.
 */
package com.app.resources;

public final class Xml {
    public static final int preference = 2131099648;
    public static final int searchable = 2131099649;
}
