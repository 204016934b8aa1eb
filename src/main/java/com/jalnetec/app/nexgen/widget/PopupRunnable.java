package com.jalnetec.app.nexgen.widget;

/**
 * Posted to show a popup later; the controller is read when it runs, not when it is created.
 */
class PopupRunnable implements Runnable {
    final PopupView popupView;

    PopupRunnable(PopupView popupView) {
        this.popupView = popupView;
    }

    @Override
    public void run() {
        // popupView.controller must be non-null by the time this runs.
        this.popupView.controller.show();
    }
}
