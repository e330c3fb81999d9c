package com.fenrenix.contract;

import com.fenrenix.datasource.domain.OrderInfo;

import java.util.List;

/**
 * Order history search. The date range, order state and type are strings.
 */
public interface OrderContract {

    interface Presenter extends BasePresenter{
        /**
         * page selects which page of results to load.
         */
        void fetchOrderList(String start, String end, String orderState, String type, int page);
    }

    interface View extends BaseView<Presenter>{

        void showRolling(boolean isRolling);
        void showMsg(String msg,boolean isSuccess);
        void fetchOrderListSuccess(List<OrderInfo> orderList);
    }
}
