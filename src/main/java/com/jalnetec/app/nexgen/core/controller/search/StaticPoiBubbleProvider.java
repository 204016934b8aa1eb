/*
 * Answers every static POI bubble request with null, so this resolver supplies no bubble for any
 * POI.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.map3d.MapController;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.StaticPOI;

class StaticPoiBubbleProvider implements MapController.StaticPOIBubbleResolver {
    final SearchControllerImpl controller;

    StaticPoiBubbleProvider(SearchControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public Bubble getBubble(StaticPOI poi) {
        return null;
    }
}
