/*
 * Abstract task base that hands its condition and host to BaseStartupTask and gives onStop an
 * empty body.
 */
package com.jalnetec.app.nexgen.location.prompt;

/**
 * Base class for the tasks.
 * 
 */
public abstract class BaseTask extends BaseStartupTask {
	
	BaseTask(TaskCondition condition, TaskHost controller) {
		super(condition, controller);
	}

	@Override
	public void onStop() {
	}	

}
