/*
 * Declares one Retrofit POST endpoint that takes no parameters and returns raw JSON.
 */
package com.fenrenix.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.POST;

public interface SystemClient {

    @POST("apiUrl")
    Call<JsonObject> fetchUrl();
}
