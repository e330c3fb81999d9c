// Stand-in for the AMap SDK's location client: the device position comes from system properties, one fix per interval on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * After startLocation() the listener gets a fix on the main thread at once (posted, never from
 * inside startLocation) and then every interval ms until stopLocation(). Each fix reads the
 * system properties fenrenix.lat, fenrenix.lon and fenrenix.address, so the start and the tests
 * can move the driver. A latitude or longitude that is not a number gives a fix with an error code.
 */
public class AMapLocationClient {
    private static final String PROPERTY_LAT = "fenrenix.lat";
    private static final String PROPERTY_LON = "fenrenix.lon";
    private static final String PROPERTY_ADDRESS = "fenrenix.address";
    /** 杭州市中心. */
    private static final String DEFAULT_LAT = "30.27";
    private static final String DEFAULT_LON = "120.15";
    private static final String DEFAULT_ADDRESS = "浙江省杭州市西湖区";
    /** Location type of a satellite fix. */
    private static final int TYPE_GPS = 1;
    /** Error code of a fix without a position. */
    private static final int ERROR_NO_POSITION = 12;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    private final Runnable mFix = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            mHandler.postDelayed(this, mOption.mInterval);
            if (mListener != null) {
                mListener.onLocationChanged(readPosition());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mFix);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mFix);
    }

    private static AMapLocation readPosition() {
        String address = System.getProperty(PROPERTY_ADDRESS, DEFAULT_ADDRESS);
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(System.getProperty(PROPERTY_LAT, DEFAULT_LAT));
            lon = Double.parseDouble(System.getProperty(PROPERTY_LON, DEFAULT_LON));
        } catch (NumberFormatException e) {
            return new AMapLocation("lbs", null, 0, ERROR_NO_POSITION, "no position: " + e.getMessage());
        }
        AMapLocation location = new AMapLocation("gps", address, TYPE_GPS, 0, "success");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
