/*
 * Hosts an event list, but every constructor only records the view's context; the EventListControl
 * is created in initialize from that context, the LTK context and the location provider, so
 * getControl returns null until initialize has run.
 */
package com.evridor.search.ui.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;

public class EventListView extends FrameLayout implements EventListWidget {
    private Context mContext;
    private EventListControl mControl;

    public EventListView(Context context) {
        super(context);
        init();
    }

    public EventListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public EventListView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    private void init() {
        mContext = getContext();
    }

    @Override
    public EventListControl getControl() {
        return mControl;
    }

    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        // Each call replaces the control with a new one, dropping any state the previous control
        // held.
        mControl = new EventListControl(mContext, ltkContext, locationProvider);
    }

}
