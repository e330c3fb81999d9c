// Stand-in for the AMap navigation SDK's calculated path: its length and driving time.
package com.amap.api.navi.model;

public class AMapNaviPath {
    private final int mAllLength;
    private final int mAllTime;

    public AMapNaviPath(int allLength, int allTime) {
        mAllLength = allLength;
        mAllTime = allTime;
    }

    /** Metres. */
    public int getAllLength() {
        return mAllLength;
    }

    /** Seconds. */
    public int getAllTime() {
        return mAllTime;
    }
}
