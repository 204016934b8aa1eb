package com.evridor.messagekit.upgrade;

/**
 * Told when the upgrade check is over: no upgrade, or the user declined or went to install it.
 */
public interface UpgradeListener {
    public void onUpgradeComplete();
}
