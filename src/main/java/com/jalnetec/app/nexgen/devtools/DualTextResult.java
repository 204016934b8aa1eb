/*
 * Holds two TextPair values, both created empty by the constructor so their fields can be set at
 * once.
 */
package com.jalnetec.app.nexgen.devtools;

public class DualTextResult {
    public TextPair primary;
    public TextPair secondary;

    public DualTextResult() {
        primary = new TextPair();
        secondary = new TextPair();
    }
}
