/*
 * Declares account calls as Retrofit POST endpoints returning raw JSON: login, version check,
 * avatar upload, password changes, message paging, feedback and logout.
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

public interface UserClient {

    @POST("login")
    Call<JsonObject> login(@Query("phone") String phone, @Query("password") String password);

    @POST("getVersion")
    Call<JsonObject> updata();

    /**
     * The image and any other fields go as multipart parts, one per map key.
     */
    @Multipart
    @POST("setHeadImg")
    Call<JsonObject> setHeadImg(@PartMap Map<String, RequestBody> partMap);

    @POST("changePassword")
    Call<JsonObject> setChangePassword(@Query("old_password") String old_password, @Query("new_password") String new_password);

    @POST("getMessage")
    Call<JsonObject> fetchMessageList(@Query("page") int page);

    @POST("addFeedback")
    Call<JsonObject> addFeedback(@Query("content") String content);

    @POST("setWithdrawPass")
    Call<JsonObject> setWithdrawPass(@Query("old_password") String old_password, @Query("withdraw_password") String withdraw_password);

    @POST("logout")
    Call<JsonObject> logout();
}
