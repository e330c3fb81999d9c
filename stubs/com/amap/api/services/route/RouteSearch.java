// Stand-in for the AMap search SDK's route search: a straight drive between the two points, answered on the main thread.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

/**
 * A drive search answers with one path: the straight line from the start to the end, driven at a
 * fixed speed, and code 1000. Without a start or an end it answers a null result and code 1901.
 */
public class RouteSearch {
    public static final int DrivingDefault = 0;
    /** Driving speed, in metres per second (40 km/h). */
    private static final double DRIVE_SPEED = 40 / 3.6;
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_INVALID_PARAMETER = 1901;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener mListener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint mFrom;
        private final LatLonPoint mTo;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            mFrom = from;
            mTo = to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo mFromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            mFromAndTo = fromAndTo;
        }
    }

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        mListener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final LatLonPoint from = query.mFromAndTo.mFrom;
        final LatLonPoint to = query.mFromAndTo.mTo;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (from == null || to == null) {
                    mListener.onDriveRouteSearched(null, CODE_INVALID_PARAMETER);
                    return;
                }
                float distance = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                        new LatLng(to.getLatitude(), to.getLongitude()));
                DrivePath path = new DrivePath(distance, Math.round(distance / DRIVE_SPEED));
                mListener.onDriveRouteSearched(new DriveRouteResult(Collections.singletonList(path), from, to), CODE_SUCCESS);
            }
        });
    }
}
