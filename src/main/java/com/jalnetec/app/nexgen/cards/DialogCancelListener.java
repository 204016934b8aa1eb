/*
 * Single-method listener that DialogBuilder2.setOnCancelListener accepts; it receives that
 * builder.
 */
package com.jalnetec.app.nexgen.cards;

public interface DialogCancelListener {
    void onCancel(DialogBuilder2 dialogBuilder2In);
}
