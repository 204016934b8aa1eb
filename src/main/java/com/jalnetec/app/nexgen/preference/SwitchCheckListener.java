/*
 * Links the switch in AppSwitchPreference's row to the preference. The change listeners may veto
 * the new state; if none does, the state is stored.
 */
package com.jalnetec.app.nexgen.preference;

import android.widget.CompoundButton;

class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
	final AppSwitchPreference preference;

	SwitchCheckListener(AppSwitchPreference preference) {
		this.preference = preference;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (preference.callChangeListener(isChecked) == false) {
			// A veto flips the switch back, which runs this method again with the old state.
			buttonView.setChecked(!isChecked);
		}
		else {
			preference.persistBoolean(isChecked);
			// If setChecked persists again, persistBoolean finds the value already stored and
			// returns without a second notification.
			preference.setChecked(isChecked);
		}

	}
}
