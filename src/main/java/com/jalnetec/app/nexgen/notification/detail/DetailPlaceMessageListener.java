/*
 * Forwards detail-fragment events for a place to the shared card view held by
 * NotificationDetailUiController. Button presses become show-card or save, and a displayed message
 * becomes share.
 */
package com.jalnetec.app.nexgen.notification.detail;

import com.evridor.common.data.Place;
import com.evridor.notification.ui.widget.detail.NotificationDetailFragment;

class DetailPlaceMessageListener implements NotificationDetailFragment.PlaceMessageListener {

    final NotificationDetailActivity activity;

    DetailPlaceMessageListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int buttonType, Place place) {
        // Button type 2 shows the card and 1 saves; any other value is ignored.
        if (buttonType == 2) {
            NotificationDetailUiController.getInstance().getListener().showCard(place);
        } else if (buttonType == 1) {
            NotificationDetailUiController.getInstance().getListener().onSave(place);
        }
    }

    @Override
    public void onMessageDisplayed(Place place) {
        NotificationDetailUiController.getInstance().getListener().onShare(place);
    }
}
