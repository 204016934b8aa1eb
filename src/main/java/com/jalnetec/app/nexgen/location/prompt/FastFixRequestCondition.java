package com.jalnetec.app.nexgen.location.prompt;

/**
 * The precondition implementation to check Fast fix task execution.
 */
class FastFixRequestCondition implements TaskCondition {
	@Override
	public boolean isMet() {
		// Always met, though execute does not consult it.
		return true;
	}
}
