/*
 * Hides the controller's progress view when run.
 */
package com.jalnetec.app.nexgen.core.controller.search;

class DismissTask implements Runnable {
    final SearchControllerImpl owner;

    DismissTask(SearchControllerImpl search) {
        owner = search;
    }

    @Override
    public void run() {
        owner.progressView.setVisible(false);
    }
}
