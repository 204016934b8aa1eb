/*
 * Declares two int and two boolean accessors, with the same signatures as interface b.
 */
package com.google.android.gms.plus.a.b;

public interface e extends com.google.android.gms.common.a.c {

  int f();

  boolean i();

  int j();

  boolean k();
}
