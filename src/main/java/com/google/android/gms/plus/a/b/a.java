/*
 * Declares a read-only accessor interface extending com.google.android.gms.common.a.c. Its getters
 * return boolean, int, String, List or sibling interfaces such as b, d and k. Instances of it are
 * what u.a(position) returns.
 */
package com.google.android.gms.plus.a.b;

import java.util.List;

public interface a extends com.google.android.gms.common.a.c {

  boolean A();

  List B();

  boolean D();

  int E();

  boolean F();

  String G();

  boolean H();

  k I();

  boolean K();

  boolean L();

  boolean M();

  String N();

  boolean O();

  l P();

  boolean R();

  String S();

  boolean T();

  int U();

  boolean V();

  List W();

  boolean Y();

  List Z();

  boolean ab();

  int ac();

  boolean ad();

  int ae();

  boolean af();

  String ag();

  boolean ah();

  String ai();

  boolean aj();

  List ak();

  boolean am();

  boolean an();

  boolean ao();

  boolean f();

  boolean i();

  String j();

  boolean k();

  b l();

  boolean n();

  String o();

  boolean p();

  String q();

  boolean r();

  int s();

  boolean t();

  d u();

  boolean w();

  String x();

  boolean y();

  String z();
}
