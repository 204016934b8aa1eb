package com.jalnetec.app.nexgen.location.prompt;

/**
 * The precondition implementation to check upgrade task execution.
 */
class UpgradeTaskCondition implements TaskCondition {
	/**
	 * Always met, so the upgrade check starts on every execute.
	 */
	@Override
	public boolean isMet() {
		return true;
	}
}
