/*
 * Backing store and host that SettingsImpl delegates to: typed reads with defaults and writes by
 * key, posting tasks, refreshing settings, autodim, and showing the route screen in a given mode.
 */
package com.jalnetec.app.nexgen.settings.impl;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.core.nav.RouteMode;

public interface SettingsStore {

    /**
     * SettingsImpl passes a RefreshRunnable here after a unit change; when it runs is up to the
     * implementation.
     */
    public abstract void post(Runnable r);

    public abstract void refreshSettings();

    public abstract void setAutodim(boolean b);

    public abstract void showRouteMode(RouteMode mode, Card source, Card dest);

    public abstract boolean hasSetting(String key);

    public abstract int getInt(String key, int def);

    public abstract boolean getBoolean(String key, boolean def);

    public abstract String getString(String key, String def);

    public abstract void setInt(String key, int value);

    public abstract void setBoolean(String key, boolean value);

    public abstract void setString(String key, String value);

}
