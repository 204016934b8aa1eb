/* Stand-in for Google Play services (not rebuilt here): makes the entity of one row. */
package com.google.android.gms.internal;

public final class eu {
    public static final eu b = new eu();

    Object a(l dataHolder, int position) {
        return new ku(dataHolder, position);
    }
}
