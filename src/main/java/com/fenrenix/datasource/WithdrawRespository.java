/*
 * Keeps one shared withdrawal repository around the WithdrawDatasource given to the first
 * getInstance call. Both operations forward their arguments unchanged and relay each callback
 * outcome, including onLoginTimeOut, to the caller's callback.
 */
package com.fenrenix.datasource;

import android.support.annotation.NonNull;

import com.fenrenix.datasource.domain.WithdrawInfo;

import java.util.List;

public class WithdrawRespository implements WithdrawDatasource {

    /**
     * Created lazily and never replaced, so later getInstance arguments have no effect.
     */
    private static WithdrawRespository sWithdrawRespository;
    private WithdrawDatasource mWithdrawRemoteDatasource;

    private WithdrawRespository(WithdrawDatasource WithdrawRemotDatasource) {
        mWithdrawRemoteDatasource = WithdrawRemotDatasource;
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public synchronized static WithdrawRespository getInstance(WithdrawDatasource WithdrawRemotDatasource) {
        if (null == sWithdrawRespository) {
            sWithdrawRespository = new WithdrawRespository(WithdrawRemotDatasource);
        }
        return sWithdrawRespository;
    }

    @Override
    public void addWithdraw(double price, String pass, int cardid, @NonNull final addWithdrawCallback callback) {
        // price, pass and cardid go through in the same order with no checks; a zero or negative
        // amount is not rejected here.
        mWithdrawRemoteDatasource.addWithdraw(price,pass,  cardid,new addWithdrawCallback() {

            @Override
            public void addWithdrawSuccess() {
                callback.addWithdrawSuccess();
            }

            @Override
            public void addWithdrawFail(String msg) {
                // The failure text is passed on untouched for the caller to show or log.
                callback.addWithdrawFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchWithdrawList( int page, @NonNull final fetchWithdrawListCallback callback) {
        // page is handed on unchanged, and the returned list reaches the caller as the same
        // reference.
        mWithdrawRemoteDatasource.  fetchWithdrawList( page,new fetchWithdrawListCallback() {

            @Override
            public void fetchWithdrawListSuccess(List<WithdrawInfo> withdrawInfos) {
                callback.fetchWithdrawListSuccess(withdrawInfos);
            }

            @Override
            public void fetchWithdrawListFail(String msg) {
                callback.fetchWithdrawListFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }
}
