package com.evridor.navigation.widget.presenters;

import com.evridor.navigation.widget.event.EventListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.view.Widget;

/**
 * Drives one navigation widget: it is activated and deactivated by the navigation state machine,
 * receives the events of the other presenters and sends its own to its listeners.
 */
public interface Presenter {
    void activate(NavuiContext navuiContext);

    void deactivate();

    WidgetID getWidgetID();

    void notifyEvent(PresenterEvent event);

    void registerEventListener(EventListener listener);

    void unregisterEventListener(EventListener listener);

    void setWidget(Widget widget);
}
