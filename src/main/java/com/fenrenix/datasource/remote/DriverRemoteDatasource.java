/*
 * Sends driver actions to the server through DriverClient and reports each outcome to the caller's
 * callback. Each public method enqueues one Retrofit call and sorts the reply the same way.
 * Success calls the success method, the login-out code returns with no callback, and the
 * token-timeout code starts fecthToken and then calls onLoginTimeOut. Other codes pass the server
 * msg to the fail method, while a null body or a transport failure sends a fixed message.
 * onLoginTimeOut runs before the new token is stored, because fecthToken only enqueues the login.
 */
package com.fenrenix.datasource.remote;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.fenrenix.api.DriverClient;
import com.fenrenix.api.ServiceGenerator;
import com.fenrenix.datasource.DriverDatasource;
import com.fenrenix.datasource.domain.DriverInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverRemoteDatasource extends BaseRemoteDatasource implements DriverDatasource {


    /**
     * Built once in the constructor and shared by all methods; each bindPush call replaces it with
     * a new instance.
     */
    private DriverClient mDriverClient;
    private static DriverRemoteDatasource sDriverRemoteDatasource;
    /**
     * Kept so fecthToken and bindPush can build clients after construction; it is the context
     * given on the first getInstance call.
     */
    private Context mContext;

    private DriverRemoteDatasource(Context context) {
        mDriverClient = ServiceGenerator.createService(context, DriverClient.class);
        mContext = context;
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the context passed on any
     * later call is ignored.
     */
    public static synchronized DriverRemoteDatasource getInstance(Context context) {
        if (sDriverRemoteDatasource == null) {
            sDriverRemoteDatasource = new DriverRemoteDatasource(context);
        }
        return sDriverRemoteDatasource;
    }


    /**
     * 司机在线状态、接单状态
     */
    @Override
    public void onWork(int status, double lon, double lat, @NonNull final WorkCallBack callback) {
        // Status and the current position go to the server in one request; the method returns at
        // once and the result arrives in the callback.
        Call<JsonObject> call = mDriverClient.onWork(status, lon, lat);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // body() is null when the server sent no parsable body, for example on a non-2xx
                // status, and that case is treated the same as a network error.
                JsonObject returnJson = response.body();
                if (isNotNull(returnJson)) {
                    if (isSuccess(returnJson)) {
                        callback.onWorkSuccess();
                    } else if(isLoginOut(returnJson)) {
                        // 登录过期时不回调
                    }else if (isLoginTimeOut(returnJson)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.onWorkFail(getMessage(returnJson));
                    }
                } else {
                    callback.onWorkFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached on transport errors such as no connection or a timeout; the Throwable is
                // not passed on to the caller.
                callback.onWorkFail("网络异常！");
            }
        });
    }

    /**
     * 司机提交当前经纬度
     * @param locations 包装当前经纬度的json 格式化串
     */
    @Override
    public void onTrack(String locations, @NonNull final TrackCallBack callback) {
        Map<String, RequestBody> map = new HashMap<>();
        // The locations string is sent unchanged as the single part json_array with a
        // multipart/form-data media type; it is not parsed or checked here.
        map.put("json_array", RequestBody.create(MediaType.parse("multipart/form-data"),locations));
        Log.e("chen", "onTrack: -------------------"+locations );
                Call<JsonObject> call = mDriverClient.track(map);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject returnJson = response.body();
                        Log.e("chen", "onResponse: ================"+returnJson );
                        if (isNotNull(returnJson)) {
                            if (isSuccess(returnJson)) {
                                callback.onTrackSuccess();
                            } else if(isLoginOut(returnJson)) {
                                // 登录过期时不回调
                            }else if (isLoginTimeOut(returnJson)) {
                                fecthToken(mContext);
                                callback.onLoginTimeOut();
                            } else {
                                callback.onTrackFail(getMessage(returnJson));
                            }
                        } else {
                            callback.onTrackFail("网络异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        callback.onTrackFail("网络异常");
                    }
                });

    }

    /**
     * 获取首页信息
     */
    @Override
    public void fetchHomeInfo(@NonNull final fetchHomeInfoCallBack callback) {
        Call<JsonObject> call = mDriverClient.getHomeInfo();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject returnJson = response.body();
                if (isNotNull(returnJson)) {
                    if (isSuccess(returnJson)) {
                        Gson gson = new GsonBuilder().setLenient().create();
                        // The whole response object, code and msg included, is mapped onto
                        // DriverInfo rather than only its data member, so DriverInfo's field names
                        // must match the top-level keys.
                        DriverInfo driverInfo = gson.fromJson(returnJson, DriverInfo.class);
                        callback.fetchSuccess(driverInfo);
                    } else if(isLoginOut(returnJson)) {
                        // 登录过期时不回调
                    }else if (isLoginTimeOut(returnJson)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.fetchFail(getMessage(returnJson));
                    }
                } else {
                    callback.fetchFail("网络异常");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchFail("网络异常");
            }
        });
    }

    /**
     * 推送绑定
     * @param pushInfo 包装推送信息的map
     */
    @Override
    public void bindPush(Map<String, RequestBody> pushInfo, @NonNull final bindPushCallBack callback) {
        // Rebuilds the client from the stored context before the call and keeps it in the shared
        // field, so later calls from other methods use this new instance too.
        mDriverClient = ServiceGenerator.createService(mContext, DriverClient.class);
        Call<JsonObject> call = mDriverClient.bindPush(pushInfo);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject returnJson = response.body();
                Log.e("chen", "onResponse: ==================="+returnJson );
                if (isNotNull(returnJson)){
                    if (isSuccess(returnJson)){
                        callback.bindSuccess();
                    }else if(isLoginOut(returnJson)) {
                        // 登录过期时不回调
                    }else if (isLoginTimeOut(returnJson)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else {
                        callback.bindFail(getMessage(returnJson));
                        Log.e("111", getMessage(returnJson));
                    }
                }else {
                    // A null body and a transport failure give the same message here, whereas the
                    // other methods report a network error.
                    callback.bindFail("推送绑定失败，请尝试重新登录");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.bindFail("推送绑定失败，请尝试重新登录");
            }
        });
    }

    /**
     * 设置订单推送模式
     */
    @Override
    public void setPushModel(int listenType, int goType, String sTime, String eTime, @NonNull final setPushModelCallBack callback) {
        // The four settings go to the server as given; sTime and eTime are passed as strings with
        // no format check here.
        Call<JsonObject> call = mDriverClient.setBindModel(listenType, goType, sTime, eTime);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject returnJson = response.body();
                if (isNotNull(returnJson)){
                    if (isSuccess(returnJson)){
                        callback.setSuccess();
                    }else if(isLoginOut(returnJson)) {
                        // 登录过期时不回调
                    }else if (isLoginTimeOut(returnJson)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else {
                        callback.setFail(getMessage(returnJson));
                    }
                }else {
                    callback.setFail("网络异常");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.setFail("网络异常");
            }
        });
    }



}
