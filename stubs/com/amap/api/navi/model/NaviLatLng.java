// Stand-in for the AMap navigation SDK's coordinate.
package com.amap.api.navi.model;

/**
 * Immutable coordinate, set once by constructor.
 */
public class NaviLatLng {
    private final double mLatitude;
    private final double mLongitude;

    public NaviLatLng(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
