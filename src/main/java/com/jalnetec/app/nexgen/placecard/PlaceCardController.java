package com.jalnetec.app.nexgen.placecard;

/**
 * controller interface for placecard
 */
public interface PlaceCardController {
    /**
     * PlaceCardPresenter.showPlaceId forwards the requested place ID here.
     */
    void loadPlace(long placeId);

    void attachView(PlaceCardView view);
}
