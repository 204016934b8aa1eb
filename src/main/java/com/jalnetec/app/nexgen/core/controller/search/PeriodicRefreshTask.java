/*
 * Refreshes the controller's bubbles when shouldRefresh allows, then reposts itself 60000 ms (one
 * minute) later whatever the check returned, so it keeps running once posted.
 */
package com.jalnetec.app.nexgen.core.controller.search;

class PeriodicRefreshTask implements Runnable {
    final SearchControllerImpl controller;

    PeriodicRefreshTask(SearchControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.shouldRefresh()) {
            controller.refreshBubbles();
        }
        controller.postTaskDelayed(this, 60000L);
    }
}
