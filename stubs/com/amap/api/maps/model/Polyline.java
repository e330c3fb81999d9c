// Stand-in for the AMap SDK's polyline on the map: remove() takes it off the map's list.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final List<PolylineOptions> mOnMap;
    private final PolylineOptions mOptions;

    public Polyline(List<PolylineOptions> onMap, PolylineOptions options) {
        mOnMap = onMap;
        mOptions = options;
    }

    public void remove() {
        mOnMap.remove(mOptions);
    }
}
