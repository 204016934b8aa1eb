package com.evridor.map.android;

/**
 * Basic map layer implementation of {@link CustomLayer}.
 *
 */
public class MapLayer implements CustomLayer {

}
