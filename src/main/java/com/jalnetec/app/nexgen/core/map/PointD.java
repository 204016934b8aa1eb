/*
 * Plain mutable pair of longitude and latitude as doubles.
 */
package com.jalnetec.app.nexgen.core.map;

public class PointD {
    public double longitude;

    public double latitude;
}
