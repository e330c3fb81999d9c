/*
 * Declares the asynchronous order operations. These cover taking and starting an order and
 * reporting arrival at the start place with mileage text and pictures. They also cover starting
 * and ending service, confirming cost and cancelling. Further calls read details, costs, lists,
 * the pushed order, recorded routes, a hidden phone value, wait time and remaining distance. Every
 * method returns void and reports only through its callback, and each callback extends
 * BaseCallback, so a login timeout can arrive instead of success or failure. endOrder's success
 * delivers an OrderFeeInfo, the same type that affirmCost takes.
 */
package com.fenrenix.datasource;

import android.support.annotation.NonNull;

import com.fenrenix.datasource.domain.OrderDetailInfo;
import com.fenrenix.datasource.domain.OrderFeeInfo;
import com.fenrenix.datasource.domain.OrderHistoricalRouteInfo;
import com.fenrenix.datasource.domain.OrderInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Location-bearing calls take longitude and latitude as two separate doubles plus a free-text
 * address. Because both coordinates are doubles, swapping them still compiles.
 */
public interface OrderDatasource {
    //预约单起点接单<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    /**
     * 接单
     *
     * @param order_id
     * @param callback
     */
    void receiptOrder(int order_id, @NonNull receiptOrderCallback callback);

    interface receiptOrderCallback extends BaseCallback {
        void receiptSuccess();

        void receiptFail(String msg);
    }

    /**
     * 开始接预约单
     */
    void startOrder(int order_id, double lng, double lat, String address,
                    @NonNull startOrderCallback callback);

    interface startOrderCallback extends BaseCallback {
        void startSuccess();

        void startFail(String msg);
    }

    /**
     * 到达起始地
     *
     * @param order_id
     * @param lng
     * @param lat
     * @param address
     * @param startMile
     * @param startPic
     * @param callback
     */
    void arrivalStartPlace(int order_id, double lng, double lat, String address,
                           String startMile, Map<String, RequestBody> startPic,
                           @NonNull arrivalStartPlaceCallback callback);

    /**
     * arrivalStartPlace sends startMile as a String and startPic as a map of OkHttp RequestBody
     * values keyed by name.
     */
    interface arrivalStartPlaceCallback extends BaseCallback {
        void arrivalStartPlaceSuccess();

        void arrivalStartPlaceFail(String msg);
    }

    /**
     * 开始服务，确认单
     *
     * @param order_id
     * @param lng
     * @param lat
     * @param address
     * @param callback
     */
    void doOrder(int order_id, double lng, double lat, String address,
                 int waitTime,
                 @NonNull doOrderCallback callback);

    /**
     * doOrder also takes waitTime as an int, placed after the address.
     */
    interface doOrderCallback extends BaseCallback {
        void doSuccess();

        void doFail(String msg);
    }

//预约单起点接单>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>


    /**
     * 服务结束，生成费用
     *
     * @param orderId
     * @param lng
     * @param lat
     * @param address
     * @param callback
     */
    void endOrder(int orderId,
                  double lng, double lat, String address,
                  int travelTime, float mileage, String endMile, Map<String, RequestBody> endPic,
                  @NonNull endOrderCallback callback);

    /**
     * Success carries the OrderFeeInfo produced when service ends. This is the value type that
     * affirmCost accepts.
     */
    interface endOrderCallback extends BaseCallback {
        void endSuccess(OrderFeeInfo orderFeeInfo);

        void endFail(String msg);
    }

    /**
     * 确认费用
     *
     * @param orderFeeInfo
     * @param callback
     */
    void affirmCost(OrderFeeInfo orderFeeInfo, @NonNull affirmCostCallback callback);

    /**
     * affirmCost returns no data, so success only says the delegate accepted the fee object.
     */
    interface affirmCostCallback extends BaseCallback {
        void affirmSuccess();

        void affirmFail(String msg);
    }

    /**
     * 取消订单
     *
     * @param order_id
     * @param callback
     */
    void cancelOrder(int order_id, @NonNull cancelOrderCallback callback);

