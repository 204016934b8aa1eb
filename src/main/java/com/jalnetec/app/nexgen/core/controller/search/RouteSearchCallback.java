/*
 * Once done, builds cards for the two places and shows a route between them with the controller's
 * route options. Route type, transport mode and avoided features are overridden only where the
 * stored value is not -1. With routeAsync the route goes through showRouteWithOptions with an edit
 * flag; otherwise it calls showRouteBetween and sets routeRequested.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.Callback;

class RouteSearchCallback implements Callback {
    final SearchControllerImpl controller;
    final Place origin;
    final Place destination;
    final int routeType;
    final int transportMode;
    final int avoidFeatures;
    final boolean routeAsync;
    final int flags;

    RouteSearchCallback(SearchControllerImpl controller, Place origin,
                         Place destination, int type, int transport, int avoid,
                         boolean asyncRoute, int routeFlags) {
        this.controller = controller;
        this.origin = origin;
        this.destination = destination;
        this.routeType = type;
        this.transportMode = transport;
        this.avoidFeatures = avoid;
        this.routeAsync = asyncRoute;
        this.flags = routeFlags;
    }

    @Override
    public void onDone() {
        Card cardFrom = SearchControllerImpl.createCard(controller, origin, null);
        Card cardTo = SearchControllerImpl.createCard(controller, destination, null);
        RouteOptions options = controller.routeOptions();

        if (routeType != -1) {
            options.setRouteType(routeType);
        }
        if (transportMode != -1) {
            options.setTransportationMode(transportMode);
        }
        if (avoidFeatures != -1) {
            options.setAvoidFeatures(avoidFeatures);
        }
        if (routeAsync) {
            Boolean edit = null;
            if (flags != -1) {
                // edit becomes Boolean true only when the flags masked by routeFlagMask equal
                // exactly 1. For example, a masked result of 0 or 2 leaves it null, and so does a
                // flags value of -1.
                edit = (flags & controller.routeFlagMask) == 1 ? true : null;
            }
            SearchControllerImpl.showRouteWithOptions(controller, cardTo, cardFrom, options, edit);
        } else {
            controller.showRouteBetween(cardTo, cardFrom, options);
            controller.routeRequested = true;
        }
    }
}
