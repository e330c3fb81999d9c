/*
 * Declares Retrofit endpoints for recording a fuel-up, paging through fuel-ups and fetching one by
 * car_oil_id. The record is sent as multipart parts, while the other two calls pass their value in
 * the query string.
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

public interface FuelUpClient {
    @Multipart
    @POST("addOil")
    Call<JsonObject> addOil(@PartMap Map<String, RequestBody> partMap);

    @POST("listOil")
    Call<JsonObject> fetchOilList(@Query("page") int page);

    @POST("viewOil")
    Call<JsonObject> fetchOilDetail(@Query("car_oil_id") int carOilId);
}
