/*
 * View side of Presenter2: it is handed its presenter and can show or hide content.
 */
package com.jalnetec.app.nexgen.core.presenter;

public abstract interface View2 {
    public abstract void setPresenter(Presenter2 presenter);

    public abstract void showContent();

    public abstract void hideContent();
}
