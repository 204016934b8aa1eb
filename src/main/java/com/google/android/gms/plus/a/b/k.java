/*
 * Declares one String accessor, f, and one boolean accessor, i.
 */
package com.google.android.gms.plus.a.b;

public interface k extends com.google.android.gms.common.a.c {

  String f();

  boolean i();
}
