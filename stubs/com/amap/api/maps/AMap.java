// Stand-in for the AMap SDK's map controller: keeps what is added to it and the camera moves, draws nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final List<MarkerOptions> mMarkers = new ArrayList<>();
    private final List<PolylineOptions> mPolylines = new ArrayList<>();
    private final List<CameraUpdate> mCameraUpdates = new ArrayList<>();

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        mMarkers.add(options);
        return new Marker(mMarkers, options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        mPolylines.add(options);
        return new Polyline(mPolylines, options);
    }

    /** Removes every marker and line. */
    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
    }

    public void moveCamera(CameraUpdate update) {
        mCameraUpdates.add(update);
    }

    /** The markers on the map now. */
    public List<MarkerOptions> getMarkers() {
        return mMarkers;
    }

    /** The lines on the map now. */
    public List<PolylineOptions> getPolylines() {
        return mPolylines;
    }

    /** Every camera move so far, oldest first. */
    public List<CameraUpdate> getCameraUpdates() {
        return mCameraUpdates;
    }
}
