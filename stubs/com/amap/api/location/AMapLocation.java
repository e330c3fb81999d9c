// Stand-in for the AMap SDK's location fix: an android.location.Location plus address, type and error.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String mAddress;
    private int mLocationType;
    private int mErrorCode;
    private String mErrorInfo;

    AMapLocation(String provider, String address, int locationType, int errorCode, String errorInfo) {
        super(provider);
        mAddress = address;
        mLocationType = locationType;
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public String getAddress() {
        return mAddress;
    }

    public int getLocationType() {
        return mLocationType;
    }

    /** 0 means a good fix. */
    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }
}
