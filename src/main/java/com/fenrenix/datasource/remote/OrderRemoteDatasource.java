/*
 * Sends order requests through one Retrofit client and turns each JSON reply into a call on the
 * caller's callback object. Each request method builds a Call from mOrderClient, enqueues it, and
 * in onResponse runs the same ladder of checks. A missing body or a transport failure reports the
 * fixed network-error text. A success reply has its data field parsed, when there is one, with a
 * lenient Gson. A login-timeout reply runs the inherited fecthToken with the stored context before
 * onLoginTimeOut, and any other reply forwards the server message to the failure callback.
 */
package com.fenrenix.datasource.remote;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fenrenix.api.OrderClient;
import com.fenrenix.api.ServiceGenerator;
import com.fenrenix.datasource.OrderDatasource;
import com.fenrenix.datasource.domain.OrderDetailInfo;
import com.fenrenix.datasource.domain.OrderFeeInfo;
import com.fenrenix.datasource.domain.OrderHistoricalRouteInfo;
import com.fenrenix.datasource.domain.OrderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reply checks used in every onResponse (isNotNull, isSuccess, isLoginOut, isLoginTimeOut,
 * getMessage, getDataJsonObject, getDataJsonArray, fecthToken) are not declared here and come from
 * BaseRemoteDatasource. The OrderDatasource callback interfaces fix which success and failure
 * methods each request can call.
 */
