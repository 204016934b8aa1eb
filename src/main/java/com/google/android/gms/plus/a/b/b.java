/*
 * Declares four accessors extending common.a.c, two returning int and two returning boolean.
 */
package com.google.android.gms.plus.a.b;

public interface b extends com.google.android.gms.common.a.c {

  int f();

  boolean i();

  int j();

  boolean k();
}
