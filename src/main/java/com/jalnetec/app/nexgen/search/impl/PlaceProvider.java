/*
 * Supplies the place that a search session returns from getPlace.
 */
package com.jalnetec.app.nexgen.search.impl;

import com.evridor.common.data.Place;

public interface PlaceProvider {

    public abstract Place getPlace();
}
