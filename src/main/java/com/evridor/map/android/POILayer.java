package com.evridor.map.android;

/*
 * This class implements a POILayer; it is the class used to implement both
 * the default POI pin layer as well as additional POI layers added to
 * the mapview.
 */
public class POILayer implements CustomLayer {
}
