package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.core.config.SettingsHolder;

/**
 * The precondition implementation to check debug server task execution.
 */
class DebugServerCondition implements TaskCondition {
	@Override
	public boolean isMet() {
		// Met only when SettingsHolder reports debug mode. Offline is checked separately in
		// execute.
		return SettingsHolder.isDebug();
	}
}
