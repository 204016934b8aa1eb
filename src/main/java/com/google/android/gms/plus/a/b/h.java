/*
 * Declares six accessors: four boolean, one int and one String.
 */
package com.google.android.gms.plus.a.b;

public interface h extends com.google.android.gms.common.a.c {

  boolean f();

  boolean i();

  int j();

  boolean k();

  String l();

  boolean m();
}
