/*
 * Makes a tap anywhere on the switch row flip the switch, so the change then goes through
 * SwitchCheckListener like a direct tap on the switch.
 */
package com.jalnetec.app.nexgen.preference;

import android.view.View;
import android.widget.Switch;

class SwitchRowClickListener implements View.OnClickListener {
	final AppSwitchPreference preference;
	final Switch switchView;

	SwitchRowClickListener(AppSwitchPreference preference, Switch switchView) {
		this.preference = preference;
		this.switchView = switchView;
	}

	@Override
	public void onClick(View v) {
		switchView.setChecked(!switchView.isChecked());
	}
}
