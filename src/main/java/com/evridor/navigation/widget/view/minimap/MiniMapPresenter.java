/*
 * Base presenter for mini-map widgets: activation shows the attached widget, deactivation hides
 * it, and a tap sends TAP_MINIMAP with no payload.
 */
package com.evridor.navigation.widget.view.minimap;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.view.Widget;

public abstract class MiniMapPresenter extends PresenterBase {

    /**
     * Set by setWidget; it must be set before activation or deactivation, since both dereference
     * it.
     */
    private Widget view;

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        view.show();
    }

    @Override
    protected void onDeactivate() {
        view.hide();
    }

    public void handleTap() {
        sendEvent(EventID.TAP_MINIMAP, null);
    }

    @Override
    public void setWidget(Widget widget) {
        view = widget;
    }

}
