/*
 * Declares a dialog surface that takes a title, a message and positive and negative buttons, each
 * button paired with a DialogCallback.
 */
package com.jalnetec.app.nexgen.cards;

public interface AlertDialogView {
    void show();

    void dismiss();

    void setMessage(String message);

    void setNegativeButton(String text, DialogCallback dialogCallbackIn);

    void setPositiveButton(String text, DialogCallback dialogCallbackIn);

    void setTitle(String title);
}
