// Stand-in for the AMap navigation SDK's route page parameters: start, way points, end and kind.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    private final Poi mStart;
    private final Poi mEnd;
    private final AmapNaviType mType;

    public AmapNaviParams(Poi start, List<Poi> wayPoints, Poi end, AmapNaviType type) {
        mStart = start;
        mEnd = end;
        mType = type;
    }

    public Poi getStart() {
        return mStart;
    }

    public Poi getEnd() {
        return mEnd;
    }

    public AmapNaviType getType() {
        return mType;
    }
}
