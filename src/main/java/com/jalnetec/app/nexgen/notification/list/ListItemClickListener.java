/*
 * Passes the message id of a tapped notification list item to the shared list view's
 * highlightPlace, through NotificationListUiController; that view must already be attached.
 */
package com.jalnetec.app.nexgen.notification.list;

import com.evridor.notification.ui.widget.list.NotificationListFragment;

class ListItemClickListener implements NotificationListFragment.OnNotificationListItemClickListener {
    final NotificationListActivity activity;

    ListItemClickListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotificationListItemClick(long messageId) {
        NotificationListUiController.getInstance().getListener().highlightPlace(messageId);
    }
};
