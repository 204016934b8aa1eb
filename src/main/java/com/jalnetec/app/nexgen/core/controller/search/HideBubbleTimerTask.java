/*
 * Timer callback run on the Timer's own thread once the delay scheduled by the bubble hide task
 * runs out. It deselects the selected pin of whichever bubble is current in the controller at that
 * moment.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.map3d.model.Pin;
import com.jalnetec.app.nexgen.core.util.AppLog;

import java.util.TimerTask;

class HideBubbleTimerTask extends TimerTask {
    final BubbleHideTask owner;

    HideBubbleTimerTask(BubbleHideTask bubbleHideTask) {
        owner = bubbleHideTask;
    }

    @Override
    public void run() {
        Pin pin = owner.owner.currentBubbleView.getSelectedPin();
        if (pin != null) {
            AppLog.warn(SearchControllerImpl.TAG, "[showBubble]over 3 secs,hide local info bubble");
            pin.setSelected(false);
        }
    }
}
