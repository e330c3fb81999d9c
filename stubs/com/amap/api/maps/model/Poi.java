// Stand-in for the AMap SDK's point of interest: a name and a position.
package com.amap.api.maps.model;

public class Poi {
    private final String mName;
    private final LatLng mCoordinate;

    public Poi(String name, LatLng coordinate, String poiId) {
        mName = name;
        mCoordinate = coordinate;
    }

    public String getName() {
        return mName;
    }

    public LatLng getCoordinate() {
        return mCoordinate;
    }
}
