/*
 * Click callback given the builder it was registered on, plus an int which value.
 */
package com.jalnetec.app.nexgen.cards;

public interface DialogButtonListener {
    void onClick(DialogBuilder2 dialogBuilder2In, int which);
}
