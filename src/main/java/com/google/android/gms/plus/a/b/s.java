/*
 * Declares eight accessors: five boolean, two String and one int.
 */
package com.google.android.gms.plus.a.b;

public interface s extends com.google.android.gms.common.a.c {

  boolean f();

  boolean i();

  String j();

  boolean k();

  int m();

  boolean n();

  String o();

  boolean p();
}
