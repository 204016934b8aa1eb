/*
 * Runnable that MainActions posts with a delay to close its shared volume dialog.
 */
package com.jalnetec.app.nexgen.actions;

class HideVolumeTask implements Runnable {
    final MainActions actions;

    HideVolumeTask(MainActions actions) {
        this.actions = actions;
    }

    @Override
    public void run() {
        actions.volumeDialog.dismissDialog();
    }
}
