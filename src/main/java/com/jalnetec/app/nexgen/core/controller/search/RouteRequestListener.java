/*
 * Receives the outcome of the route request issued by a RouteRequestTask and reports it, through
 * the task's listener, to the owning RouteInfoCache. Errors become a gray RouteInfo with the error
 * code, and routes go to the route view and the navigator. The start, cancel, completion, timeout
 * and progress callbacks do nothing.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.route.RouteListener;
import com.evridor.navigation.route.RouteRequest;
import com.evridor.search.ui.model.RouteInfo;

class RouteRequestListener implements RouteListener {

    final RouteRequestTask task;

    RouteRequestListener(RouteRequestTask task) {
        this.task = task;
    }

    @Override
    public void onRequestStart(LTKRequest ltkRequest) {

    }

    @Override
    public void onRequestError(LTKException e, LTKRequest ltkRequest) {
        // Going through storeRouteInfo drops the cached route for the place and keeps the error
        // text as its description.
        task.locationCallback.owner.storeRouteInfo(task.locationCallback.place, task.location, new RouteInfo(RouteInfo.TrafficColor.Gray, "Error Code : " + e.getErrorCode()));
    }

    @Override
    public void onRequestCancelled(LTKRequest ltkRequest) {

    }

    @Override
    public void onRequestComplete(LTKRequest ltkRequest) {

    }

    @Override
    public void onRequestTimeOut(LTKRequest ltkRequest) {

    }

    @Override
    public void onRoute(RouteInformation[] routeInformation, RouteRequest routeRequest) {
        // All returned routes go to routeView together with the fix they were computed from, and
        // then to the navigator.
        task.locationCallback.owner.routeView.selectRoutes(task.locationCallback.place, task.location, routeInformation);
        task.locationCallback.owner.notifyRoutes(task.locationCallback.place, routeInformation);
    }

    @Override
    public void onRequestProgress(int i, LTKRequest ltkRequest) {

    }
}
