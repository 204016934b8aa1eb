/*
 * Declares three boolean accessors and one String accessor, j.
 */
package com.google.android.gms.plus.a.b;

public interface q extends com.google.android.gms.common.a.c {

  boolean f();

  boolean i();

  String j();

  boolean k();
}
