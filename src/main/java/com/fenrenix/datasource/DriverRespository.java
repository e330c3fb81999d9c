/*
 * Sends driver operations to one DriverDatasource delegate, held by a single shared instance that
 * lasts for the whole process. The operations are work state, track upload, push binding, push
 * model and home info. Each method calls the delegate with the same arguments and a new callback.
 * That callback passes success, failure or login timeout to the caller's callback without change,
 * on whatever thread the delegate reports on. Nothing is cached, checked or transformed here, so
 * timing, threading and errors all come from the delegate.
 */
package com.fenrenix.datasource;

import android.support.annotation.NonNull;

import com.fenrenix.datasource.domain.DriverInfo;

import java.util.Map;

import okhttp3.RequestBody;

public class DriverRespository implements DriverDatasource {
    /**
     * Created lazily by getInstance. Nothing here resets it, so it lives for the rest of the
     * process.
     */
    private static DriverRespository sDriverRespository = null;
    /**
     * The delegate that every driver call goes to. It is set once in the constructor.
     */
    private DriverDatasource mDriverRemoteDatasource;

    private DriverRespository(DriverDatasource DriverRemotDatasource) {
        mDriverRemoteDatasource = DriverRemotDatasource;
    }

    /**
     * Synchronized so that two threads racing on the first call cannot build two instances. Only
     * the first call's argument is kept: later calls return the existing instance and ignore their
     * argument. A null on that first call makes every later operation throw NullPointerException.
     */
    public static synchronized DriverRespository getInstance(DriverDatasource DriverRemotDatasource) {
        if (sDriverRespository == null) {
            sDriverRespository = new DriverRespository(DriverRemotDatasource);
        }
        return sDriverRespository;
    }

    @Override
    public void onWork(int state, double lon, double lat, @NonNull WorkCallBack callback) {
        // The anonymous wrapper captures callback, so the caller's object receives each outcome
        // the delegate reports, including onLoginTimeOut inherited from BaseCallback.
        mDriverRemoteDatasource.onWork(state, lon, lat, new WorkCallBack() {
            @Override
            public void onWorkSuccess() {
                callback.onWorkSuccess();
            }

            @Override
            public void onWorkFail(String msg) {
                callback.onWorkFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void onTrack(String locations, @NonNull TrackCallBack callback) {
        mDriverRemoteDatasource.onTrack(locations, new TrackCallBack() {
            @Override
            public void onTrackSuccess() {
                callback.onTrackSuccess();
            }

            @Override
            public void onTrackFail(String msg) {
                callback.onTrackFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void bindPush(Map<String, RequestBody> pushInfo, @NonNull bindPushCallBack callback) {
        mDriverRemoteDatasource.bindPush(pushInfo, new bindPushCallBack() {
            @Override
            public void bindSuccess() {
                callback.bindSuccess();
            }

            @Override
            public void bindFail(String msg) {
                callback.bindFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void setPushModel(int listenType, int goType, String startTime, String endTime,
                             @NonNull setPushModelCallBack callBack) {
        // listenType and goType are passed as plain ints, and startTime and endTime as strings,
        // with no range or format check here.
        mDriverRemoteDatasource.setPushModel(listenType, goType, startTime, endTime, new setPushModelCallBack() {
            @Override
            public void setSuccess() {
                callBack.setSuccess();
            }

            @Override
            public void setFail(String msg) {
                callBack.setFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callBack.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchHomeInfo(@NonNull fetchHomeInfoCallBack callback) {
        // The DriverInfo from the delegate is passed on as is, including null if the delegate
        // reports one.
        mDriverRemoteDatasource.fetchHomeInfo(new fetchHomeInfoCallBack() {
            @Override
            public void fetchSuccess(DriverInfo driverHomeInfo) {
                callback.fetchSuccess(driverHomeInfo);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

}
