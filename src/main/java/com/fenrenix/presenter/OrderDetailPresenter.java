/*
 * Serves an order detail screen through four action calls on one order (start, arrival at the
 * start place, do, end) and through fetches of the order's details, historical route, hide-phone
 * value, wait time and left distance. Each method forwards its arguments to the order repository
 * and maps the callback onto a single view method, sending failures to showMsg. Every method hides
 * the loading indicator in both outcomes, and all except fetchWaitTime and fetchLeftDistance show
 * it first. On a login timeout each one passes the view its own key through reRequest rather than
 * retrying. The constructor registers the presenter with the view.
 */
package com.fenrenix.presenter;

import com.fenrenix.contract.OrderDetailContract;
import com.fenrenix.datasource.OrderDatasource;
import com.fenrenix.datasource.OrderRespository;
import com.fenrenix.datasource.domain.OrderDetailInfo;
import com.fenrenix.datasource.domain.OrderFeeInfo;
import com.fenrenix.datasource.domain.OrderHistoricalRouteInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class OrderDetailPresenter implements OrderDetailContract.Presenter {
    private final String TAG = this.getClass().getSimpleName();

    private OrderRespository mOrderRespository;
    private OrderDetailContract.View mView;

    public OrderDetailPresenter(OrderRespository orderRespository, OrderDetailContract.View view) {
        mOrderRespository = orderRespository;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void receiptOrder(int orderId) {

    }

    @Override
    public void startOrder(int orderId, double lon, double lat, String add) {
        mView.showRolling(true);
        mOrderRespository.startOrder(orderId, lon, lat, add, new OrderDatasource.startOrderCallback() {
            @Override
            public void startSuccess() {
                mView.showRolling(false);
                mView.startSuccess();
            }

            @Override
            public void startFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("order_start");
            }
        });
    }

    @Override
    public void arrivalStartPlace(int orderId, double lon, double lat, String add, String start_mile, Map<String, RequestBody> start_pic) {
        mView.showRolling(true);
        mOrderRespository.arrivalStartPlace(orderId, lon, lat, add, start_mile, start_pic, new OrderDatasource.arrivalStartPlaceCallback() {
            @Override
            public void arrivalStartPlaceSuccess() {
                mView.showRolling(false);
                mView.arrivalStartSuccess();
            }

            @Override
            public void arrivalStartPlaceFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("order_arrival_start_place");
            }
        });
    }

    @Override
    public void doOrder(int orderId, double lon, double lat, String add, int waitTime) {
        mView.showRolling(true);
        mOrderRespository.doOrder(orderId, lon, lat, add, waitTime, new OrderDatasource.doOrderCallback() {
            @Override
            public void doSuccess() {
                mView.showRolling(false);
                mView.doOrderSuccess();
            }

            @Override
            public void doFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("order_do");
            }
        });
    }

    @Override
    public void endOrder(int orderId, double lon, double lat, String add, int travelTime, float meter, String end_mile, Map<String, RequestBody> end_pic) {
        mView.showRolling(true);
        mOrderRespository.endOrder(orderId, lon, lat, add, travelTime, meter, end_mile, end_pic, new OrderDatasource.endOrderCallback() {
            @Override
            public void endSuccess(OrderFeeInfo orderFeeInfo) {
                mView.endOrderdSuccess(orderFeeInfo);
                mView.showRolling(false);
            }

            @Override
            public void endFail(String msg) {
                mView.showMsg(msg, false);
                mView.showRolling(false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("order_end");
            }
        });
    }

    @Override
    public void cancelOrder(int orderId) {

    }

    @Override
    public void fetchOrderDetail(int orderId) {
        mView.showRolling(true);
        mOrderRespository.fetchOrderDetail(orderId, new OrderDatasource.fetchOrderDetailCallback() {
            @Override
            public void fetchSuccess(OrderDetailInfo orderDetailInfo) {
                mView.setDetail(orderDetailInfo);
                mView.showRolling(false);
            }

            @Override
            public void fetchFail(String msg) {
                mView.showMsg(msg, false);
                mView.showRolling(false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("order_fetch_order_detail");
            }
        });
    }

    @Override
    public void fetchHistoricalRoute(int order_id) {
        mView.showRolling(true);
        mOrderRespository.fetchHistoricalRoute(order_id, new OrderDatasource.fetchHistoricalRouteCallback() {
            @Override
            public void fetchSuccess(List<OrderHistoricalRouteInfo> orderHistoricalRouteInfos) {
                mView.showHistoricalRoute(orderHistoricalRouteInfos);
                mView.showRolling(false);
            }

            @Override
            public void fetchFail(String msg) {
                mView.showMsg(msg, false);
                mView.showRolling(false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("order_fetch_order_historyical_route");
            }
        });
    }

    @Override
    public void fetchHidePhone(int orderId, String phone1, String phone2) {
        mView.showRolling(true);
        mOrderRespository.fetchHidePhone(orderId, phone1, phone2, new OrderDatasource.fetchHidePhoneCallback() {
            @Override
            public void fetchSuccess(String hidePhone) {
                mView.fetHidePhoneSuccess(hidePhone);
                mView.showRolling(false);
            }

            @Override
            public void fetchFail(String msg) {
                mView.showMsg(msg, false);
                mView.showRolling(false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("fetch_hide_phone");
            }
        });
    }

    @Override
    public void fetchWaitTime(int orderId) {
        mOrderRespository.fetchWaitTime(orderId, new OrderDatasource.fetchWaitTimeCallback() {
            @Override
            public void fetchSuccess(String waitTime) {
                mView.fetWaitTimeSuccess(waitTime);
                mView.showRolling(false);
            }

            @Override
            public void fetchFail(String msg) {
                mView.showMsg(msg, false);
                mView.showRolling(false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("fetch_wait_time");
            }
        });
    }

    @Override
    public void fetchLeftDistance(String from_str, String to_str) {
        mOrderRespository.fetchLeftDistance(from_str, to_str, new OrderDatasource.fetchLeftDistanceCallback() {
            @Override
            public void fetchSuccess(String[] data) {
                mView.fetchLeftDistanceSiccess(data);
                mView.showRolling(false);
            }

            @Override
            public void fetchFail(String msg) {
                mView.showMsg(msg, false);
                mView.showRolling(false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("fetch_left_distance");
            }
        });
    }
}
