/*
 * Shows a traffic incident in a sliding detail panel. The constructor wires the slide, close and
 * fragment hooks, and setIncident binds the incident into the fragment. select slides the panel in
 * and hides the traffic map and panel; clearIncident slides it out and shows them again.
 * Collapsing the panel and tapping close both go through the main controller's closeTrafficDetail.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.evridor.map3d.model.TrafficIncident;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.cards.TrafficIncidentModel;
import com.jalnetec.app.nexgen.fragments.TrafficDetailFragment;
import com.jalnetec.app.nexgen.views.DetailViewSlidingLayout;
import com.vznavigator.SCHI545.R;

public class TrafficDetailView extends TrafficIncidentModel {
    View container;
    DetailViewSlidingLayout slidingLayout;
    private TrafficDetailFragment model;
    private TrafficIncident incident;

    public TrafficDetailView(View view, DetailViewSlidingLayout sl, TrafficDetailFragment trafficDetailFragment) {
        container = view;
        slidingLayout = sl;
        model = trafficDetailFragment;

        slidingLayout.setSlidingEnabled(true);
        slidingLayout.setTrafficDetail(model);
        slidingLayout.setOnSlideListener(new TrafficSlideListener(this));
        container.findViewById(R.id.traffic_detail_close).setOnClickListener(new TrafficCloseClickListener(this));
    }

    @Override
    public int getPosition(boolean bold) {
        return model.getTopSpacing(bold);
    }

    @Override
    public void select() {
        // Both views are made visible before the show animation starts so the slide can be seen;
        // the hide listener sets them back to GONE.
        container.setVisibility(View.VISIBLE);
        slidingLayout.setVisibility(View.VISIBLE);
        slidingLayout.show(true, new TrafficShowAnimationListener(this));
        MainActions.getInstance().getController().setTrafficMapVisible(false);
        MainActions.getInstance().getController().setTrafficPanelVisible(false);
     
    }

    @Override
    public void setIncident(TrafficIncident incident2) {
        this.incident = incident2;
        model.bindIncident(incident2);
    }

    @Override
    public void clearIncident() {
        slidingLayout.hide(true, new TrafficHideAnimationListener(this));
        MainActions.getInstance().getController().setTrafficMapVisible(true);
        MainActions.getInstance().getController().setTrafficPanelVisible(true);      
    }

    @Override
    public boolean hasIncident() {
        // Whether an incident is held is read from the panel's shown state, not from the incident
        // field, which clearIncident leaves set.
        return slidingLayout.isPanelShown();
    }

    @Override
    public TrafficIncident getIncident() {
        return incident;
    }

}
