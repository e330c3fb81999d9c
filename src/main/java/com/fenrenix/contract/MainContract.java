/*
 * Pairs the home screen presenter and view. The presenter switches the driver's working state with
 * a location, loads home info, paged order lists, pushed orders and the app version, binds push
 * with multipart parts, and receipts or cancels orders. Results come back through view callbacks
 * such as fetchOrderListSuccess, while showRolling and showMsg report progress and messages.
 */
package com.fenrenix.contract;

import com.fenrenix.datasource.domain.DriverInfo;
import com.fenrenix.datasource.domain.OrderInfo;
import com.fenrenix.datasource.domain.VersionInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface MainContract {

    interface Presenter extends BasePresenter{
        /**
         * Longitude comes before latitude here.
         */
        void work(int state, double longitude,double latitude);
        void fetchHomeInfo();
        void fetchNearOrderList(int type,int page);
        /**
         * The date range, state and type are strings, matching OrderContract.fetchOrderList.
         */
        void fetchOrderList(String start, String end,String orderState,String type,int page);
        void fetchPushOrder();
        void receiptOrder(OrderInfo info);
        void bindPush(Map<String, RequestBody> param);
        void getVersion();
        void cancelOrder(OrderInfo info);
    }

    interface View extends BaseView<Presenter>{

        void showRolling(boolean isRolling);
        void showMsg(String msg,boolean isSuccess);
        void fetchHomeInfoSuccess(DriverInfo driverInfo);
        void fetchOrderListSuccess(List<OrderInfo> orderList);
        void fetchPushOrderSuccess(OrderInfo orderInfo);
        void changeState();
        void receiptSuccess(OrderInfo orderInfo);
        void getVersionSuccess(VersionInfo versionInfo);
    }

}
