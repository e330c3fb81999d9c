/*
 * Fetches an order's fee breakdown and sends confirmation of it through OrderRespository,
 * reporting results to the ExpenseContract view. The constructor registers the presenter on the
 * view through setPresenter, so the view holds it before any call. A fetch shows the progress
 * indicator and hides it on success or failure. On a login timeout neither call answers the view
 * directly; instead each asks the view to rerun it through reRequest with a type string naming the
 * call.
 */
package com.fenrenix.presenter;

import com.fenrenix.contract.ExpenseContract;
import com.fenrenix.datasource.OrderDatasource;
import com.fenrenix.datasource.OrderRespository;
import com.fenrenix.datasource.domain.OrderFeeInfo;

public class ExpensePresenter implements ExpenseContract.Presenter {
    private OrderRespository mOrderRespository;
    private ExpenseContract.View mView;

    public ExpensePresenter(OrderRespository orderRespository, ExpenseContract.View view) {
        mOrderRespository = orderRespository;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void FetchOrderCost(int orderId) {
        mView.showRolling(true);
        mOrderRespository.fetchOrderCost(orderId,  new OrderDatasource.fetchOrderCostCallback() {
            @Override
            public void fetchSuccess(OrderFeeInfo orderFeeInfo) {
                mView.showExpense(orderFeeInfo);
                mView.showRolling(false);
            }

            @Override
            public void fetchFail(String msg) {
                mView.showMsg(msg, false);
                mView.showRolling(false);
            }

            @Override
            public void onLoginTimeOut() {
                // The indicator stays on here, and it is left to the view's reRequest handling for
                // this type.
                mView.reRequest("order_fetch_order_expense");
            }
        });
    }

    @Override
    public void confirmCost(OrderFeeInfo orderFeeInfo) {
        // Unlike the fetch, confirming shows no progress indicator, and a success carries no data
        // back to the view.
        mOrderRespository.affirmCost(orderFeeInfo, new OrderDatasource.affirmCostCallback() {
            @Override
            public void affirmSuccess() {
                mView.confirmSuccess();
            }

            @Override
            public void affirmFail(String msg) {
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("comfirm_cost");
            }
        });
    }
}
