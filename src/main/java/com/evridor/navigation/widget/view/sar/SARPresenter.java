/*
 * Shows and hides a road-sign image widget in response to navigation road-sign callbacks, and
 * keeps the last sign so it can be redrawn when the visible UI range changes. Activation registers
 * this presenter as a road-sign listener, and deactivation removes it and hides the view. A tap
 * hides the sign and sets a flag, so the same sign is not shown again until a different one
 * arrives. Showing sends SAR_SHOW. Every hide reports a header height of zero, and hiding through
 * a tap or disableRoadSign also sends SAR_HIDE.
 */
package com.evridor.navigation.widget.view.sar;

import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.event.listeners.RoadSignListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class SARPresenter extends PresenterBase implements RoadSignListener {

    private SARView view;
    /**
     * Set when roadSign displays a sign and cleared by disableRoadSign and deactivation, but not
     * by a tap.
     */
    private boolean viewShow = false;
    /**
     * Set by a tap and cleared only by disableRoadSign; while it is set, roadSign skips a sign
     * whose information equals the last one.
     */
    private boolean tappedFlag = false;
    private RoadSignInformation lastReceivedRoadSign;

    @Override
    public void deactivate() {
        if (isActived) {
            onDeactivate();
            isActived = false;
        }
    }

    @Override
    public void disableRoadSign() {
        // Acts only while a sign is shown, so repeated disable callbacks do not send duplicate
        // SAR_HIDE events.
        if (isActived && viewShow) {
            viewShow = false;
            tappedFlag = false;
            lastReceivedRoadSign = null;
            view.hide();
            sendEvent(EventID.SAR_HIDE, null);
            headerHeightChanged(0);
        }
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.SAR;
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case UIVISIBLERANGE_CHANGED:
                // Reloads the last sign so the widget rescales it, because loadSAR reads the size
                // of the current visible rectangle.
                if (viewShow) {
                    view.loadSAR(lastReceivedRoadSign);
                }
        }
    }

    @Override
    public void setWidget(Widget widget) {
        view = (SARView) widget;
        view.setSARPresenter(this);
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        this.navuiContext = navuiContext;
        navuiContext.getNavigation().addRoadSignListener(this);
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeRoadSignListener(this);
        view.hide();
        viewShow = false;
        headerHeightChanged(0);
    }

    public void onSarTapped() {
        tappedFlag = true;
        view.hide();
        sendEvent(EventID.SAR_HIDE, null);
        headerHeightChanged(0);
    }

    @Override
    public void roadSign(RoadSignInformation signInformation) {
        // A sign is shown when none has been received yet, when no tap has dismissed the current
        // one, or when its information differs from the last one. For example, after a tap an
        // identical sign is ignored, but a new sign reappears.
        if (isActived && (lastReceivedRoadSign == null
                || tappedFlag == false
                || !lastReceivedRoadSign.signInformation().equals(signInformation.signInformation()))) {
            lastReceivedRoadSign = signInformation;
            view.loadSAR(signInformation);
            view.show();
            viewShow = true;
            sendEvent(EventID.SAR_SHOW, null);
        }
    }

    /**
     * Package-private so that SARWidget.show can report the full header height once the sign is
     * displayed.
     */
    void headerHeightChanged(int height) {
        sendEvent(EventID.HEADER_HEIGHT_CHANGED, height);
    }

    interface SARView extends Widget {
        void loadSAR(RoadSignInformation information);
        void setSARPresenter(SARPresenter presenter);
    }
}
