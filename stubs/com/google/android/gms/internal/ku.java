/*
 * Stand-in for Google Play services (not rebuilt here): one row of a data holder seen as a person
 * entity. Each accessor reads the row value stored under its own name; nested entities are not held.
 */
package com.google.android.gms.internal;

import android.os.Bundle;

import java.util.List;

import com.google.android.gms.plus.a.b.a;

public class ku implements a {
    private final Bundle row;

    public ku(l dataHolder, int position) {
        row = dataHolder.row(position);
    }

    public boolean A() {
        return row.getBoolean("A");
    }

    public List B() {
        return (List) row.get("B");
    }

    public boolean D() {
        return row.getBoolean("D");
    }

    public int E() {
        return row.getInt("E");
    }

    public boolean F() {
        return row.getBoolean("F");
    }

    public String G() {
        return row.getString("G");
    }

    public boolean H() {
        return row.getBoolean("H");
    }

    public com.google.android.gms.plus.a.b.k I() {
        return null;
    }

    public boolean K() {
        return row.getBoolean("K");
    }

    public boolean L() {
        return row.getBoolean("L");
    }

    public boolean M() {
        return row.getBoolean("M");
    }

    public String N() {
        return row.getString("N");
    }

    public boolean O() {
        return row.getBoolean("O");
    }

    public com.google.android.gms.plus.a.b.l P() {
        return null;
    }

    public boolean R() {
        return row.getBoolean("R");
    }

    public String S() {
        return row.getString("S");
    }

    public boolean T() {
        return row.getBoolean("T");
    }

    public int U() {
        return row.getInt("U");
    }

    public boolean V() {
        return row.getBoolean("V");
    }

    public List W() {
        return (List) row.get("W");
    }

    public boolean Y() {
        return row.getBoolean("Y");
    }

    public List Z() {
        return (List) row.get("Z");
    }

    public boolean ab() {
        return row.getBoolean("ab");
    }

    public int ac() {
        return row.getInt("ac");
    }

    public boolean ad() {
        return row.getBoolean("ad");
    }

    public int ae() {
        return row.getInt("ae");
    }

    public boolean af() {
        return row.getBoolean("af");
    }

    public String ag() {
        return row.getString("ag");
    }

    public boolean ah() {
        return row.getBoolean("ah");
    }

    public String ai() {
        return row.getString("ai");
    }

    public boolean aj() {
        return row.getBoolean("aj");
    }

    public List ak() {
        return (List) row.get("ak");
    }

    public boolean am() {
        return row.getBoolean("am");
    }

    public boolean an() {
        return row.getBoolean("an");
    }

    public boolean ao() {
        return row.getBoolean("ao");
    }

    public boolean f() {
        return row.getBoolean("f");
    }

    public boolean i() {
        return row.getBoolean("i");
    }

    public String j() {
        return row.getString("j");
    }

    public boolean k() {
        return row.getBoolean("k");
    }

    public com.google.android.gms.plus.a.b.b l() {
        return null;
    }

    public boolean n() {
        return row.getBoolean("n");
    }

    public String o() {
        return row.getString("o");
    }

    public boolean p() {
        return row.getBoolean("p");
    }

    public String q() {
        return row.getString("q");
    }

    public boolean r() {
        return row.getBoolean("r");
    }

    public int s() {
        return row.getInt("s");
    }

    public boolean t() {
        return row.getBoolean("t");
    }

    public com.google.android.gms.plus.a.b.d u() {
        return null;
    }

    public boolean w() {
        return row.getBoolean("w");
    }

    public String x() {
        return row.getString("x");
    }

    public boolean y() {
        return row.getBoolean("y");
    }

    public String z() {
        return row.getString("z");
    }
}
