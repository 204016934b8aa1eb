/*
 * Purchase-flow listener holding a route request (two cards, options and traffic choice). When the
 * purchase flow completes, it shows that route through the shared controller, so routing still
 * happens when the traffic feature is not bought.
 */
package com.jalnetec.app.nexgen.actions;

import com.evridor.common.data.RouteOptions;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.billing.PurchaseFlowListener;

class FallbackFeatureCallback implements PurchaseFlowListener {
    final MainActions actions;
    final Card fromCard;
    final Card toCard;
    final RouteOptions options;
    final Boolean useTraffic;

    FallbackFeatureCallback(MainActions actions, Card fromCard, Card toCard,
                            RouteOptions options, Boolean useTraffic) {
        this.actions = actions;
        this.fromCard = fromCard;
        this.toCard = toCard;
        this.options = options;
        this.useTraffic = useTraffic;
    }

    @Override
    public void onComplete() {
        // The final argument is fixed at true here, unlike TrafficFeatureCallback, which forwards
        // the caller's flag.
        actions.getController().showRouteBetweenOptions(
                fromCard, toCard, options,
                useTraffic, true);

    }
}
