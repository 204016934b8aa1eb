/*
 * Presenter lifecycle: bind to a PresenterTag and a View2, then onStart and onStop;
 * DefaultPresenter needs bind first.
 */
package com.jalnetec.app.nexgen.core.presenter;

import com.jalnetec.app.nexgen.core.presenter.impl.PresenterTag;

public abstract interface Presenter2 {
    public abstract void onStart();

    public abstract void bind(PresenterTag presenter, View2 v);

    public abstract void onStop();
}
