package com.evridor.map.search;

import com.evridor.common.LTKRequest;

/**
 * Base of the asynchronous requests of the search packages (events, movies, fuel, weather,
 * images). Each subclass builds its internal request in its constructor and implements starting,
 * cancelling and the progress check of LTKRequest over it.
 */
public abstract class SearchRequest implements LTKRequest {
}
