/*
 * Presenter that links itself to a view in bind, shows content on onStart and hides it on onStop.
 * bind must run first, since view starts null and either lifecycle call would otherwise throw
 * NullPointerException.
 */
package com.jalnetec.app.nexgen.core.presenter.impl;

import com.jalnetec.app.nexgen.core.presenter.Presenter2;
import com.jalnetec.app.nexgen.core.presenter.View2;

public class DefaultPresenter implements Presenter2 {
    private View2 view;
    private PresenterTag tag;

    @Override
    public void onStart() {
        view.showContent();
    }

    @Override
    public void bind(PresenterTag p, View2 v) {
        this.view = v;
        this.tag = p;
        this.view.setPresenter(this);
    }

    @Override
    public void onStop() {
        view.hideContent();
    }
}
