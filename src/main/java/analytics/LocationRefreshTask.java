/*
 * Refresh-timer task: once getRetryCount() milliseconds have passed since the owner's fixTime, it
 * pokes a positioner whose status is 2, then reschedules itself under the same class-level lock as
 * LocationFixTask.
 */
package analytics;

import java.util.TimerTask;

class LocationRefreshTask extends TimerTask {
	final TimedLocationRequest owner;

	LocationRefreshTask(final TimedLocationRequest owner) {
		super();
		this.owner = owner;
	}

	public void run() {
		synchronized(TimedLocationRequest.class) {
			owner.cancelRefreshTimer();
			if(System.currentTimeMillis()-owner.fixTime>=owner.getRetryCount()) {
				NavigationState3 navState = owner.getPositioner();
				if(navState!=null) {
					if(navState.getStatus()==2) {
						navState.isReady();
					}
				}
			}
			owner.scheduleRefresh();
		}
	}
}
