/*
 * Declares the order calls as Retrofit POST endpoints, each returning an unsent Call that carries
 * raw JSON. Plain @Query values travel in the URL query string even on POST. The @Multipart
 * methods also send their PartMap entries as form parts, one per key.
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

public interface OrderClient {

    @POST("getNearOrder")
    Call<JsonObject> fetchNearOrder(@Query("type") int type, @Query("page") int page);

    /**
     * All the filters here are Strings, while page is an int. Retrofit leaves out a query
     * parameter whose value is null, so passing null drops that filter from the URL.
     */
    @POST("orderList")
    Call<JsonObject> fetchOrderList(@Query("start_time") String start_time,
                                    @Query("end_time") String end_time,
                                    @Query("order_state") String order_state,
                                    @Query("typeid") String typeid,
                                    @Query("page") int page);

    @POST("orderDetail")
    Call<JsonObject> fetchOrderDetail(@Query("orderid") int orderid);

    @POST("doOrder")
    Call<JsonObject> doOrder(@Query("orderid") int orderid, @Query("lon") double lon, @Query("lat") double lat, @Query("addr") String addr, @Query("wait_time") int wait_time);

    /**
     * Mixes both channels: orderid, position, addr and start_mile go in the query string, and the
     * map's entries go as multipart parts.
     */
    @Multipart
    @POST("arrivalStartPlace")
    Call<JsonObject> arrivalStartPlace(@Query("orderid") int orderid, @Query("lon") double lon, @Query("lat") double lat, @Query("addr") String addr, @Query("start_mile") String start_mile, @PartMap Map<String, RequestBody> partMap);

    @POST("receiptOrder")
    Call<JsonObject> receiptOrder(@Query("orderid") int orderid);

    @POST("startOrder")
    Call<JsonObject> startOrder(@Query("orderid") int orderid, @Query("lon") double lon, @Query("lat") double lat, @Query("addr") String addr);

    /**
     * Uses the same split as arrivalStartPlace: use_time, meter and end_mile are query parameters,
     * and the map is sent as multipart parts.
     */
    @Multipart
    @POST("endOrder")
    Call<JsonObject> endOrder(@Query("orderid") int orderid, @Query("lon") double lon, @Query("lat") double lat, @Query("addr") String addr, @Query("use_time") int use_time, @Query("meter") float meter, @Query("end_mile") String end_mile, @PartMap Map<String, RequestBody> partMap);

    @POST("getOrderFee")
    Call<JsonObject> fetchOrderCost(@Query("orderid") int orderId);

    @POST("cancelOrder")
    Call<JsonObject> cancelOrder(@Query("orderid") int orderId);

    @Multipart
    @POST("sureFee")
    Call<JsonObject> affirmCost(@PartMap Map<String, RequestBody> partMap);

    @POST("getHidePhone")
    Call<JsonObject> getHidePhone(@Query("orderid") int orderId, @Query("phone1") String phone1, @Query("phone2") String phone2);

    @POST("getLeftDistance ")
    Call<JsonObject> getLeftDistance(@Query("from_str") String from_str, @Query("to_str") String to_str);

    @POST("getTrackByOrder")
    Call<JsonObject> fetchHistoricalRoute(@Query("orderid") int orderId);

    @POST("getPush")
    Call<JsonObject> fetchPushOrder();

    @POST("getWaitTime")
    Call<JsonObject> getWaitTime(@Query("orderid") int orderId);
}
