/*
 * View contract the retry presenter uses to attach itself and start the countdown.
 */
package com.evridor.navigation.widget.view.navretry;

import com.evridor.navigation.widget.view.Widget;

interface NavRetryView extends Widget {

    void setNavRetryPresenter(NavRetryPresenter navRetryPresenter);

    void showCountdownRetry();

}
