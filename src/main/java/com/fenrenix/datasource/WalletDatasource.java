/*
 * Declares the bank-card and balance operations of an asynchronous wallet source: add and delete a
 * card, list cards and fetch the balance. Each result comes back through a callback with success
 * and fail methods, plus onLoginTimeOut from BaseCallback.
 */
package com.fenrenix.datasource;

import android.support.annotation.NonNull;

import com.fenrenix.datasource.domain.BankCardInfo;

import java.util.List;

public interface WalletDatasource {




    void addCard(String trueName, String phone, String cardNo, String bankname,
                 @NonNull addCardCallback addCardCallback);


    interface addCardCallback extends BaseCallback {

        void addCardSuccess();
        void addCardFail(String msg);
    }
    void delCard(int id,  @NonNull delCardCallback delCardCallback);


    interface delCardCallback extends BaseCallback {

        void delCardSuccess();
        void delCardFail(String msg);
    }

    void fetchcardList( @NonNull fetchcardListCallback fetchcardListCallback);


    interface fetchcardListCallback extends BaseCallback {

        void fetchcardListSuccess(List<BankCardInfo>  cardlist);
        void fetchcardListFail(String msg);
    }

    void fetchBlance(  @NonNull fetchBlanceCallback fetchBlanceCallback);


    interface fetchBlanceCallback extends BaseCallback {

        /**
         * The balance arrives as a double, so amounts are binary floating point rather than exact
         * decimals.
         */
        void fetchBlanceSuccess(double  balance);
        void fetchBlanceFail(String msg);
    }

}
