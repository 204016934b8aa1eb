/*
 * Makes the main view visible when run, but only if the controller's trafficPending flag is still
 * set at that moment.
 */
package com.jalnetec.app.nexgen.core.controller.search;

class DeferredSearchRunnable implements Runnable {
    final SearchControllerImpl controller;

    DeferredSearchRunnable(SearchControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.trafficPending) {
            controller.mainView.setVisible(true);
        }
    }
}
