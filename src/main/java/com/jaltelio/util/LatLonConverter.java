/*
 * Copies a search-service point's latitude and longitude, unchanged and in order, into a map
 * LatLng.
 */
package com.jaltelio.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Converts search-service coordinates to map coordinates.
 */
public class LatLonConverter {
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
