/*
 * Runnable that DialogPresenter posts to its main-looper handler. It builds an
 * EnvironmentSettingsDialog on the presenter's static activity, hooks a dismiss listener and shows
 * it.
 */
package com.jalnetec.app.nexgen.dialogs;

import com.jalnetec.app.nexgen.debug.EnvironmentSettingsDialog;

class EnvironmentSettingsTask implements Runnable {
    final DialogPresenter outer;

    EnvironmentSettingsTask(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void run() {
        EnvironmentSettingsDialog ed = new EnvironmentSettingsDialog(DialogPresenter.activity);
        ed.setOnDismissListener(new EnvironmentDismissListener(this));
        ed.show();
    }
}
