// Stand-in for the AMap search SDK's driving path: its length and driving time.
package com.amap.api.services.route;

public class DrivePath {
    private final float mDistance;
    private final long mDuration;

    DrivePath(float distance, long duration) {
        mDistance = distance;
        mDuration = duration;
    }

    /** Metres. */
    public float getDistance() {
        return mDistance;
    }

    /** Seconds. */
    public long getDuration() {
        return mDuration;
    }
}
