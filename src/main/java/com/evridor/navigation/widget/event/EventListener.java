package com.evridor.navigation.widget.event;

import com.evridor.navigation.widget.presenters.PresenterEvent;

/**
 * Receives the events that presenters and widgets send (see PresenterBase.sendEvent).
 */
public interface EventListener {
    void notifyEvent(PresenterEvent event);
}
