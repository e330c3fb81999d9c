/*
 * Declares bank-card and balance calls as Retrofit POST endpoints returning raw JSON. addCard
 * sends all four card fields as query parameters, and delCard names the card by driver_card_id.
 */
package com.fenrenix.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WalletClient {
    @POST("addCard")
    Call<JsonObject> addCard(@Query("real_name") String real_name, @Query("bind_phone") String bind_phone, @Query("bank_number") String bank_number, @Query("bank_name") String bank_name);

    @POST("getBlance")
    Call<JsonObject> fetBlance();

    @POST("cardList")
    Call<JsonObject> fetchcardList();

    @POST("delCard")
    Call<JsonObject> delCard(@Query("driver_card_id") int driver_card_id);
}
