/* Stand-in for Google Play services (not rebuilt here): a buffer of entities over a data holder. */
package com.google.android.gms.common.a;

public abstract class a {
    protected final com.google.android.gms.internal.l a;

    protected a(com.google.android.gms.internal.l dataHolder) {
        this.a = dataHolder;
    }

    public abstract Object b(int position);
}
