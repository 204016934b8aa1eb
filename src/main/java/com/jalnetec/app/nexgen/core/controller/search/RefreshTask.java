/*
 * Refreshes the controller's results view when run.
 */
package com.jalnetec.app.nexgen.core.controller.search;

class RefreshTask implements Runnable {
    final SearchControllerImpl owner;

    RefreshTask(SearchControllerImpl search) {
        owner = search;
    }

    @Override
    public void run() {
        owner.resultsView.refresh();
    }
}
