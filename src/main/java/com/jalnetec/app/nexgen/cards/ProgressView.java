/*
 * Abstract progress view bound at construction to a ProgressPresenter, with show and hide, title
 * and message text, a progress value, a mode, and indeterminate and cancelable settings.
 */
package com.jalnetec.app.nexgen.cards;

abstract public class ProgressView {
    /**
     * Hidden is 0 and shown is 1; no method here takes or returns these, and setMode takes its own
     * int.
     */
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_SHOWN = 1;
    /**
     * Package-private final reference, fixed for the view's lifetime, so classes in this package
     * can ask it for message text via getMessage.
     */
    final ProgressPresenter presenter;

    public ProgressView(ProgressPresenter ProgressPresenterIn) {
        presenter = ProgressPresenterIn;
    }

    public abstract void show();

    public abstract void setProgress(int progress);

    public abstract void setListener(ProgressListener progressListenerIn);

    public abstract void setMessageText(CharSequence charSequenceIn);

    public abstract void setCancelable(boolean cancelable);

    public abstract void setMode(int mode);

    public abstract void setTitleText(CharSequence charSequenceIn);

    public abstract void setIndeterminate(boolean indeterminate);

    public abstract boolean isShowing();

    public abstract void hide();
}
