/*
 * Navigation mini-map view that adds a traffic icon on top of the base mini-map. An alert picks a
 * drawable by severity and type and fades the icon in, and clearing the alert fades it out. The
 * icon is looked up once at the end of each constructor, so it is found only when the inflated
 * content layout contains it.
 */
package com.evridor.navigation.widget.view.minimap.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evridor.common.data.TrafficEvent;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.minimap.MiniMapWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public class NavMiniMapWidget extends MiniMapWidget implements NavMiniMapView {

    private ImageView trafficIcon;

    public NavMiniMapWidget(Context context) {
        super(context);
        init();
    }

    public NavMiniMapWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavMiniMapWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        // Null when no content layout was inflated or the layout lacks this id; both alert methods
        // check for that.
        trafficIcon = (ImageView) findViewById(R.id.com_evridor_navui_minimap_nav_traffic);
    }

    @Override
    public void onDisableTrafficAlerted() {
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        if (trafficIcon != null)
            AnimatorHelper.hide(this.trafficIcon, R.animator.com_evridor_navui_widget_fade_out, View.GONE);
    }

    @Override
    public void onTrafficAlerted(TrafficEvent trafficAlert) {
        int resId = 0;
        // Severity 0, 1 and 2 map to yellow, orange and red; TYPE_INCIDENT picks the incident icon
        // and any other type the congestion icon, e.g. severity 1 with an incident gives
        // incident_orange.
        switch (trafficAlert.getSeverity()) {
            case 0:
                if (trafficAlert.getType() == TrafficEvent.TYPE_INCIDENT) {
                    resId = R.drawable.com_evridor_navui_minimap_traffic_incident_yellow;
                } else {
                    resId = R.drawable.com_evridor_navui_minimap_traffic_congestion_yellow;
                }
                break;
            case 1:
                if (trafficAlert.getType() == TrafficEvent.TYPE_INCIDENT) {
                    resId = R.drawable.com_evridor_navui_minimap_traffic_incident_orange;
                } else {
                    resId = R.drawable.com_evridor_navui_minimap_traffic_congestion_orange;
                }
                break;
            case 2:
                if (trafficAlert.getType() == TrafficEvent.TYPE_INCIDENT) {
                    resId = R.drawable.com_evridor_navui_minimap_traffic_incident_red;
                } else {
                    resId = R.drawable.com_evridor_navui_minimap_traffic_congestion_red;
                }
                break;
        }
        // Any other severity leaves resId at 0, so the icon keeps its current state.
        if (resId > 0 && trafficIcon != null) {
            this.trafficIcon.setImageResource(resId);
            AnimatorHelper.show(this.trafficIcon, R.animator.com_evridor_navui_widget_fade_in);
        }
    }

    @Override
    public void setNavMiniMapPresenter(NavMiniMapPresenter presenter) {
        super.setMiniMapPresenter(presenter);
    }
}
