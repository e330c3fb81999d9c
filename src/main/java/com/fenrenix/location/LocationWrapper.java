/*
 * Runs continuous AMap location updates, turns each good fix into a LocationInfo carrying the
 * straight-line distance from the previous fix, and queues its JSON form for upload. getInstance
 * keeps one shared instance, whose constructor starts both the location client and a Handler loop
 * that every ten seconds sends a copy of the queued points through DriverRespository.onTrack. The
 * listener fills the shared mLocations list and a successful upload removes what it sent.
 * initLocationCallback must be called before the first good fix arrives, because every fix is
 * passed to that callback.
 */
package com.fenrenix.location;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.fenrenix.datasource.DriverDatasource;
import com.fenrenix.datasource.DriverRespository;
import com.fenrenix.datasource.domain.LocationInfo;
import com.fenrenix.datasource.remote.DriverRemoteDatasource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LocationWrapper {
    /**
     * Latest good fix; it stays null until the first one arrives, and until then the upload loop
     * skips its ticks.
     */
    LocationInfo mLocationInfo ;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private LocationCallback mLocationCallback;
    private DriverRespository mDriverRespository;
    /**
     * Fix before the current one, used by setMeter as the starting point of the distance.
     */
    private LocationInfo mLastLocationInfo;
    private Context mContext;
    private float mMileage;
    /**
     * Distance in meters between the last two fixes, recomputed for each fix rather than summed.
     */
    private float mMeter;
    private static LocationWrapper sLocationWrapper;
    private JSONArray mLocationJsonArray;
    public interface LocationCallback {
        void onLocationComplete(LocationInfo bean);
    }

    public void initLocationCallback(LocationCallback callback) {
        mLocationCallback = callback;
    }

    /**
     * Synchronized so that concurrent first calls cannot build two instances, each starting its
     * own client and loop.
     */
    public static synchronized LocationWrapper getInstance(Context context) {
        if (sLocationWrapper == null) {
            sLocationWrapper = new LocationWrapper(context);
        }
        return sLocationWrapper;
    }

    public LocationWrapper(Context context) {
        mDriverRespository = DriverRespository.getInstance(DriverRemoteDatasource.getInstance(context));
        mContext = context;
        initAddress();
    }

    private void initAddress() {
        //初始化client
        locationClient = new AMapLocationClient(mContext);
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        MyaMapLocationListener mListener = new MyaMapLocationListener();
        locationClient.setLocationListener(mListener);
        // Message 199 is the upload tick; the first one fires 10 seconds after start, and
        // handleMessage posts the next.
        locationClient.startLocation();
        // 每10秒上传一次轨迹
        handler.sendEmptyMessageDelayed(199, 10000L);
    }

    private class MyaMapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null fix, or one with a nonzero error code, only restarts the client: nothing is
            // recorded and the previous fix stays as the distance base.
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    mLocationInfo = new LocationInfo(location);
                    // The distance is taken before mLastLocationInfo moves on, so it spans the
                    // previous fix and this one; the very first fix gets 0.
                    setMeter(mLastLocationInfo, mLocationInfo);
                    mLocationInfo.setMile(getMeter());
                    mLocations.add(mLocationInfo.getLocationJson(mLocationInfo));
                    mLocationCallback.onLocationComplete(mLocationInfo);
                    mLastLocationInfo = mLocationInfo;
                } else {
                    locationClient.startLocation();
                }

            } else {
                locationClient.startLocation();
            }
        }
    }

    /**
     * Queued points as JSON strings, added by the listener and removed by successful uploads.
     */
    private List<String> mLocations = new ArrayList<>();
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 199) {
                    if(mLocationInfo!=null){
                        if(mLocations!=null){
                            // A copy of the points collected so far: the ones this upload carries.
                            uploadLocation(new ArrayList<>(mLocations));
                        }
                    }
                }
                // Posted again after every tick, whether or not anything was sent, so the loop
                // runs until StopUploadLocation removes its messages.
                handler.sendEmptyMessageDelayed(199, 10000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void uploadLocation(final List<String> locations) {
        // The list is sent in its toString form, e.g. entries a and b become "[a, b]".
        mDriverRespository.onTrack(locations.toString(), new DriverDatasource.TrackCallBack() {
            @Override
            public void onTrackSuccess() {
                // Only the uploaded points are dropped, so fixes that came in meanwhile stay for the
                // next tick. After a failure they all stay and are sent again with newer points.
                mLocations.removeAll(locations);
            }

            @Override
            public void onTrackFail(String msg) {

            }

            @Override
            public void onLoginTimeOut() {
                // Resends the same snapshot after a login timeout.
                uploadLocation(locations);
            }
        });

    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();

        // Fixes are requested every 3 seconds while uploads run every 10, so one upload can carry
        // several points.
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(3000);//设置定位间隔为3秒
        // A static setter, so the HTTP choice applies to the option class as a whole rather than
        // to mOption alone.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(true);
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(false);
        return mOption;
    }

    /**
     * Clearing sLocationWrapper lets the next getInstance build a fresh instance with a new client
     * and upload loop.
     */
    public void StopUploadLocation() {
        locationClient.stopLocation();
        handler.removeCallbacksAndMessages(null);
        sLocationWrapper = null;
    }

    private void setMeter(LocationInfo lastLocationInfo, LocationInfo locationInfo) {
        if (lastLocationInfo != null && locationInfo != null) {
            // Distance counts only between fixes of the same location type; a step where the type
            // changes adds 0.
            if (lastLocationInfo.getLocationType() == locationInfo.getLocationType()) {
                LatLng latLng1 = new LatLng(lastLocationInfo.getLatitude(), lastLocationInfo.getLongitude());
                LatLng latLng2 = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
                mMeter = AMapUtils.calculateLineDistance(latLng1, latLng2);
            } else {
                mMeter = 0;
            }
        } else {
            mMeter = 0;
        }
    }
    public float getMeter(){
        return mMeter;
    }

    /**
     * Parses a "lat,lon" string: for "30.5,120.2" getLat returns 30.5 and getLon 120.2. With no
     * comma, getLat throws StringIndexOutOfBoundsException, while getLon parses the whole string.
     */
    public static double getLat(String location){
        return Double.valueOf(location.substring(0,location.indexOf(",")));
    }
    public static double getLon(String loction){
        return Double.valueOf(loction.substring(loction.indexOf(",")+1));
    }


}
