/*
 * Pairs the withdrawal presenter and view: fetchWithdrawList delivers one page of WithdrawInfo to
 * showData, and addWithdraw takes the amount as a double, the withdrawal password and a bank card
 * id.
 */
package com.fenrenix.contract;

import com.fenrenix.datasource.domain.WithdrawInfo;

import java.util.List;

/**
 * Withdrawals. The list is loaded a page at a time.
 */
public interface WithdrawContract {
    interface Presenter extends BasePresenter{
        void fetchWithdrawList(int page);
        void addWithdraw(double value,String pass,int cardId);
    }
    interface View extends BaseView<Presenter>{
        void showRolling(boolean isRolling);
        void showMsg(String msg,boolean isSuccess);
        void showData(List<WithdrawInfo> list);
        void addWithdrawSuccess();
    }
}
