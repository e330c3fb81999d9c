package com.fenrenix.contract;

import com.fenrenix.datasource.domain.DriverInfo;
import com.fenrenix.datasource.domain.OrderInfo;
import com.fenrenix.datasource.domain.VersionInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Home screen contract covering work state, order lists, push binding and versions.
 */
public interface MainContract {

    interface Presenter extends BasePresenter{
        /**
         * Coordinates are doubles here.
         */
        void work(int state, double latitude,double longitude);
        void fetchHomeInfo();
        /**
         * Coordinates are int here, so callers holding doubles must cast and lose the fraction.
         */
        void fetchNearOrderList(int latitude,int longitude);
        void fetchOrderList(String start, String end,String type,String subtype,int page);
        void fetchPushList();
        void receiptOrder(OrderInfo info);
        /**
         * Multipart parts keyed by part name.
         */
        void bindPush(Map<String, RequestBody> param);
        void getVersion();
        void cancelOrder(OrderInfo info);
    }

    interface View extends BaseView<Presenter>{

        void showRolling(boolean isRolling);
        void showMsg(String msg,boolean isSuccess);
        void fetchHomeInfoSuccess(DriverInfo headSrc);
        void fetchOrderListSuccess(List<OrderInfo> orderList);
        /**
         * Delivers one OrderInfo, not a list.
         */
        void fetchPushListSuccess(OrderInfo orderList);
        void changeState();
        void receiptSuccess(OrderInfo orderList);
        void getVersionSuccess(VersionInfo versionList);
    }

}
