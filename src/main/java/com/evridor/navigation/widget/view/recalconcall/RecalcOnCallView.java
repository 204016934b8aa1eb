package com.evridor.navigation.widget.view.recalconcall;

import com.evridor.navigation.widget.view.Widget;

/**
 * Package-private contract between RecalcOnCallTextPresenter and its widget.
 */
interface RecalcOnCallView extends Widget {

    /**
     * Sets the presenter.
     *
     * @param presenter The RecalcOnCallTextPresenter
     */
    void setRecalcOnCallPresenter(RecalcOnCallTextPresenter presenter);
}
