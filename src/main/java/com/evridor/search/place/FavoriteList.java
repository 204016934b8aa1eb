package com.evridor.search.place;

import com.evridor.common.data.Place;

/**
 * The ordered list of favorite places; places can be inserted at and moved to a position.
 */
public interface FavoriteList extends PlaceList {

    public void insertAt(int index, Place place);

    public void move(int from, int to);
}
