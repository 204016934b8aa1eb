/*
 * Holds a formatted distance in two parts: text.first for the number and text.second for the
 * space-prefixed unit.
 */
package com.jalnetec.app.nexgen.devtools;

public class DistanceResult {
    public TextPair text;
    
    public DistanceResult() {
        text = new TextPair();
    }
}
