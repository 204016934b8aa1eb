/*
 * Purchase callback holding a route request. After a purchase update, it re-checks whether the
 * traffic feature is now supported and only then shows the route with the captured cards, options
 * and traffic choice.
 */
package com.jalnetec.app.nexgen.actions;

import com.evridor.common.FeatureManager;
import com.evridor.common.data.RouteOptions;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.billing.PurchaseCallback;
import com.jalnetec.app.nexgen.billing.PurchaseManager;

class TrafficFeatureCallback implements PurchaseCallback {
    final MainActions actions;
    final Card fromCard;
    final Card toCard;
    final RouteOptions options;
    final Boolean useTraffic;
    /**
     * Filled from startRoute's isSkipEstimation argument and passed back to the controller in that
     * same position.
     */
    final boolean notifyOnly;

    TrafficFeatureCallback(MainActions actions, Card fromCard, Card toCard,
            RouteOptions options, Boolean useTraffic, boolean notifyOnly) {
        this.actions = actions;
        this.fromCard = fromCard;
        this.toCard = toCard;
        this.options = options;
        this.useTraffic = useTraffic;
        this.notifyOnly = notifyOnly;
    }

    @Override
    public void onUpdated() {
        // If the update does not leave traffic supported, nothing is shown here. startRoute gives
        // the purchase launch a separate FallbackFeatureCallback.
        if (PurchaseManager.getInstance().isSupported(
                FeatureManager.FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC)) {
            actions.getController().showRouteBetweenOptions(fromCard, toCard,
                    options, useTraffic, notifyOnly);
        }
    }
}
