package com.evridor.notification.ui.widget.list.internal;

import com.evridor.notification.ui.model.NotificationListItem;

/**
 * Told when a row of a DragableListView is tapped or swiped away.
 */
public interface DragableListViewListener {
    public void onItemClick(NotificationListItem item);

    public void onItemRemoved(NotificationListItem item, int position);
}
