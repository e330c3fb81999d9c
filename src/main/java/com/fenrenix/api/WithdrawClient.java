/*
 * Declares Retrofit POST endpoints to request a withdrawal of a price for a car_id with a
 * password, and to page through past withdrawals.
 */
package com.fenrenix.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WithdrawClient {

    @POST("addWithdraw")
    Call<JsonObject> addWithdraw(@Query("price") double price, @Query("password") String password, @Query("car_id") int car_id);

    @POST("listWithdraw")
    Call<JsonObject> fetchWithdrawList(@Query("page") int page);
}
