// Stand-in for the AMap SDK's marker on the map: remove() takes it off the map's list.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<MarkerOptions> mOnMap;
    private final MarkerOptions mOptions;

    public Marker(List<MarkerOptions> onMap, MarkerOptions options) {
        mOnMap = onMap;
        mOptions = options;
    }

    public void remove() {
        mOnMap.remove(mOptions);
    }
}
