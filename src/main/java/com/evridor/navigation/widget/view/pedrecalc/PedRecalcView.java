/*
 * View contract adding the back-link that the prompt's touch handler uses.
 */
package com.evridor.navigation.widget.view.pedrecalc;

import com.evridor.navigation.widget.view.Widget;

interface PedRecalcView extends Widget {
    void setNavRetryPresenter(PedRecalcPresenter presenter);
}
