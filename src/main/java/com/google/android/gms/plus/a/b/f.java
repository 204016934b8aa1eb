/*
 * Declares six accessors: two returning int, one String and three boolean.
 */
package com.google.android.gms.plus.a.b;

public interface f extends com.google.android.gms.common.a.c {

  int f();

  boolean i();

  String j();

  boolean k();

  int l();

  boolean m();
}
