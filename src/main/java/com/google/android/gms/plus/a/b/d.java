/*
 * Declares accessors returning the sibling interfaces e and f, one int and three booleans.
 */
package com.google.android.gms.plus.a.b;

public interface d extends com.google.android.gms.common.a.c {

  e f();

  boolean j();

  f k();

  boolean m();

  int n();

  boolean o();
}
