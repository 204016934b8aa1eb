/* Stand-in for Google Play services (not rebuilt here): entities made once per row and kept. */
package com.google.android.gms.internal;

import android.util.SparseArray;

public final class ld {
    private final l dataHolder;
    private final eu creator;
    private final SparseArray<Object> made = new SparseArray<>();

    public ld(l dataHolder, eu creator) {
        this.dataHolder = dataHolder;
        this.creator = creator;
    }

    public synchronized Object a(int position) {
        Object entity = made.get(position);
        if (entity == null) {
            entity = creator.a(dataHolder, position);
            made.put(position, entity);
        }
        return entity;
    }
}
