package com.jalnetec.app.nexgen.about;

import com.jalnetec.app.nexgen.eula.EulaListener;

/**
 * Runs when the EULA fragment's view is destroyed. It re-enables rendering on the registered About
 * activity and passes in its current orientation, so the layout is rebuilt only if the orientation
 * changed while the EULA was shown.
 */
class EulaAcceptedHandler implements EulaListener {

    final AboutManager manager;

    EulaAcceptedHandler(AboutManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAccepted() {
        AboutManager.activity.setShouldRender(true);
        AboutManager.activity.onOrientationChanged(AboutManager.activity
                .getResources().getConfiguration().orientation);
    }
}
