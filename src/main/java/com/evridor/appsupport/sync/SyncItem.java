package com.evridor.appsupport.sync;

import com.evridor.common.data.Place;

import analytics.RouteNode;

/**
 * {@linkplain SyncItem} is used in synchronizing and has the location and
 * information on any messages associated with this location for this user.
 */
public class SyncItem {
    private RouteNode item;

    public SyncItem(RouteNode item) {
        this.item = item;
    }

    public String getId() {
        // The ID is read from the wrapped node's name.
        return item.getName();
    }

    /**
     * Each SyncItem has the message information associated with the location in
     * this sync.
     * @return the SyncPlaceMessageInfo associated with this SyncItem.
     * @see SyncPlaceMessageInfo
     */
    public SyncPlaceMessageInfo getPlaceMessageInfo() {
        // A node without a parent has no message info, so null is returned.
        return item.getParent() != null ? new SyncPlaceMessageInfo(
                item.getParent()) : null;
    }

    /**
     * @return The place associated with a SyncItem, or null if there is none.
     * @see Place
     */
    public Place getSyncPlace() {
        return item.getLocation() != null ? new Place(item.getLocation())
                : null;
    }
}
