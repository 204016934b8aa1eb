package com.jalnetec.app.nexgen.map;

import com.evridor.search.ui.internal.utils.WindowUtils;

/**
 * y is the anchor point. getOffsetY moves it down 1dp for cards with a regular fuel price and 5dp
 * otherwise. MapBubble.appContext has to be set before construction.
 */
class BubblePosition {
    final MapBubble owner;
    
    int fuelOffset;
    int defaultOffset;
    
    float x;
    float y;
    int zoom;
    
    BubblePosition(MapBubble ownerBubble) {
        owner = ownerBubble;
        fuelOffset = WindowUtils.dip2px(MapBubble.appContext, 1);
        defaultOffset = WindowUtils.dip2px(MapBubble.appContext, 5);
    };
    
    float getOffsetY() {
        if (owner.card != null && 
                owner.card.getFuel() != null && 
                owner.card.getFuel().getRegularPrice() != null) {
            return y + fuelOffset;
        } else {
            return y + defaultOffset;
        }
    }
}
