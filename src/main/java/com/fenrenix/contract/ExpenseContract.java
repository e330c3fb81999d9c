/*
 * Pairs the order-cost presenter and view: the presenter fetches an order's OrderFeeInfo by id and
 * confirms it, and the view shows it, progress, messages and confirmation success.
 */
package com.fenrenix.contract;

import com.fenrenix.datasource.domain.OrderFeeInfo;

public interface ExpenseContract {
    interface Presenter extends BasePresenter{
        void FetchOrderCost(int orderId);
        void confirmCost(OrderFeeInfo info);
    }
    interface View extends BaseView<Presenter>{
        void showRolling(boolean isRolling);
        void showMsg(String msg,boolean isSuccess);
        void showExpense(OrderFeeInfo info);
        void confirmSuccess();
    }
}
