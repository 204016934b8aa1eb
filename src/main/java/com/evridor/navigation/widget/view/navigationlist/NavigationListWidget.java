package com.evridor.navigation.widget.view.navigationlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.utils.ManeuverListView;
import com.evridor.navigation.widget.view.utils.ScrollExpandableListView;

/**
 * View implementation class for ManeuverListUI 
 */
public class NavigationListWidget extends ManeuverListView implements NavigationListView {

    /**
     * Last reported top-edge state. It starts false, so nothing is sent until the list is first
     * seen at offset 0.
     */
    boolean mAtTop;
    NavigationListPresenter presenter;

    /**
     * Constructs a new NavigationListWidget. Call this when creating a ManeuverList view programmatically.
     *
     * @param context
     *            the application context
     */
    public NavigationListWidget(Context context) {
        super(context);
        initView();
    }

    /**
     * Constructs a new NavigationListWidget. Call this when creating a ManeuverList view in
     * XML.
     *
     * @param context
     *            the application context
     * @param attrs
     *            the attributes of the XML tag that is instantiating this class
     */
    public NavigationListWidget(Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Constructs a new NavigationListWidget. Call this when creating a ManeuverList view in
     * XML with a default style.
     *
     * @param context
     *            the application context
     * @param attrs
     *            the attributes of the XML tag that is instantiating this class
     * @param defStyle
     *            the custom style
     */
    public NavigationListWidget(Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Relies on the superclass constructor having already inflated the layout that holds this
        // id. All constructors call this after super.
        findViewById(
                R.id.com_evridor_navui_widget_maneuver_list_header_flipperview)
                .setVisibility(View.GONE);
    }

    @Override
    public void hide() {
        // do nothing so far
    }

    @Override
    public void onCurrentRoadNameUpdated(String primaryName, String secondaryName,
            boolean isHeadToward) {
        // The road text still shows primaryName in both cases. Only the prefix changes.
        if (isHeadToward) {
            headerText.setText(R.string.com_evridor_navui_head_toward);
        } else {
            headerText
                    .setText(presenter.getNavuiContext().getRouteOptions().isPedestrian() ? R.string.com_evridor_navui_walking_on
                            : R.string.com_evridor_navui_driving_on);
        }
        headerRoadText.setText(primaryName);
    }

    @Override
    public void onManeuverListUpdated(ManeuverList maneuverList) {
        // Reinstalled on every list update. Returning true consumes the click, so groups never
        // expand or collapse on tap.
        setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                    int groupPosition, long id) {
                Maneuver maneuver = getManeuverByGroupPosition(groupPosition);
                // A group position with no maneuver is ignored.
                if (maneuver != null) {
                    int maneuverID = maneuver.getManeuverID();
                    presenter.itemClick(maneuverID);
                }
                return true;
            }
        });

        // setNavigationListPresenter must have run first, because presenter is read here.
        updateManeuvers(maneuverList, presenter.getNavuiContext().getDestination());
    }

    @Override
    public void onManeuverRemainingDistanceUpdated(double inMeters) {
        updateDistance(inMeters);
    }

    @Override
    public void setNavigationListPresenter(NavigationListPresenter presenter) {
        this.presenter = presenter;
        // The presenter is used immediately, so it must be non-null.
        setPreference(presenter.getNavuiContext().getPreference());
        setOnScrollChangedListener(new ScrollExpandableListView.OnScrollChangedListener() {

            @Override
            public void onScrollChanged(int l, int t) {
                boolean atTop = false;
                // Only an exact offset of 0 counts as the top edge.
                if (t == 0) {
                    atTop = true;
                }

                // The presenter is notified only on transitions, not on every scroll step. For
                // example, offsets 0, 5, 9, 0 send true, false, true.
                if (mAtTop != atTop) {
                    mAtTop = atTop;
                    if (mAtTop) {
                        // Notify the maneuver list scroll to top edge
                        NavigationListWidget.this.presenter.notifyScrolledToTopEdge(true);
                    } else {
                        NavigationListWidget.this.presenter.notifyScrolledToTopEdge(false);
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        // do nothing so far
    }

    @Override
    //Empty override so not using
    public void updateNextRoadName(String primaryRouteName, String secondaryRouteName) {
    }

    @Override
    public void updatePedestrianOffRoute() {
        // Fixed strings replace both header texts while a pedestrian route is off route.
        headerText.setText(getResources()
                .getString(R.string.com_evridor_navui_head_toward));
        headerRoadText.setText(getResources().getString(
                R.string.com_evridor_navui_highlighted_route));

    }

}
