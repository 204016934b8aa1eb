/*
 * Wraps a DialogBuilder so callers can set up and show a dialog through the DialogBuilder2 calls.
 * Title, message, buttons, cancelable and the cancel listener go to the builder at once. Each
 * button and cancel listener is wrapped so the caller's listener gets this wrapper back. Show and
 * dismiss listeners are kept in fields instead. show() only posts a ShowDialogRunnable to the host
 * handler, which creates the dialog later; the dialog's show and dismiss callbacks set and clear
 * dialogHost and call the stored listeners.
 */
package com.jalnetec.app.nexgen.widget;

import com.jalnetec.app.nexgen.cards.DialogBuilder2;
import com.jalnetec.app.nexgen.cards.DialogButtonListener;
import com.jalnetec.app.nexgen.cards.DialogCancelListener;
import com.jalnetec.app.nexgen.cards.DialogDismissListener;
import com.jalnetec.app.nexgen.cards.DialogShowListener;
import com.jalnetec.app.nexgen.devtools.DialogBuilder;
import com.jalnetec.app.nexgen.devtools.DialogWrapper;

/**
 * Adapts DialogBuilder2 onto a DialogBuilder. Setters go to the builder, and the real dialog is built
 * only when the posted show task runs on the host handler.
 */
public class AlertDialogWrapper extends DialogBuilder2 {

    DialogBuilder dialogFactory;
    /**
     * Set by the package DialogShowListener when the dialog appears and set back to null by
     * DialogDismissListener, so it is non-null only between those two callbacks.
     */
    DialogWrapper dialogHost;
    final AppDialogFactory host;
    DialogDismissListener dismissListener;
    DialogShowListener showListener;

    public AlertDialogWrapper(AppDialogFactory host,
                              DialogBuilder dialogFactory) {
        super(host);
        this.host = host;
        this.dialogFactory = dialogFactory;
    }

    @Override
    public DialogBuilder2 setOnCancelListener(DialogCancelListener listener) {
        dialogFactory.setOnCancelListener(new CancelListener(this, listener));
        return this;
    }

    @Override
    public DialogBuilder2 setOnDismissListener(DialogDismissListener listener) {
        // Only stored: DialogDismissListener reads this field when the dismiss happens, so a
        // listener set after show() is still the one called.
        dismissListener = listener;
        return this;
    }

    @Override
    public DialogBuilder2 setOnShowListener(DialogShowListener listener) {
        showListener = listener;
        return this;
    }

    @Override
    public DialogBuilder2 setTitle(CharSequence title) {
        dialogFactory.setTitle(title);
        return this;
    }

    @Override
    public DialogBuilder2 setNeutralButton(CharSequence title, DialogButtonListener listener) {
        dialogFactory.setNeutralButton(title, new NeutralClickListener(this, listener));
        return this;
    }

    @Override
    public DialogBuilder2 setCancelable(boolean cancelable) {
        dialogFactory.setCancelable(cancelable);
        return this;
    }

    @Override
    public void show() {
        // Each call posts its own task, and each task calls create() on the same builder.
        host.handler.post(new ShowDialogRunnable(this));
    }

    @Override
    public DialogBuilder2 setMessage(CharSequence message) {
        dialogFactory.setMessage(message);
        return this;
    }

    @Override
    public DialogBuilder2 setPositiveButton(CharSequence title, DialogButtonListener listener) {
        dialogFactory.setPositiveButton(title, new PositiveClickListener(this, listener));
        return this;
    }

    @Override
    public DialogBuilder2 setNegativeButton(CharSequence title, DialogButtonListener listener) {
        dialogFactory.setNegativeButton(title, new NegativeClickListener(this, listener));
        return this;
    }

    @Override
    public void dismiss() {
        // Before the posted task has run and the dialog has shown, or after it was dismissed,
        // dialogHost is null and this does nothing.
        if (dialogHost != null && dialogHost.isShowing()) {
            dialogHost.dismissDialog();
        }
    }
}
