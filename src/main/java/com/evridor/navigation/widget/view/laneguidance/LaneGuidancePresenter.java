/*
 * Presenter between the navigation lane guidance callbacks and a LaneGuidanceView, tracking
 * whether SAR is showing and whether lanes are on screen. New lane data is loaded into the view
 * and shown, and an event then tells other presenters whether the lanes appeared alongside SAR.
 * SAR_SHOW and SAR_HIDE events update the flag, and visible lanes are re-shown so the widget can
 * move them. setWidget must run before any callback or event, since every path dereferences view;
 * activation registers the listener and deactivation removes it and resets both flags.
 */
package com.evridor.navigation.widget.view.laneguidance;

import com.evridor.navigation.data.LaneInformation;
import com.evridor.navigation.event.listeners.LaneGuidanceListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 * Lane Guidance Presenter
 * <p/>
 * present data and events.
 */
public class LaneGuidancePresenter extends PresenterBase implements
        LaneGuidanceListener {
    /**
     * LaneGuidanceView
     */
    private LaneGuidanceView view;
    /**
     * Flag indicate the SAR state now.
     */
    private boolean sarShow = false;
    /**
     * Flag indicate the visibility state now.
     */
    private boolean isVisable = false;

    @Override
    public void disableLaneInformation() {
        // Callbacks are ignored unless the inherited isActived flag is set.
        if (isActived) {
            view.hide();
            isVisable = false;
            sendEvent(EventID.LANE_GUIDANCE_HIDE, null);
        }
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.LANE_GUIDANCE;
    }

    /**
     * @return Return true when sar is showing.
     */
    public boolean isSarShow() {
        return sarShow;
    }

    @Override
    public void laneInformation(LaneInformation laneInformation) {
        if (isActived) {
            view.setVisible(true);
            view.loadLaneGuidanceTTF(laneInformation);
            view.show();
            isVisable = true;
            // The event variant tells other presenters which layout the lanes are shown in, based
            // on the SAR state at this moment.
            if (sarShow) {
                sendEvent(EventID.LANE_GUIDANCE_SHOW_IN_SAR, null);
            } else {
                sendEvent(EventID.LANE_GUIDANCE_SHOW_IN_NO_SAR, null);
            }
        }
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case SAR_SHOW:
                // The flag is set before view.show() because the widget reads isSarShow() to
                // choose its container; with the old value it would keep lanes in the wrong place.
                sarShow = true;
                // Only visible lanes are re-shown, so a SAR change never reveals lanes that were
                // hidden or never loaded.
                if (isVisable) {
                    sendEvent(EventID.LANE_GUIDANCE_SHOW_IN_SAR, null);
                    view.show();
                }
                break;
            case SAR_HIDE:
                sarShow = false;
                if (isVisable) {
                    sendEvent(EventID.LANE_GUIDANCE_SHOW_IN_NO_SAR, null);
                    view.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        navuiContext.getNavigation().addLaneGuidanceListener(this);
    }

    @Override
    protected void onDeactivate() {
        // Deactivation hides the whole widget at once instead of animating it, and clearing both
        // flags means the next activation starts as not visible and without SAR.
        navuiContext.getNavigation().removeLaneGuidanceListener(this);
        view.setVisible(false);
        isVisable = false;
        sarShow = false;
    }

    @Override
    public void setWidget(Widget widget) {
        // The widget must implement LaneGuidanceView or this cast throws ClassCastException; the
        // presenter also hands itself back so the widget can query the SAR state.
        view = (LaneGuidanceView) widget;
        view.setLaneGuidancePresenter(this);
    }

    interface LaneGuidanceView extends Widget {

        void loadLaneGuidanceTTF(LaneInformation laneInformation);

        void setVisible(boolean visable);

        void setLaneGuidancePresenter(LaneGuidancePresenter presenter);
    }
}
