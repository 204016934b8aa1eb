/*
 * Supplies the ProgressView and turns ProgressMessage keys into display text.
 */
package com.jalnetec.app.nexgen.cards;

abstract public class ProgressPresenter {
    public abstract ProgressView getProgressView();

    public abstract CharSequence getMessage(ProgressMessage progressMessageIn);
}