    interface cancelOrderCallback extends BaseCallback {
        void cancelSuccess();

        void cancelFail(String msg);
    }

    /**
     * 订单详情
     *
     * @param orderId
     * @param callback
     */
    void fetchOrderDetail(int orderId, @NonNull fetchOrderDetailCallback callback);

    /**
     * The detail, cost, list, push and route callbacks all use the names fetchSuccess and
     * fetchFail. One class that implements several of them must tell them apart by parameter type.
     */
    interface fetchOrderDetailCallback extends BaseCallback {
        void fetchSuccess(OrderDetailInfo orderDetailInfo);

        void fetchFail(String msg);
    }

    /**
     * 订单列表
     *
     * @param page
     * @param callback
     */
    void fetchOrderList(String startTime, String endTime, String orderState, String type, int page,
                        @NonNull fetchOrderListCallback callback);

    /**
     * 订单详情费用
     *
     * @param orderId
     * @param callback
     */
    void fetchOrderCost(int orderId, @NonNull fetchOrderCostCallback callback);

    /**
     * Success delivers the OrderFeeInfo for one order id, the same type that endOrder produces.
     */
    interface fetchOrderCostCallback extends BaseCallback {
        void fetchSuccess(OrderFeeInfo orderFeeInfo);

        void fetchFail(String msg);
    }

    /**
     * Used by both fetchOrderList and fetchNearOrderList, so one implementation can receive either
     * list as a List of OrderInfo.
     */
    interface fetchOrderListCallback extends BaseCallback {
        void fetchSuccess(List<OrderInfo> orderInfos);

        void fetchFail(String msg);
    }

    /**
     * 附近订单列表
     */
    void fetchNearOrderList(int type, int page, @NonNull fetchOrderListCallback callback);

    /**
     * 最新推送订单
     */
    void fetchPushOrder(@NonNull fetchPushOrderCallback callback);

    /**
     * 轨迹回放
     *
     * @param orderId
     * @param callback
     */
    void fetchHistoricalRoute(int orderId, @NonNull fetchHistoricalRouteCallback callback);

    /**
     * Success delivers the recorded route for one order id as a list of OrderHistoricalRouteInfo.
     */
    interface fetchHistoricalRouteCallback extends BaseCallback {
        void fetchSuccess(List<OrderHistoricalRouteInfo> orderHistoricalRouteInfos);

        void fetchFail(String msg);
    }

    /**
     * Success delivers a single OrderInfo, not a list.
     */
    interface fetchPushOrderCallback extends BaseCallback {
        void fetchSuccess(OrderInfo orderInfo);

        void fetchFail(String msg);
    }

    /**
     * 隐藏手机
     *
     * @param order_id
     * @param passenger_phone
     * @param driver_phone
     * @param callback
     */
    void fetchHidePhone(int order_id, String passenger_phone, String driver_phone,
                        @NonNull fetchHidePhoneCallback callback);

    /**
     * Success delivers one String for the order id and the two phone strings passed to
     * fetchHidePhone.
     */
    interface fetchHidePhoneCallback extends BaseCallback {
        void fetchSuccess(String hidePhone);

        void fetchFail(String msg);
    }

    /**
     * 等待时间
     *
     * @param order_id
     * @param callback
     */
    void fetchWaitTime(int order_id, @NonNull fetchWaitTimeCallback callback);

    /**
     * The wait time arrives as a String, not a number, so callers must parse it before doing
     * arithmetic.
     */
    interface fetchWaitTimeCallback extends BaseCallback {
        void fetchSuccess(String time);

        void fetchFail(String msg);
    }

    /**
     * 乘客距离目的地距离
     *
     * @param from_str
     * @param to_str
     * @param callback
     */
    void fetchLeftDistance(String from_str, String to_str, @NonNull fetchLeftDistanceCallback callback);

    /**
     * Success delivers a String array for the given from and to strings. Its length and element
     * order are set by the implementation.
     */
    interface fetchLeftDistanceCallback extends BaseCallback {
        void fetchSuccess(String[] distances);

        void fetchFail(String msg);
    }
}
