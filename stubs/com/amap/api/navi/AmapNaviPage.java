// Stand-in for the AMap navigation SDK's own route page: there is no such page here, the request is logged and kept.
package com.amap.api.navi;

import android.content.Context;
import android.util.Log;

public class AmapNaviPage {
    private static final String TAG = "AmapNaviPage";
    private static final AmapNaviPage sInstance = new AmapNaviPage();
    private AmapNaviParams mLastParams;

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return sInstance;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        mLastParams = params;
        Log.i(TAG, "route page: " + params.getType() + " from " + params.getStart().getName() + " "
                + params.getStart().getCoordinate().latitude + "," + params.getStart().getCoordinate().longitude
                + " to " + params.getEnd().getCoordinate().latitude + "," + params.getEnd().getCoordinate().longitude);
    }

    /** The parameters of the last route page asked for, or null. */
    public AmapNaviParams getLastParams() {
        return mLastParams;
    }
}
