/*
 * Timer task that re-submits a fixed key collection to the decorator's self handler when the timer
 * fires.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.TimerTask;

class DelayedNotifyTask extends TimerTask {

	/** Synthetic field to outer instance */
	final MapTileHandlerDecorator owner;

	final TileKeyCollection request;

	DelayedNotifyTask(final MapTileHandlerDecorator decorator, final TileKeyCollection keys) {
		owner = decorator;
		request = keys;
	}

	@Override
	public void run() {
		try {
			// When self is null the run does nothing; an NBException from query is only printed.
			if (owner.self != null) {
				owner.self.query(request);
			}
		} catch (NBException e) {
			e.printStackTrace();
		}
	}
}
