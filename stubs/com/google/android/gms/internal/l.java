/* Stand-in for Google Play services (not rebuilt here): a data holder, rows of values plus metadata. */
package com.google.android.gms.internal;

import android.os.Bundle;

import java.util.List;

public class l {
    private final Bundle metadata;
    private final List<Bundle> rows;

    public l(Bundle metadata, List<Bundle> rows) {
        this.metadata = metadata;
        this.rows = rows;
    }

    public Bundle c() {
        return metadata;
    }

    Bundle row(int position) {
        return rows.get(position);
    }
}
