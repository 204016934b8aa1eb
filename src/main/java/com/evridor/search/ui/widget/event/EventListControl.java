package com.evridor.search.ui.widget.event;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;

/**
 * Control of the event list widget: holds the context, toolkit context and location provider
 * the widget was initialized with.
 */
public class EventListControl {
    private final Context mContext;
    private final LTKContext mLTKContext;
    private final LocationProvider mLocationProvider;

    EventListControl(Context context, LTKContext ltkContext, LocationProvider locationProvider) {
        mContext = context;
        mLTKContext = ltkContext;
        mLocationProvider = locationProvider;
    }
}
