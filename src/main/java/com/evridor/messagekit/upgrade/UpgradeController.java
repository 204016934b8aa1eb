package com.evridor.messagekit.upgrade;

import android.content.Context;

import com.evridor.messagekit.upgrade.internal.UpgradeControllerImpl;

/**
 * Offers to install an upgrade package that the server message check has downloaded.
 */
public abstract class UpgradeController {

    /**
     * @return a new controller that reports to the given listener
     */
    public static UpgradeController getInstance(Context context, UpgradeListener listener) {
        return new UpgradeControllerImpl(context, listener);
    }

    /**
     * Asks the user to install a downloaded upgrade that is newer than the app, else tells the
     * listener at once.
     */
    public abstract void checkUpgrade();

    /**
     * Called when the activity resumes, e.g. back from the security settings.
     */
    public abstract void activityResume();
}
