/*
 * Scheduled task that, when run, hands its stored NBException to the manager's download listener
 * with a null request. It does nothing if no listener is set.
 */
package analytics;

import com.jalnetec.core.NBException;

class ErrorNotifyTask3 extends ScheduledTask {
	final EnhancedDataManager controller;
	final NBException error;

	ErrorNotifyTask3(EnhancedDataManager controller, NBException error) {
		super();
		this.controller = controller;
		this.error = error;
	}
	
	@Override
	public void execute() {
		if (controller.downloadListener != null) {
			controller.downloadListener.onRequestError(this.error, null);
		}
	}

}
