/*
 * Timer task that deselects the controller's selected pin, if one exists and the controller
 * reports it is moving; otherwise it does nothing.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.map3d.model.Pin;
import com.jalnetec.app.nexgen.core.util.AppLog;

import java.util.TimerTask;

class PinHideTask extends TimerTask {

	final AvatarClickListener parent;

	PinHideTask(AvatarClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Pin pin = parent.controller.getSelectedPin();
		if (pin != null && parent.controller.isMoving()) {
			AppLog.warn(SearchControllerImpl.TAG, "[AvatarClickListener][onReverseGeocode]over 3 secs,hide local info bubble");
			pin.setSelected(false);
		}
	}
}
