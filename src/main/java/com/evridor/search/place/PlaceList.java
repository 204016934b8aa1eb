package com.evridor.search.place;

import com.evridor.common.data.Place;

/**
 * A list of places kept in sync with the server, such as the recent places. Changes are reported
 * to the observer.
 */
public interface PlaceList {

    public void add(Object place);

    public void remove(Object place);

    public void update(Object place);

    public boolean contains(Object place);

    public boolean hasPlace(Place place);

    public void clear();

    public Object[] toArray();

    public boolean isEmpty();

    public void setDataSetObserver(DataSetObserver observer);

    public void sync();

    public void syncStatus();

    public void dump();

    public void masterClear();
}
