package com.evridor.common.geocode;

public interface ReverseGeocodeListener {
}
