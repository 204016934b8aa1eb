/*
 * Timer task that clears the controller's clickGuarded flag when it fires, on the Timer's own
 * background thread.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import java.util.TimerTask;

class ClickGuardResetTask extends TimerTask {
    final SearchControllerImpl controller;

    ClickGuardResetTask(SearchControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.clickGuarded = false;
    }
}
