/*
 * Provides every order operation through a single shared instance. That instance sends each call
 * to the one OrderDatasource supplied on first creation. Each method passes its arguments to the
 * delegate in the same order and wraps the caller's callback in a new anonymous one of the same
 * type. The wrapper's success, failure and login-timeout methods call straight through to the
 * caller's callback. There is no caching, retrying, validation or thread switching, so results
 * reach the caller exactly as and when the delegate reports them. Changing a signature in
 * OrderDatasource means changing the delegate and the matching pass-through here.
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

public class OrderRespository implements OrderDatasource {
    /**
     * Created on the first getInstance call and kept for the life of the process, since nothing
     * here clears it.
     */
    private static OrderRespository sOrderRespository = null;
    /**
     * The single delegate that all order calls go to. Every method here needs it to be non-null.
     */
    private OrderDatasource mOrderRemoteDatasource;

    private OrderRespository(OrderDatasource OrderRemotDatasource) {
        mOrderRemoteDatasource = OrderRemotDatasource;
    }

    /**
     * Synchronized so that concurrent first calls share one instance. The argument matters only on
     * the first call. For example, calling first with a remote source and then with a test double
     * still returns the instance bound to the remote source.
     */
    public static synchronized OrderRespository getInstance(OrderDatasource OrderRemotDatasource) {
        if (sOrderRespository == null) {
            sOrderRespository = new OrderRespository(OrderRemotDatasource);
        }
        return sOrderRespository;
    }

    @Override
    public void receiptOrder(int order_id, @NonNull receiptOrderCallback callback) {
        // Each wrapper method only passes the outcome on. So the caller sees exactly the outcomes
        // the delegate reports, no more and no fewer.
        mOrderRemoteDatasource.receiptOrder(order_id, new receiptOrderCallback() {
            @Override
            public void receiptSuccess() {
                callback.receiptSuccess();
            }

            @Override
            public void receiptFail(String msg) {
                callback.receiptFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void startOrder(int order_id, double lng, double lat, String address,
                           @NonNull startOrderCallback callback) {
        // lng comes before lat, and both are doubles, so swapping them while editing would still
        // compile but send wrong coordinates.
        mOrderRemoteDatasource.startOrder(order_id, lng, lat, address, new startOrderCallback() {
            @Override
            public void startSuccess() {
                callback.startSuccess();
            }

            @Override
            public void startFail(String msg) {
                callback.startFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void arrivalStartPlace(int order_id, double lng, double lat, String address, String startMile, Map<String, RequestBody> startPic,
                                  @NonNull arrivalStartPlaceCallback callback) {
        // startMile and the startPic map reach the delegate as given, with no change here.
        mOrderRemoteDatasource.arrivalStartPlace(order_id, lng, lat, address, startMile, startPic, new arrivalStartPlaceCallback() {
            @Override
            public void arrivalStartPlaceSuccess() {
                callback.arrivalStartPlaceSuccess();
            }

            @Override
            public void arrivalStartPlaceFail(String msg) {
                callback.arrivalStartPlaceFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void doOrder(int order_id, double lng, double lat, String address, int waitTime,
                        @NonNull doOrderCallback callback) {
        // waitTime is passed after the address, matching the interface's parameter order.
        mOrderRemoteDatasource.doOrder(order_id, lng, lat, address, waitTime, new doOrderCallback() {
            @Override
            public void doSuccess() {
                callback.doSuccess();
            }

            @Override
            public void doFail(String msg) {
                callback.doFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void endOrder(int orderId, double lng, double lat, String address,
                         int travelTime, float mileage, String endMile, Map<String, RequestBody> endPic,
                         @NonNull endOrderCallback callback) {
        // Nine values are passed by position, with travelTime an int, mileage a float and endMile
        // a String. The order must stay the same as in OrderDatasource.endOrder.
        mOrderRemoteDatasource.endOrder(orderId, lng, lat, address, travelTime, mileage, endMile, endPic, new endOrderCallback() {
            @Override
            public void endSuccess(OrderFeeInfo orderFeeInfo) {
                // The fee object from ending service is passed on as is. It is the same type that
                // affirmCost takes.
                callback.endSuccess(orderFeeInfo);
            }

            @Override
            public void endFail(String msg) {
                callback.endFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void affirmCost(OrderFeeInfo orderFeeInfo, @NonNull affirmCostCallback callback) {
        // The fee object goes to the delegate as received, and no amount is recalculated here.
        mOrderRemoteDatasource.affirmCost(orderFeeInfo, new affirmCostCallback() {
            @Override
            public void affirmSuccess() {
                callback.affirmSuccess();
            }

            @Override
            public void affirmFail(String msg) {
                callback.affirmFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void cancelOrder(int order_id, @NonNull cancelOrderCallback callback) {
        // Cancellation carries no data, so success only confirms what the delegate reported.
        mOrderRemoteDatasource.cancelOrder(order_id, new cancelOrderCallback() {
            @Override
            public void cancelSuccess() {
                callback.cancelSuccess();
            }

            @Override
            public void cancelFail(String msg) {
                callback.cancelFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchOrderDetail(int orderId, @NonNull fetchOrderDetailCallback callback) {
        mOrderRemoteDatasource.fetchOrderDetail(orderId, new fetchOrderDetailCallback() {
            @Override
            public void fetchSuccess(OrderDetailInfo orderDetailInfo) {
                callback.fetchSuccess(orderDetailInfo);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchOrderList(String startTime, String endTime, String orderState, String type, int page,
                               @NonNull fetchOrderListCallback callback) {
        // startTime, endTime, orderState and type are strings passed without parsing, so empty or
        // null values reach the delegate unchanged.
        mOrderRemoteDatasource.fetchOrderList(startTime, endTime, orderState, type, page, new fetchOrderListCallback() {
            @Override
            public void fetchSuccess(List<OrderInfo> orderInfos) {
                callback.fetchSuccess(orderInfos);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchNearOrderList(int type, int page, @NonNull fetchOrderListCallback callback) {
        // Reuses fetchOrderListCallback, so nearby lists and filtered lists arrive through the
        // same success method.
        mOrderRemoteDatasource.fetchNearOrderList(type, page, new fetchOrderListCallback() {
            @Override
            public void fetchSuccess(List<OrderInfo> orderInfos) {
                callback.fetchSuccess(orderInfos);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchPushOrder(@NonNull fetchPushOrderCallback callback) {
        // Takes no arguments, and the single OrderInfo is passed on as received, including null.
        mOrderRemoteDatasource.fetchPushOrder(new fetchPushOrderCallback() {
            @Override
            public void fetchSuccess(OrderInfo orderInfo) {
                callback.fetchSuccess(orderInfo);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchOrderCost(int orderId, @NonNull fetchOrderCostCallback callback) {
        // The cost for one order id is passed on as received from the delegate.
        mOrderRemoteDatasource.fetchOrderCost(orderId, new fetchOrderCostCallback() {
            @Override
            public void fetchSuccess(OrderFeeInfo orderFeeInfo) {
                callback.fetchSuccess(orderFeeInfo);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchHistoricalRoute(int orderId, @NonNull fetchHistoricalRouteCallback callback) {
        // The route list is passed on without sorting or filtering.
        mOrderRemoteDatasource.fetchHistoricalRoute(orderId, new fetchHistoricalRouteCallback() {
            @Override
            public void fetchSuccess(List<OrderHistoricalRouteInfo> orderHistoricalRouteInfos) {
                callback.fetchSuccess(orderHistoricalRouteInfos);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchHidePhone(int order_id, String passenger_phone, String driver_phone,
                               @NonNull fetchHidePhoneCallback callback) {
        // Both phone strings go to the delegate unchanged, in passenger then driver order.
        mOrderRemoteDatasource.fetchHidePhone(order_id, passenger_phone, driver_phone, new fetchHidePhoneCallback() {
            @Override
            public void fetchSuccess(String hidePhone) {
                callback.fetchSuccess(hidePhone);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchWaitTime(int order_id, @NonNull fetchWaitTimeCallback callback) {
        // The wait-time String is passed on without parsing.
        mOrderRemoteDatasource.fetchWaitTime(order_id, new fetchWaitTimeCallback() {
            @Override
            public void fetchSuccess(String time) {
                callback.fetchSuccess(time);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchLeftDistance(String from_str, String to_str, @NonNull fetchLeftDistanceCallback callback) {
        // The wrapper calls its parameter distanceSums, but it is the same array the delegate
        // delivers, passed straight to the caller.
        mOrderRemoteDatasource.fetchLeftDistance(from_str, to_str, new fetchLeftDistanceCallback() {
            @Override
            public void fetchSuccess(String[] distanceSums) {
                callback.fetchSuccess(distanceSums);
            }

            @Override
            public void fetchFail(String msg) {
                callback.fetchFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

}
