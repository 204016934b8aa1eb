/* Stand-in for Google Play services (not rebuilt here): the base of the read-only entity views. */
package com.google.android.gms.common.a;

public interface c {
}
