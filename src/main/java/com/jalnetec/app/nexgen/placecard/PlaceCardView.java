package com.jalnetec.app.nexgen.placecard;

import com.evridor.common.data.Place;
import com.jalnetec.app.nexgen.cards.SharePresenter;
import com.jalnetec.app.nexgen.placecard.impl.PlaceActions;

/**
 * PlaceCardView view for placecard panel.
 */
public interface PlaceCardView {
    /**
     * Clear the view.
     */
    void clear();

    /**
     * show place ID.
     */
    void showPlaceId(long placeId);

    /**
     * show card.
     */
    void showCard(Place place);

    /**
     * PlaceCardPresenter stores both arguments and registers itself with the controller. Call this
     * before showPlaceId.
     */
    void attach(PlaceActions placeActions, PlaceCardController controller);

    /**
     * PlaceCardPresenter sends showCard to this; null disables it.
     */
    void setCardListener(SharePresenter listener);

    void onSave(Place place);

    void onShare(Place place);

}
