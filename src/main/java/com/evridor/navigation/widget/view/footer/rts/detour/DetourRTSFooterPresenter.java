/*
 * Presenter for the detour route-selection footer, which turns incoming presenter events into
 * calls on a view implementing DetourRTSFooterView and turns that view's actions into outgoing
 * events through sendEvent. setWidget has to be called before onActivate or notifyEvent, because
 * both use the view without a null check.
 */
package com.evridor.navigation.widget.view.footer.rts.detour;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class DetourRTSFooterPresenter extends PresenterBase {

    /** View. */
    private DetourRTSFooterView view;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.DETOUR_ROUTE_SELECT_FOOTER;
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        // The view gets the current route selection state before it is shown.
        view.onRouteSelected(navuiContext.isActiveRouteChosen());

        view.show();
    }

    @Override
    protected void onDeactivate() {

        view.hide();
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case BACK_PRESSED:
                // Back closes the list with animation, while a received detour closes it at once.
                view.onCloseList(true);
                break;
            case MENU_KEY_EVENT:
                view.handleMenuKey();
                break;
            case NEW_ROUTE_SELECTED:
                view.onRouteSelected(navuiContext.isActiveRouteChosen());
                break;
            case DETOUR_RECEIVED:
                view.onCloseList(false);
                break;
            case CONTENT_SCROLLED_TO_TOP:
                // The scroll flag travels as the first data element; missing or empty data is
                // ignored, and a non-Boolean first element throws ClassCastException.
                if (event.getData() != null && event.getData().length > 0) {
                    boolean isTop = (Boolean) event.getData()[0];
                    view.onContentScrolledToTop(isTop);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setWidget(Widget widget) {

        // Throws ClassCastException if the widget does not implement DetourRTSFooterView, and
        // registers this presenter back on the view.
        view = (DetourRTSFooterView) widget;
        view.setDetourRTSFooterPresenter(this);
    }

    void listOpened() {
        sendEvent(EventID.LIST_OPENED, null);
    }

    void listClosed() {
        sendEvent(EventID.LIST_CLOSED, null);
    }

    void menuPressed(Object button) {
        // The pressed button is sent as the single data element.
        sendEvent(EventID.MENU_PRESSED, new Object[]{button});
    }

    void startNavButtonPressed() {
        sendEvent(EventID.DETOUR_START_BUTTON_PRESSED, null);
    }

    void footerBarStyleChanged(boolean isFooterStyle) {
        // The style flag is the single data element, true for footer style and false for header
        // style.
        sendEvent(EventID.FOOTER_BAR_STYLE_CHANGED, new Object[]{isFooterStyle});
    }

    interface DetourRTSFooterView extends Widget {

        void onRouteSelected(boolean isActiveRouteExisted);

        void onCloseList(boolean animated);

        void onContentScrolledToTop(boolean isTop);

        void setDetourRTSFooterPresenter(DetourRTSFooterPresenter presenter);

        void handleMenuKey();
    }
}
