package com.fenrenix.datasource;

import android.support.annotation.NonNull;

import com.fenrenix.datasource.domain.DriverInfo;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Driver-side calls. Results reach the caller only through the callback passed in, never as a
 * return value.
 */
public interface DriverDatasource {
    /**
     * 上班下班接口
     *
     * @param state
     * @param lon
     * @param lat
     * @param callback
     */
    void onWork(int state, double lon, double lat, @NonNull WorkCallBack callback);

    /**
     * onWork takes lon before lat. Both are double, so swapping them still compiles.
     */
    interface WorkCallBack extends BaseCallback {
        void onWorkSuccess();

        void onWorkFail(String msg);
    }

    /**
     * 轨迹上传
     *
     * @param locations
     * @param callback
     */
    void onTrack(String locations, @NonNull TrackCallBack callback);

    interface TrackCallBack extends BaseCallback {
        void onTrackSuccess();

        void onTrackFail(String msg);
    }

    /**
     * 绑定推送
     *
     * @param pushInfo
     * @param callback
     */
    void bindPush(Map<String, RequestBody> pushInfo, @NonNull bindPushCallBack callback);

    /**
     * Some callback names here start lower-case. Implementations refer to them by these exact
     * names.
     */
    interface bindPushCallBack extends BaseCallback {
        void bindSuccess();

        void bindFail(String msg);
    }

    /**
     * 首页信息
     *
     * @param callback
     */
    void fetchHomeInfo(@NonNull fetchHomeInfoCallBack callback);

    interface fetchHomeInfoCallBack extends BaseCallback {
        void fetchSuccess(DriverInfo driverHomeInfo);

        void fetchFail(String msg);
    }

    /**
     * 接单模式
     *
     * @param listenType:订单模式
     * @param goType:出车方式
     * @param startTime:开始按时间
     * @param endTime:结束接单时间
     * @param callBack
     */
    void setPushModel(int listenType, int goType, String startTime, String endTime, @NonNull setPushModelCallBack callBack);

    /**
     * setPushModel passes startTime and endTime as plain strings, adjacent and the same type, so
     * swapping them still compiles.
     */
    interface setPushModelCallBack extends BaseCallback {
        void setSuccess();

        void setFail(String msg);
    }

}
