/*
 * Backs the main screen by sending each request to one of three repositories (order, driver, user)
 * and routing the asynchronous callback result back to the view. Most methods turn the view's
 * loading indicator on before the request and off in both the success and failure callbacks, and
 * they report failures through showMsg. On a login timeout a method does one of three things: it
 * hands the view a string key through reRequest, it calls itself again with the same arguments, or
 * it does nothing. The constructor registers this presenter with the view, so the view must
 * already exist and be passed in.
 */
package com.fenrenix.presenter;

import com.fenrenix.contract.MainContract;
import com.fenrenix.datasource.DriverDatasource;
import com.fenrenix.datasource.DriverRespository;
import com.fenrenix.datasource.OrderDatasource;
import com.fenrenix.datasource.OrderRespository;
import com.fenrenix.datasource.UserDatasource;
import com.fenrenix.datasource.UserRespository;
import com.fenrenix.datasource.domain.DriverInfo;
import com.fenrenix.datasource.domain.OrderInfo;
import com.fenrenix.datasource.domain.VersionInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MainPresenter implements MainContract.Presenter {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * The repositories and the view are set once in the constructor and never replaced; every
     * callback below reads them later, when the response arrives.
     */
    private OrderRespository mOrderRespository;
    private DriverRespository mDriverRespository;
    private UserRespository mUserRespository;
    private MainContract.View mView;

    public MainPresenter(OrderRespository orderRespository, DriverRespository driverRespository, UserRespository userRespository, MainContract.View view) {
        mOrderRespository = orderRespository;
        mDriverRespository = driverRespository;
        mUserRespository = userRespository;
        mView = view;
        // Registers with the view during construction, so the view can call back into this
        // presenter as soon as the constructor returns. A null view fails here with a
        // NullPointerException.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void work(int stauts, double lon, double lat) {
        mView.showRolling(true);
        mDriverRespository.onWork(stauts, lon, lat, new DriverDatasource.WorkCallBack() {
            @Override
            public void onWorkSuccess() {
                mView.showRolling(false);
                mView.changeState();
            }

            @Override
            public void onWorkFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                // Instead of retrying here, passes the view the key "home_work" so it knows which
                // request hit the login timeout.
                mView.reRequest("home_work");
            }
        });
    }

    @Override
    public void fetchHomeInfo() {
        mView.showRolling(true);
        mDriverRespository.fetchHomeInfo(new DriverDatasource.fetchHomeInfoCallBack() {
            @Override
            public void fetchSuccess(DriverInfo driverHomeInfo) {
                mView.showRolling(false);
                mView.fetchHomeInfoSuccess(driverHomeInfo);
            }

            @Override
            public void fetchFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("home_fetch_info");
            }
        });
    }

    @Override
    public void fetchOrderList(String startTime, String endTime,String state, String type, int page) {
        mOrderRespository.fetchOrderList(startTime, endTime,state, type, page, new OrderDatasource.fetchOrderListCallback() {
            @Override
            public void fetchSuccess(List<OrderInfo> orderInfos) {
                mView.fetchOrderListSuccess(orderInfos);
            }

            @Override
            public void fetchFail(String msg) {
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("home_fetch_order");
            }
        });
    }

    @Override
    public void fetchNearOrderList(int type, int page) {
        mView.showRolling(true);
        mOrderRespository.fetchNearOrderList(type, page, new OrderDatasource.fetchOrderListCallback() {
            @Override
            public void fetchSuccess(List<OrderInfo> orderInfos) {
                mView.fetchOrderListSuccess(orderInfos);
                mView.showRolling(false);
            }

            @Override
            public void fetchFail(String msg) {
                mView.showMsg(msg, false);
                mView.showRolling(false);
            }

            @Override
            public void onLoginTimeOut() {

            }
        });
    }

    @Override
    public void fetchPushOrder() {
        mOrderRespository.fetchPushOrder(new OrderDatasource.fetchPushOrderCallback() {
            @Override
            public void fetchSuccess(OrderInfo orderInfo) {
                mView.fetchPushOrderSuccess(orderInfo);
                mView.showRolling(false);
            }

            @Override
            public void fetchFail(String msg) {
                mView.showMsg(msg, false);
                mView.showRolling(false);
            }

            @Override
            public void onLoginTimeOut() {

            }
        });
    }

    @Override
    public void receiptOrder(final OrderInfo orderInfo) {
        mView.showRolling(true);
        mOrderRespository.receiptOrder(orderInfo.getOrder_id(), new OrderDatasource.receiptOrderCallback() {
            @Override
            public void receiptSuccess() {
                mView.receiptSuccess(orderInfo);
                mView.showRolling(false);
            }

            @Override
            public void receiptFail(String msg) {
                mView.showMsg(msg, false);
                mView.showRolling(false);
            }

            @Override
            public void onLoginTimeOut() {
                // On a login timeout, re-issues the same request for the same order, which shows
                // the indicator again, rather than asking the view to re-request.
                receiptOrder(orderInfo);
            }
        });
    }

    @Override
    public void cancelOrder(final OrderInfo orderInfo) {
        mView.showRolling(true);
        mOrderRespository.cancelOrder(orderInfo.getOrder_id(), new OrderDatasource.cancelOrderCallback() {
            @Override
            public void cancelSuccess() {
                mView.showMsg("取消成功", false);
                mView.showRolling(false);
            }

            @Override
            public void cancelFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                cancelOrder(orderInfo);
            }
        });
    }

    @Override
    public void bindPush(Map<String, RequestBody> pushInfo) {
        mDriverRespository.bindPush(pushInfo, new DriverDatasource.bindPushCallBack() {
            @Override
            public void bindSuccess() {

            }

            @Override
            public void bindFail(String msg) {
                mView.showMsg(msg, true);
            }

            @Override
            public void onLoginTimeOut() {
                // pushInfo is effectively final, so the callback can resend the same map on a
                // timeout.
                bindPush(pushInfo);
            }
        });
    }

    @Override
    public void getVersion() {
        mView.showRolling(true);
        mUserRespository.getVersion(new UserDatasource.getVersionCallback() {
            @Override
            public void getVersionSuccess(VersionInfo versionInfo) {
                mView.getVersionSuccess(versionInfo);
                mView.showRolling(false);
            }

            @Override
            public void getVersionFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                getVersion();
            }
        });
    }
}
