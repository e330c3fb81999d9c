// Stand-in for the AMap SDK's marker description: its position and icon.
package com.amap.api.maps.model;

public class MarkerOptions {
    private LatLng mPosition;
    private BitmapDescriptor mIcon;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    /** Null for the default marker. */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
