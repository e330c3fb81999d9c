/*
 * Declares an asynchronous withdrawal source: submitting a withdrawal of an amount with a password
 * to a card id, and fetching withdrawal records page by page. Both report through
 * BaseCallback-derived callbacks with success, fail and onLoginTimeOut.
 */
package com.fenrenix.datasource;

import android.support.annotation.NonNull;

import com.fenrenix.datasource.domain.WithdrawInfo;

import java.util.List;

public interface WithdrawDatasource {



    void addWithdraw(double price, String pass, int cardid,
                     @NonNull addWithdrawCallback addWithdrawCallback);


    interface addWithdrawCallback extends BaseCallback {

        void addWithdrawSuccess();
        void addWithdrawFail(String msg);
    }

    void fetchWithdrawList(int page, @NonNull fetchWithdrawListCallback fetchWithdrawListCallback);


    interface fetchWithdrawListCallback extends BaseCallback {

        void fetchWithdrawListSuccess(List<WithdrawInfo> withdrawInfos);
        void fetchWithdrawListFail(String msg);
    }

}
