/*
 * Indexed view over a data holder whose a(position) returns an a, with b(position) delegating to
 * it.
 */
package com.google.android.gms.plus.a.b;

import com.google.android.gms.internal.eu;
import com.google.android.gms.internal.ku;
import com.google.android.gms.internal.ld;

public final class u extends com.google.android.gms.common.a.a {
  private final ld b;

  public u(com.google.android.gms.internal.l dataHolder) {
    super(dataHolder);
    // Unless c() is non-null with a true IsSafeParcelable flag, field b stays null and each lookup
    // builds a new ku.
    if (dataHolder.c() == null || !dataHolder.c().getBoolean("com.google.android.gms.plus.IsSafeParcelable", false)) {
      this.b = null;
    } else {
      this.b = new ld(dataHolder, eu.b);
    }
  }

  public a a(int position) {
    return this.b != null ? (a) this.b.a(position) : new ku(this.a, position);
  }

  @Override
  public Object b(int position) {
    return a(position);
  }
}
