/*
 * Mutable pair of strings; the no-argument constructor leaves both null until they are assigned.
 */
package com.jalnetec.app.nexgen.devtools;

public class TextPair {
    public String first;
    public String second;

    public TextPair() {
    }

    public TextPair(String f, String s) {
        this.first = f;
        this.second = s;
    }
}
