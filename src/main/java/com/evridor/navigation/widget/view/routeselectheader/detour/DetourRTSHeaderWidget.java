package com.evridor.navigation.widget.view.routeselectheader.detour;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.routeselectheader.RouteSelectionHeaderWidget;

/**
 * Route selection header shown for a detour; behaves as {@link RouteSelectionHeaderWidget} and
 * marks its routes as detour routes.
 */
public class DetourRTSHeaderWidget extends RouteSelectionHeaderWidget {

    public DetourRTSHeaderWidget(Context context) {
        super(context);
        setForDetour(true);
    }

    public DetourRTSHeaderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setForDetour(true);
    }

    public DetourRTSHeaderWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setForDetour(true);
    }
}
