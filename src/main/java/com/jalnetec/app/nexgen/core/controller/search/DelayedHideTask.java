/*
 * Timer task that collapses the controller's main view when it fires; it runs on the Timer's
 * background thread.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import java.util.TimerTask;

class DelayedHideTask extends TimerTask {
    final SearchControllerImpl controller;

    DelayedHideTask(SearchControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.mainView.setExpanded(false);
    }
}
