// Stand-in for the AMap trace SDK's track point.
package com.amap.api.trace;

public class TraceLocation {
    private double mLatitude;
    private double mLongitude;
    /**
     * Speed, bearing and time are stored but have no getters here, unlike the SDK's TraceLocation.
     */
    private float mSpeed;
    private float mBearing;
    private long mTime;

    public TraceLocation() {
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void setBearing(float bearing) {
        mBearing = bearing;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
