/*
 * Declares seven String, ten boolean and one int accessors; each String getter is followed by a
 * boolean one.
 */
package com.google.android.gms.plus.a.b;

public interface o extends com.google.android.gms.common.a.c {

  String f();

  boolean i();

  String j();

  boolean k();

  String l();

  boolean m();

  String n();

  boolean o();

  String p();

  boolean q();

  boolean r();

  boolean s();

  String t();

  boolean u();

  String v();

  boolean w();

  int x();

  boolean y();
}
