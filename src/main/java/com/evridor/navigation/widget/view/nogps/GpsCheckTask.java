/*
 * Polling check, posted on the presenter's handler, that shows the no-GPS banner once no type-1
 * location has arrived for at least 25 seconds while tracking is on.
 */
package com.evridor.navigation.widget.view.nogps;

class GpsCheckTask implements Runnable {
    final NoGpsPresenter presenter;

    GpsCheckTask(NoGpsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {


        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - presenter.lastPositionTime >= NoGpsPresenter.NO_GPS_TIMEOUT &&
            presenter.getNavuiContext().isInTracking()) {
            presenter.isShowing = true;
            presenter.view.show();
        } else {
            // Otherwise re-check in one second; once the banner is shown this task stops reposting
            // itself.
            presenter.mHandler.postDelayed(this, 1000);
        }
    }
}
