/*
 * Loads a filtered, paged order list by passing the time range, state, type and page to the order
 * repository, then sends the resulting list or error text to the view. The loading indicator is
 * shown around the request. On a login timeout it does not retry; it passes the view the key
 * "fetch_order" instead. The constructor registers this presenter with the view.
 */
package com.fenrenix.presenter;

import com.fenrenix.contract.OrderContract;
import com.fenrenix.datasource.OrderDatasource;
import com.fenrenix.datasource.OrderRespository;
import com.fenrenix.datasource.domain.OrderInfo;

import java.util.List;

public class OrderPresenter implements OrderContract.Presenter {
    private OrderRespository mOrderRespository;
    private OrderContract.View mView;

    public OrderPresenter(OrderRespository orderRespository, OrderContract.View view) {
        mOrderRespository = orderRespository;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void fetchOrderList(String startTime, String endTime, String state, String type, int page) {
        mView.showRolling(true);
        mOrderRespository.fetchOrderList(startTime, endTime, state, type, page, new OrderDatasource.fetchOrderListCallback() {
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
                mView.reRequest("fetch_order");
            }
        });
    }
}
