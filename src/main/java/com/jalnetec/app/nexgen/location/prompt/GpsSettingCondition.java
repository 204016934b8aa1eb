package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.core.config.SettingsHolder;

/**
 * The precondition implementation to check GPS setting task execution.
 */
class GpsSettingCondition implements TaskCondition {
	@Override
	public boolean isMet() {
		// Met only when SettingsHolder reports muted. Otherwise execute completes at once.
		return SettingsHolder.isMuted();
	}
}
