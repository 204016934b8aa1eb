package com.evridor.search.ui.widget;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;

/**
 * Shared shape of the widget views. The activities call initialize before setContentView and
 * before using getControl.
 */
public interface Widget {

    /**
     * Initialize the widget.
     *
     * @param context   the {@link LTKContext}
     * @param locationProvider the {@link LocationProvider}
     */
    void initialize(LTKContext context, LocationProvider locationProvider);

    /**
     * Return the control of the widget.
     *
     * The control stands is the Controller. It provides interfaces for application to manipulate
     * the widget. Controller is normally setup to a high level to allow pure Java code to manipulate.
     * <p />
     *
     * If the widget supports more than one type of control, this methods will return the current
     * activated control.
     *
     * @return The control of the widget.
     */
    Object getControl();

}
