/*
 * Gives presenters a guarded lifecycle and an event broadcast. activate and deactivate run their
 * hook only on a real state change, so repeated calls are ignored. sendEvent delivers to
 * registered listeners only while active and drops events otherwise. notifyEvent and setWidget do
 * nothing unless overridden.
 */
package com.evridor.navigation.widget.presenters;

import com.evridor.navigation.widget.event.EventListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.view.Widget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PresenterBase implements Presenter {

    private final List eventListeners = new ArrayList();
    protected boolean isActived = false;
    public NavuiContext navuiContext;

    @Override
    public void activate(final NavuiContext navuiContext) {
        if (!isActived) {
            // Set before onActivate, so events sent from within that hook are delivered.
            isActived = true;
            this.navuiContext = navuiContext;

            onActivate(navuiContext);
        }
    }

    @Override
    public void deactivate() {
        if (isActived) {
            // Cleared before onDeactivate, so events sent from within that hook are dropped;
            // navuiContext keeps its last value.
            isActived = false;

            onDeactivate();
        }
    }

    public NavuiContext getNavuiContext() {
        return navuiContext;
    }

    public boolean isActived() {
        return isActived;
    }

    /**
     * Default behavior: do nothing
     * 
     */
    public void notifyEvent(final PresenterEvent event) {

    }

    protected abstract void onActivate(NavuiContext navuiContext);

    protected abstract void onDeactivate();

    @Override
    public void registerEventListener(final EventListener listener) {
        // Duplicates are kept, so a listener added twice is notified twice; unregister removes one
        // occurrence.
        eventListeners.add(listener);
    }

    public void sendEvent(final EventID eventID, final Object... data) {
        if (isActived) {
            // The walk is over a copy: a listener told of the trip's end unregisters itself.
            Iterator itr = new ArrayList(eventListeners).iterator();
            // Each listener gets its own PresenterEvent, and all of them share the same data
            // array.
            while (itr.hasNext()) {
                ((EventListener) itr.next()).notifyEvent(new PresenterEvent(eventID, this, data));
            }
        }
    }

    public void setWidget(final Widget widget) {

    }

    @Override
    public void unregisterEventListener(final EventListener listener) {
        eventListeners.remove(listener);
    }
}
