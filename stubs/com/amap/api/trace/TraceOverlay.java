// Stand-in for the AMap trace SDK's track overlay: it only fits the camera to the points.
package com.amap.api.trace;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public class TraceOverlay {
    /** Zoom for a single point, and the most the camera zooms in. */
    private static final float MAX_ZOOM = 17;

    private final AMap mMap;

    public TraceOverlay(AMap map) {
        mMap = map;
    }

    /** Moves the camera to the centre of the points, zoomed so that their span fits. */
    public void setProperCamera(List<LatLng> points) {
        if (points.isEmpty()) {
            return;
        }
        double south = 90, north = -90, west = 180, east = -180;
        for (LatLng point : points) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        double span = Math.max(north - south, east - west);
        // At zoom z the world's 360 degrees span 2^z tiles; the points are given about one tile.
        float zoom = span > 0 ? (float) Math.min(MAX_ZOOM, Math.floor(Math.log(360 / span) / Math.log(2))) : MAX_ZOOM;
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((south + north) / 2, (west + east) / 2), zoom));
    }
}
