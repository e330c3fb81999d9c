/*
 * Declares the driver status calls as Retrofit POST endpoints relative to the client's base URL.
 * Each returns an unsent Call whose reply is raw JSON, which callers read field by field.
 */
package com.fenrenix.api;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface DriverClient {

    @POST("index")
    Call<JsonObject> getHomeInfo();

    @POST("onWork")
    Call<JsonObject> onWork(@Query("status") int status, @Query("lon") double lon, @Query("lat") double lat);

    /**
     * Multipart: each map entry is sent as a form part named by its key.
     */
    @Multipart
    @POST("track")
    Call<JsonObject> track(@PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST("addBind")
    Call<JsonObject> bindPush(@PartMap Map<String, RequestBody> partMap);

    @POST("WorkType")
    Call<JsonObject> setBindModel(@Query("listen_type") int listen_type, @Query("go_type") int go_type, @Query("stime") String stime, @Query("etime") String etime);
}
