/*
 * Single-method listener that DialogBuilder2.setOnShowListener accepts; it receives that builder.
 */
package com.jalnetec.app.nexgen.cards;

public interface DialogShowListener {
    void onShow(DialogBuilder2 dialogBuilder2In);
}
