/*
 * Callback that a preference calls after it writes a changed value to the Settings2 store.
 */
package com.jalnetec.app.nexgen.preference;

public interface SettingsChangeListener {

	public void onSettingsChanged();
}
