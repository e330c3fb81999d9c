// Stand-in for the AMap navigation SDK's guidance figures: what is left of the path.
package com.amap.api.navi.model;

public class NaviInfo {
    private final int mPathRetainDistance;
    private final int mPathRetainTime;

    public NaviInfo(int pathRetainDistance, int pathRetainTime) {
        mPathRetainDistance = pathRetainDistance;
        mPathRetainTime = pathRetainTime;
    }

    /** Metres left. */
    public int getPathRetainDistance() {
        return mPathRetainDistance;
    }

    /** Seconds left. */
    public int getPathRetainTime() {
        return mPathRetainTime;
    }
}
