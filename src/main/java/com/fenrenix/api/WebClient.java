/*
 * Declares one Retrofit POST endpoint that fetches a web page entry as JSON by integer type.
 */
package com.fenrenix.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WebClient {
    @POST("getWebPage")
    Call<JsonObject> fetchWeb(@Query("type") int type);
}
