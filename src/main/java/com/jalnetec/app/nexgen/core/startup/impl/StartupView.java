/*
 * Declares what the startup controller needs from its hosting screen: progress, messages, the
 * splash screen, first-boot flags, location, saved state and settings. The post, postDelayed and
 * submit calls used by AppConfig and TaskHost come from the TaskExecutor supertype, not from this
 * interface.
 */
package com.jalnetec.app.nexgen.core.startup.impl;

import com.evridor.location.Location;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.jalnetec.app.nexgen.core.TaskExecutor;

public interface StartupView extends TaskExecutor {
    void hideSplash();
    void clearFirstBoot();
    void clearVersionFirstBoot();
    String getRegistrationId();
    byte[] getSavedState();
    long getStartTime();
    void setLocation(double d, double d2);
    void requestLocation(LocationListener locationListener, int i);
    void setActive(boolean z);
    void restoreState(byte[] responseData);
    void setProgress(int progress);
    Location getLocation();
    boolean isFttMode();
    boolean isVersionFirstBoot();
    void showMessage(String message);
    void storeSetting(String value);
    String getDeviceId();
    void setRefreshNeeded(boolean refreshNeeded);
}
