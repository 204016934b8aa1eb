/*
 * Single-method listener that DialogBuilder2.setOnDismissListener accepts; it receives that
 * builder.
 */
package com.jalnetec.app.nexgen.cards;

public interface DialogDismissListener {
    void onDismiss(DialogBuilder2 dialogBuilder2In);
}