public class OrderRemoteDatasource extends BaseRemoteDatasource implements
        OrderDatasource {
    private static final String TAG = "OrderRemoteDatasource";
    /**
     * This is the Retrofit proxy used by every request. fetchOrderList reassigns it, so the other
     * methods use whichever instance was built most recently.
     */
    private OrderClient mOrderClient;
    /**
     * This is the context from the first getInstance call. It is reused for fecthToken on a login
     * timeout and for rebuilding the client in fetchOrderList.
     */
    private Context mContext;

    /**
     * The constructor is private, so getInstance is the only way to build an instance, and the
     * client is created once at that point.
     */
    private OrderRemoteDatasource(Context context) {
        mOrderClient = ServiceGenerator.createService(context, OrderClient.class);
        mContext = context;
    }


    /**
     * This reference is filled lazily by getInstance and is never cleared in this class.
     */
    private static OrderRemoteDatasource sOrderRemoteDatasource;

    /**
     * The method is synchronized, so two threads arriving first cannot both construct an instance.
     * After the first call the context argument is ignored: getInstance(a) followed by
     * getInstance(b) returns the instance built with a.
     */
    public static synchronized OrderRemoteDatasource getInstance (Context context) {
        if (sOrderRemoteDatasource == null) {
            sOrderRemoteDatasource = new OrderRemoteDatasource(context);
        }
        return sOrderRemoteDatasource;
    }

    @Override
    public void receiptOrder(int order, @NonNull final receiptOrderCallback callback) {
        // Only the order id is sent with this request.
        Call<JsonObject> call = mOrderClient.receiptOrder(order);
        // enqueue returns at once, so the callback runs later, after receiptOrder has returned.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit leaves body() null for non-2xx status codes. Those replies therefore
                // land in the network-error branch below, together with empty replies.
                JsonObject body = response.body();
                if (isNotNull(body)) {
                    // The checks run in a fixed order and the first match wins. A reply is treated
                    // as a login timeout only when both isSuccess and isLoginOut reject it.
                    if (isSuccess(body)) {
                        callback.receiptSuccess();
                    } else if (isLoginOut(body)) {
                    } else if (isLoginTimeOut(body)) {
                        // fecthToken runs before onLoginTimeOut, so anything it does synchronously
                        // has finished by the time the caller hears of the timeout.
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        // The server's own message is passed through unchanged, so the caller can
                        // show why the request was refused.
                        callback.receiptFail(getMessage(body));
                    }
                } else {
                    // A null body gets the same text as a transport failure, so the caller cannot
                    // tell the two cases apart.
                    callback.receiptFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Retrofit calls onFailure for I/O errors and for conversion failures, which means
                // no HTTP reply was usable.
                callback.receiptFail("网络异常！");
            }
        });
    }

    @Override
    public void startOrder(int order,
                           double lon,
                           double lat,
                           String add,
                           @NonNull final startOrderCallback callback) {
        // The arguments are positional, so lon must come before lat and the address text last, in
        // the order OrderClient declares.
        Call<JsonObject> call = mOrderClient.startOrder(order, lon, lat, add);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (isNotNull(body)) {
                    if (isSuccess(body)) {
                        callback.startSuccess();
                    } else if (isLoginOut(body)) {

                    } else if (isLoginTimeOut(body)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.startFail(getMessage(body));
                    }
                } else {
                    callback.startFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.startFail("网络异常！");
            }
        });
    }

    @Override
    public void arrivalStartPlace(int order,
                                  double lon,
                                  double lat,
                                  String add,
                                  String start_mile,
                                  Map<String, RequestBody> start_pic,
                                  @NonNull final arrivalStartPlaceCallback callback) {
        // The start mileage text and the picture map are passed through as given. Their part names
        // and bodies are prepared by the caller.
        Call<JsonObject> call = mOrderClient.arrivalStartPlace
                (order, lon, lat, add, start_mile, start_pic);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // String.valueOf turns a missing body into the text null, so this log line runs
                // ahead of the null check without throwing.
                Log.e(TAG, "onResponse: ============arrivalStartPlace===========" + String.valueOf(body));
                if (isNotNull(body)) {
                    if (isSuccess(body)) {
                        callback.arrivalStartPlaceSuccess();
                    } else if (isLoginOut(body)) {

                    } else if (isLoginTimeOut(body)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.arrivalStartPlaceFail(getMessage(body));
                    }
                } else {
                    callback.arrivalStartPlaceFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.arrivalStartPlaceFail("网络异常！");
            }
        });
    }

    @Override
    public void doOrder(int order, double lon, double lat, String add, int waitTime,
                        @NonNull final doOrderCallback callback) {
        // waitTime goes to the server as a plain int, alongside the position and address.
        Call<JsonObject> call = mOrderClient.doOrder(order, lon, lat, add, waitTime);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                Log.e(TAG, "doOrder======onResponse: ====================" + String.valueOf(body));
                if (isNotNull(body)) {
                    if (isSuccess(body)) {
                        callback.doSuccess();
                    } else if (isLoginOut(body)) {

                    } else if (isLoginTimeOut(body)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.doFail(getMessage(body));
                    }
                } else {
                    callback.doFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.doFail("网络异常！");
            }
        });
    }

    @Override
    public void endOrder(int order, double lon, double lat, String add, int travelTime, float meter, String end_mile, Map<String, RequestBody> end_pic, @NonNull final endOrderCallback callback) {
        // This call carries the travel time, the metered distance as a float, the end mileage text
        // and the end pictures.
        Call<JsonObject> call = mOrderClient.endOrder(order, lon, lat, add, travelTime, meter, end_mile, end_pic);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                Log.e(TAG, "endOrder==========onResponse: =================" + String.valueOf(body));
                if (isNotNull(body)) {
                    if (isSuccess(body)) {
                        // A new lenient Gson is built on each successful reply, and only on the
                        // success path.
                        Gson gson = new GsonBuilder()
                                .setLenient()
                                .create();
                        // Gson maps the data object onto OrderFeeInfo by field name. JSON keys
                        // with no matching field are ignored, and fields with no matching key keep
                        // their default values.
                        OrderFeeInfo orderFeeInfo = gson.fromJson(getDataJsonObject(body), OrderFeeInfo.class);
                        // The caller receives the parsed fee info, which has the same type
                        // affirmCost takes back as input.
                        callback.endSuccess(orderFeeInfo);
                    } else if (isLoginOut(body)) {

                    } else if (isLoginTimeOut(body)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.endFail(getMessage(body));
                    }
                } else {
                    callback.endFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.endFail("网络异常！");
            }
        });
    }

    @Override
    public void affirmCost(OrderFeeInfo orderFeeInfo, @NonNull final affirmCostCallback callback) {
        // This builds a multipart map of fee fields, one RequestBody per form field, each tagged
        // multipart/form-data.
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // The order id is always sent. String.valueOf turns an id of 42 into the text "42".
        requestBodyMap.put("orderid",
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        String.valueOf(orderFeeInfo.getOrder_id())));
        // Each optional fee is added only when it is non-null, so an unset value sends no part at
        // all rather than an empty one. For example, a high_fee of "20" with a null toll yields a
        // map holding only orderid and high_fee.
        if (orderFeeInfo.getHigh_fee() != null) {
            requestBodyMap.put("high_fee",
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            orderFeeInfo.getHigh_fee()));
        }
        if (orderFeeInfo.getToll() != null) {
            requestBodyMap.put("toll",
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            orderFeeInfo.getToll()));
        }
        if (orderFeeInfo.getPark_fee() != null) {
            requestBodyMap.put("park_fee",
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            orderFeeInfo.getPark_fee()));
        }
        if (orderFeeInfo.getOther_fee() != null) {
            requestBodyMap.put("other_fee",
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            orderFeeInfo.getOther_fee()));
        }
        // The free-text note follows the same rule: it is sent only when present.
        if (orderFeeInfo.getOther_note() != null) {
            requestBodyMap.put("other_note",
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            orderFeeInfo.getOther_note()));
        }

        // The whole map is handed to the client in one request, and the reply handling matches the
        // other methods.
        Call<JsonObject> call = mOrderClient.affirmCost(requestBodyMap);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (isNotNull(body)) {
                    if (isSuccess(body)) {
                        callback.affirmSuccess();
                    } else if (isLoginOut(body)) {

                    } else if (isLoginTimeOut(body)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.affirmFail(getMessage(body));
                    }
                } else {
                    callback.affirmFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.affirmFail("网络异常！");
            }
        });
    }

    @Override
    public void cancelOrder(int order, @NonNull final cancelOrderCallback callback) {
        // Only the order id is sent. A success reply carries no data that is read here.
        Call<JsonObject> call = mOrderClient.cancelOrder(order);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();

                if (isNotNull(body)) {
                    if (isSuccess(body)) {
                        callback.cancelSuccess();
                    } else if (isLoginOut(body)) {

                    } else if (isLoginTimeOut(body)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.cancelFail(getMessage(body));
                    }
                } else {

                    callback.cancelFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.cancelFail("网络异常！");
            }
        });
    }

    @Override
    public void fetchOrderDetail(int order, @NonNull final fetchOrderDetailCallback callback) {
        // The detail request takes only the order id, and its data object is parsed into
        // OrderDetailInfo.
        Call<JsonObject> call = mOrderClient.fetchOrderDetail(order);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (isNotNull(body)) {
                    if (isSuccess(body)) {
                        Gson gson = new GsonBuilder()
                                .setLenient()
                                .create();
                        // As with the fee replies, keys map onto OrderDetailInfo fields by name.
                        OrderDetailInfo orderDetailInfo = gson.fromJson(getDataJsonObject(body), OrderDetailInfo.class);
                        callback.fetchSuccess(orderDetailInfo);
                    } else if (isLoginOut(body)) {

                    } else if (isLoginTimeOut(body)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.fetchFail(getMessage(body));
                    }
                } else {
                    callback.fetchFail("网络异常");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchFail("网络异常！");
            }
        });
    }

    @Override
    public void fetchOrderList(String startTime, String endTime, String orderState, String type, int page, @NonNull final fetchOrderListCallback callback) {
        // The client is rebuilt from the stored context before every list request. This replaces
        // the shared field that all later requests from other methods will use.
        mOrderClient = ServiceGenerator.createService(mContext, OrderClient.class);
        // The time range, state, type and page are forwarded as strings and an int, exactly as
        // given.
        Call<JsonObject> call = mOrderClient.fetchOrderList(startTime, endTime, orderState, type, page);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                Log.e(TAG, "onResponse: ==================" + String.valueOf(body));
                if (isNotNull(body)) {
                    if (isSuccess(body)) {
                        // The data field is read as an array, and each element becomes one
                        // OrderInfo.
                        JsonArray resultJsons = getDataJsonArray(body);
                        Gson gson = new GsonBuilder()
                                .setLenient()
                                .create();
                        List<OrderInfo> orderInfos = new ArrayList<>();
                        // Server order is kept. A data array of two objects yields a two-item
                        // list, and an empty array still reaches fetchSuccess as an empty list. An
                        // element that is not a JSON object makes getAsJsonObject throw
                        // IllegalStateException.
                        for (int i = 0; i < resultJsons.size(); i++) {
                            JsonObject json = resultJsons.get(i).getAsJsonObject();
                            OrderInfo orderInfo = gson.fromJson(json, OrderInfo.class);
                            orderInfos.add(orderInfo);
                        }
                        callback.fetchSuccess(orderInfos);
                    } else if (isLoginOut(body)) {

                    } else if (isLoginTimeOut(body)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.fetchFail(getMessage(body));
                    }
                } else {
                    callback.fetchFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchFail("网络异常！");
            }
        });
    }

    @Override
    public void fetchPushOrder(@NonNull final fetchPushOrderCallback callback) {
        // This request takes no arguments, and the reply's data is either a single order or JSON
        // null.
        Call<JsonObject> call = mOrderClient.fetchPushOrder();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (isNotNull(body)) {
                    if (isSuccess(body)) {
                        // When data is JSON null, nothing is parsed and neither fetchSuccess nor
                        // fetchFail is called for this request.
                        if (!body.get("data").isJsonNull()) {
                            Gson gson = new GsonBuilder()
                                    .setLenient()
                                    .create();
                            // A non-null data object is parsed into one OrderInfo.
                            OrderInfo orderInfo = gson.fromJson(getDataJsonObject(body), OrderInfo.class);
                            callback.fetchSuccess(orderInfo);
                        }
                    } else if (isLoginOut(body)) {

                    } else if (isLoginTimeOut(body)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.fetchFail(getMessage(body));
                    }
                } else {
                    callback.fetchFail("网络异常");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchFail("网络异常！");
            }
        });
    }

    @Override
    public void fetchNearOrderList(int type, int page, @NonNull final fetchOrderListCallback callback) {
        // This shares fetchOrderListCallback with fetchOrderList, so one handler can serve both
        // lists. The replies are converted the same way.
        Call<JsonObject> call = mOrderClient.fetchNearOrder(type, page);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (isNotNull(body)) {
                    if (isSuccess(body)) {
                        // As in fetchOrderList, each array element becomes an OrderInfo in server
                        // order, and an empty array gives an empty list.
                        JsonArray resultJsons = getDataJsonArray(body);
                        Gson gson = new GsonBuilder()
                                .setLenient()
                                .create();
                        List<OrderInfo> orderInfos = new ArrayList<>();
                        for (int i = 0; i < resultJsons.size(); i++) {
                            JsonObject json = resultJsons.get(i).getAsJsonObject();
                            OrderInfo orderInfo = gson.fromJson(json, OrderInfo.class);
                            orderInfos.add(orderInfo);
                        }
                        callback.fetchSuccess(orderInfos);
                    } else if (isLoginOut(body)) {

                    } else if (isLoginTimeOut(body)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.fetchFail(getMessage(body));
                    }
                } else {
                    callback.fetchFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchFail("网络异常！");
            }
        });
    }

    @Override
    public void fetchOrderCost(int orderId, @NonNull final fetchOrderCostCallback callback) {
        // The cost request returns an OrderFeeInfo in the same shape as the one endOrder delivers.
        Call<JsonObject> call = mOrderClient.fetchOrderCost(orderId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (isNotNull(body)) {
                    if (isSuccess(body)) {
                        Gson gson = new GsonBuilder()
                                .setLenient()
                                .create();
                        OrderFeeInfo orderFeeInfo = gson.fromJson(getDataJsonObject(body), OrderFeeInfo.class);
                        callback.fetchSuccess(orderFeeInfo);
                    } else if (isLoginOut(body)) {

                    } else if (isLoginTimeOut(body)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.fetchFail(getMessage(body));
                    }
                } else {
                    callback.fetchFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchFail("网络异常！");
            }
        });
    }

    @Override
    public void fetchHistoricalRoute(int orderId, @NonNull final fetchHistoricalRouteCallback callback) {
        // The route request takes only the order id, and its data array lists the recorded route
        // entries.
        Call<JsonObject> call = mOrderClient.fetchHistoricalRoute(orderId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (isNotNull(body)) {
                    if (isSuccess(body)) {
                        // The data array is logged in full, along with its size, before
                        // conversion.
                        JsonArray resultJsons = getDataJsonArray(body);
                        Log.e("dev", "onResponse: ===================" + resultJsons.toString());
                        Log.e("dev", "onResponse: ===================" + resultJsons.size());
                        Gson gson = new GsonBuilder()
                                .setLenient()
                                .create();
                        List<OrderHistoricalRouteInfo> orderHistoricalRouteInfos = new ArrayList<>();
                        // Each element is mapped to an OrderHistoricalRouteInfo, keeping the
                        // server's order. An empty array yields an empty list passed to
                        // fetchSuccess.
                        for (int i = 0; i < resultJsons.size(); i++) {
                            JsonObject json = resultJsons.get(i).getAsJsonObject();
                            OrderHistoricalRouteInfo orderHistoricalRouteInfo = gson.fromJson(json, OrderHistoricalRouteInfo.class);
                            orderHistoricalRouteInfos.add(orderHistoricalRouteInfo);
                        }
                        callback.fetchSuccess(orderHistoricalRouteInfos);
                    } else if (isLoginOut(body)) {

                    } else if (isLoginTimeOut(body)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.fetchFail(getMessage(body));
                    }
                } else {
                    callback.fetchFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchFail("网络异常！");
            }
        });
    }

    @Override
    public void fetchHidePhone(int orderId, String phone1, String phone2, @NonNull final fetchHidePhoneCallback callback) {
        // The order id and both phone numbers are sent, and the reply's data field is returned as
        // text.
        Call<JsonObject> call = mOrderClient.getHidePhone(orderId, phone1, phone2);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (isNotNull(body)) {
                    if (isSuccess(body)) {
                        // getAsString returns the text of a JSON string or number. It throws if
                        // data is an object or an array.
                        callback.fetchSuccess(body.get("data").getAsString());
                    } else if (isLoginOut(body)) {

                    } else if (isLoginTimeOut(body)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.fetchFail(getMessage(body));
                    }
                } else {
                    callback.fetchFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchFail("网络异常！");
            }
        });
    }

    @Override
    public void fetchWaitTime(int orderId, @NonNull final fetchWaitTimeCallback callback) {
        // The wait-time request takes only the order id.
        Call<JsonObject> call = mOrderClient.getWaitTime(orderId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (isNotNull(body)) {
                    if (isSuccess(body)) {
                        // Unlike the other replies, the value is read from the top-level wait key
                        // rather than from data.
                        callback.fetchSuccess(body.get("wait").getAsString());
                    } else if (isLoginOut(body)) {

                    } else if (isLoginTimeOut(body)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.fetchFail(getMessage(body));
                    }
                } else {
                    callback.fetchFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchFail("网络异常！");
            }
        });
    }

    @Override
    public void fetchLeftDistance(final String from_str,
                                  final String to_str,
                                  @NonNull final fetchLeftDistanceCallback callback) {
        // Both location strings are final so the anonymous callback can log them, and they are
        // sent unchanged.
        Call<JsonObject> call = mOrderClient.getLeftDistance(from_str, to_str);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                Log.e("dev", "onResponse: ======================" + from_str + "\n" + to_str);
                Log.e("dev", "onResponse: =================" + String.valueOf(body));
                if (isNotNull(body)) {
                    if (isSuccess(body)) {
                        // data must be a JSON object holding meter and time keys.
                        JsonObject result = body.get("data").getAsJsonObject();
                        String[] data = null;
                        // Both values must be non-null to build the array. For example, meter 1200
                        // with time 300 gives ["1200", "300"], while a null time leaves data as
                        // null.
                        if (!result.get("meter").isJsonNull() && !result.get("time").isJsonNull()) {
                            data = new String[]{
                                    result.get("meter").getAsString(),
                                    result.get("time").getAsString()};
                        }
                        // fetchSuccess can receive null here, so callers must check before reading
                        // index 0 (meter) or index 1 (time).
                        callback.fetchSuccess(data);
                    } else if (isLoginOut(body)) {

                    } else if (isLoginTimeOut(body)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    } else {
                        callback.fetchFail(getMessage(body));
                    }
                } else {
                    callback.fetchFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchFail("网络异常！");
            }
        });
    }

}
