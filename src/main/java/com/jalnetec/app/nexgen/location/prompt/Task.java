package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.startup.StartupEvent;

public interface Task {
	/**
	 * Most tasks check this first in execute and, when it is false, complete at once through the
	 * host.
	 */
	public boolean checkPrecondition();
	/**
	 * Handle the event to which the task is subscribed to.
	 *
	 * @param event
	 *            event for whom the task is executed.
	 * @return true if the event was handled by the implementation, false
	 *         otherwise.
	 */
	public boolean handleEvent(StartupEvent event);

	/**
	 * Defines the operation this task has to perform.
	 */
	public void execute();

	/**
	 *  Perform operation when activity is stopped
	 */	
	public void onStop();
	
    
	/**
	 *  Perform operation when activity is resumed
	 */	
	public void onResume();
}
