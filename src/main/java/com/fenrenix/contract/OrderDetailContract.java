/*
 * Pairs the order-detail presenter and view, which act on one order by id. The stage calls
 * doOrder, startOrder, arrivalStartPlace and endOrder each send the current longitude, latitude
 * and address. They report back through doOrderSuccess, startSuccess, arrivalStartSuccess and
 * endOrderdSuccess, and the last of these carries the order's OrderFeeInfo. Detail, route, wait
 * time, masked phone and remaining distance arrive through their own view callbacks.
 */
package com.fenrenix.contract;

import com.fenrenix.datasource.domain.OrderDetailInfo;
import com.fenrenix.datasource.domain.OrderFeeInfo;
import com.fenrenix.datasource.domain.OrderHistoricalRouteInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface OrderDetailContract {
    interface Presenter extends BasePresenter{
        void fetchOrderDetail(int orderId);
        void fetchHistoricalRoute(int orderId);
        void receiptOrder(int orderId);
        void fetchWaitTime(int orderId);
        /**
         * Takes both the passenger's and the driver's numbers; a single phone string comes back
         * through fetHidePhoneSuccess.
         */
        void fetchHidePhone(int orderId,String passengerPhone,String driverPhone);
        /**
         * waitTime is passed as an int. The location and address are sent along with it.
         */
        void doOrder(int orderId,double longitude,double latitude,String address,int waitTime);
        void startOrder(int orderId,double longitude,double latitude,String address);
        /**
         * Along with the location it sends the start mileage as a string and the start photos as
         * named RequestBody parts; endOrder takes its end values in the same form.
         */
        void arrivalStartPlace(int orderId,double longitude,double latitude,String address,String startMile,Map<String, RequestBody> startPic);
        /**
         * meter is a float, and travelTime is an int as waitTime is in doOrder.
         */
        void endOrder(int orderId,double longitude,double latitude,String address,int travelTime,float meter,String endMile,Map<String, RequestBody> endPic);
        void cancelOrder(int orderId);
        void fetchLeftDistance(String start,String end);
    }
    interface View extends BaseView<Presenter>{
        void showRolling(boolean isRolling);
        void showMsg(String msg,boolean isSuccess);
        void setDetail(OrderDetailInfo info);
        void endOrderdSuccess(OrderFeeInfo info);
        void showHistoricalRoute(List<OrderHistoricalRouteInfo> list);
        void doOrderSuccess();
        void startSuccess();
        void arrivalStartSuccess();
        void fetWaitTimeSuccess(String time);
        void fetHidePhoneSuccess(String phone);
        void fetchLeftDistanceSiccess(String[] value);
    }
}
