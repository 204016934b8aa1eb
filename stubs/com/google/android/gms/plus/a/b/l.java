/* Stand-in for Google Play services (not rebuilt here): a read-only entity view with no fields read here. */
package com.google.android.gms.plus.a.b;

public interface l extends com.google.android.gms.common.a.c {
}
