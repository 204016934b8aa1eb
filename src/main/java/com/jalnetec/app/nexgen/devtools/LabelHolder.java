/*
 * Holds one TextPair label, created empty so callers can assign its strings straight away.
 */
package com.jalnetec.app.nexgen.devtools;

public class LabelHolder {
    public TextPair label;
    
    public LabelHolder() {
        label = new TextPair();
    }
}
