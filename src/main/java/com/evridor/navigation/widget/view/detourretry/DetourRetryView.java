/*
 * Popup contract for the detour presenter: two message modes plus a presenter back-reference.
 */
package com.evridor.navigation.widget.view.detourretry;

import com.evridor.navigation.widget.view.Widget;

interface DetourRetryView extends Widget {

    void setDetourRetryPresenter(DetourRetryPresenter detourRetryPresenter);

    void showNoDetour();

    void showRetry();
}
