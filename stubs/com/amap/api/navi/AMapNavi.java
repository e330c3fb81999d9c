// Stand-in for the AMap navigation SDK: a straight drive between the two points, reported to the listeners on the main thread.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance per process until destroy(). A listener is told at once (posted) that the
 * navigator is ready. calculateDriveRoute measures the straight line from the first start point
 * to the first end point and drives it at a fixed speed; startNavi then reports that whole path
 * as what is left to drive.
 */
public class AMapNavi {
    /** Driving speed of the calculated path, in metres per second (40 km/h). */
    private static final double DRIVE_SPEED = 40 / 3.6;
    /** Error code of a calculation without a start or an end point. */
    private static final int ERROR_NO_POINT = 2;

    private static AMapNavi sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> mListeners = new ArrayList<>();
    private AMapNaviPath mNaviPath;
    private int mRouteId;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi();
        }
        return sInstance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        mListeners.add(listener);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitNaviSuccess();
            }
        });
    }

    /** No voice here. */
    public void setUseInnerVoice(boolean useInnerVoice) {
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : new ArrayList<>(mListeners)) {
                        listener.onCalculateRouteFailure(ERROR_NO_POINT);
                    }
                }
            });
            return false;
        }
        NaviLatLng start = from.get(0);
        NaviLatLng end = to.get(0);
        float distance = AMapUtils.calculateLineDistance(new LatLng(start.getLatitude(), start.getLongitude()),
                new LatLng(end.getLatitude(), end.getLongitude()));
        mNaviPath = new AMapNaviPath(Math.round(distance), (int) Math.round(distance / DRIVE_SPEED));
        final int[] routeIds = {++mRouteId};
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(mListeners)) {
                    listener.onCalculateRouteSuccess(routeIds);
                }
            }
        });
        return true;
    }

    /** The last calculated path, or null. */
    public AMapNaviPath getNaviPath() {
        return mNaviPath;
    }

    /** Starts guidance along the calculated path; false without one. */
    public boolean startNavi(final int naviType) {
        if (mNaviPath == null) {
            return false;
        }
        final NaviInfo naviInfo = new NaviInfo(mNaviPath.getAllLength(), mNaviPath.getAllTime());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(mListeners)) {
                    listener.onStartNavi(naviType);
                    listener.onNaviInfoUpdate(naviInfo);
                }
            }
        });
        return true;
    }

    /** There is no receiver to start here. */
    public boolean startGPS() {
        return true;
    }

    /** Drops guidance reports not yet delivered. */
    public void stopNavi() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Forgets the listeners and the path; the next getInstance gives a new navigator. */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListeners.clear();
        mNaviPath = null;
        synchronized (AMapNavi.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
