/*
 * Pairs the wallet presenter and view. The presenter loads bank cards and the balance, adds a card
 * from four strings or deletes one by id. The view side answers with showData, showBalance (a
 * double), addCardSuccess and delCardSuccess.
 */
package com.fenrenix.contract;

import com.fenrenix.datasource.domain.BankCardInfo;

import java.util.List;

public interface WalletContract {
    interface Presenter extends BasePresenter{
        void fetchBankCardList();
        void fetchBalance();
        /**
         * All card fields are passed as strings.
         */
        void addCard(String name,String phone,String cardNumber,String bankName);
        void delCard(int id);
    }
    interface View extends BaseView<Presenter>{
        void showRolling(boolean isRolling);
        void showMsg(String msg,boolean isSuccess);
        void showData(List<BankCardInfo> list);
        void showBalance(double balance);
        void addCardSuccess();
        void delCardSuccess();
    }
}
