/*
 * Handles the end of a notification sync for the one message type chosen at construction. For the
 * single promo and single place types, an empty id list clears the main view. Otherwise the first
 * id is shown, either as a notification through the handler or, for place messages outside
 * navigation state, as a main view message. Cancellation, errors and other types do nothing.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.notification.ui.NotificationController;
import com.evridor.notification.ui.SyncNotificationListener;

import java.util.ArrayList;

class SyncNotificationHandler implements SyncNotificationListener {
    final SearchControllerImpl controller;
    final NotificationController.MessageType type;

    SyncNotificationHandler(SearchControllerImpl controller, NotificationController.MessageType type) {
        this.controller = controller;
        this.type = type;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSyncSuccess(ArrayList placeIds, ArrayList promotionIds) {
        if (type == NotificationController.MessageType.TYPE_SINGLE_PROMO_MESSAGE) {
            if (placeIds.size() == 0) {
                controller.mainView.clear();
            } else {
                // Entries are cast to Long, so a list holding other values would throw
                // ClassCastException here.
                long firstId = ((Long) placeIds.get(0)).longValue();
                controller.handler.showNotification(firstId);
            }
        } else if (type == NotificationController.MessageType.TYPE_SINGLE_PLACE_MESSAGE) {
            if (promotionIds.size() == 0) {
                controller.mainView.clear();
            } else if (controller.currentState().getStateType() == MapState.NavState) {
                long firstId = ((Long) promotionIds.get(0)).longValue();
                controller.handler.showNotification(firstId);
            } else {
                long firstId = ((Long) promotionIds.get(0)).longValue();
                controller.mainView.showMessage(firstId);
            }
        }
    }
}
