/*
 * Passed to AlertDialogView button setters; onDialogReady receives an AlertDialogView.
 */
package com.jalnetec.app.nexgen.cards;

public interface DialogCallback {
    void onDialogReady(AlertDialogView alertDialogViewIn);
}
