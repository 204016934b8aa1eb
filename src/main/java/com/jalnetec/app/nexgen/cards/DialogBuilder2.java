/*
 * Abstract fluent dialog builder: each setter returns DialogBuilder2 so calls can be chained,
 * while show and dismiss return void and end a chain. Listeners are handed this builder, so a
 * callback can act on the dialog that fired it.
 */
package com.jalnetec.app.nexgen.cards;

abstract public class DialogBuilder2 {
    /**
     * Package-private and final, set once in the constructor and never replaced, so classes in
     * this package can reach the DialogBuilder passed in.
     */
    final DialogBuilder manager;

    public DialogBuilder2(DialogBuilder DialogBuilderIn) {
        manager = DialogBuilderIn;
    }

    public abstract DialogBuilder2 setOnShowListener(DialogShowListener dialogShowListenerIn);

    public abstract DialogBuilder2 setOnCancelListener(DialogCancelListener dialogCancelListenerIn);

    public abstract DialogBuilder2 setOnDismissListener(DialogDismissListener dialogDismissListenerIn);

    public abstract DialogBuilder2 setTitle(CharSequence charSequenceIn);

    public abstract DialogBuilder2 setPositiveButton(CharSequence charSequenceIn, DialogButtonListener dialogButtonListenerIn);

    public abstract DialogBuilder2 setCancelable(boolean cancelable);

    public abstract void show();

    public abstract DialogBuilder2 setMessage(CharSequence charSequenceIn);

    /**
     * Positive, negative and neutral buttons all take the same DialogButtonListener type, so one
     * listener can serve several buttons and branch on its which argument.
     */
    public abstract DialogBuilder2 setNegativeButton(CharSequence charSequenceIn, DialogButtonListener dialogButtonListenerIn);

    public abstract void dismiss();

    public abstract DialogBuilder2 setNeutralButton(CharSequence charSequenceIn, DialogButtonListener dialogButtonListenerIn);
}
