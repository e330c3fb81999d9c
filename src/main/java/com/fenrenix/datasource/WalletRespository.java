/*
 * Holds one shared wallet repository that delegates to the WalletDatasource given on the first
 * getInstance call. Each of its four operations forwards the caller's arguments to that source.
 * Success, failure and onLoginTimeOut are relayed through an anonymous callback to the caller's
 * callback without change.
 */
package com.fenrenix.datasource;

import android.support.annotation.NonNull;

import com.fenrenix.datasource.domain.BankCardInfo;

import java.util.List;

public class WalletRespository implements WalletDatasource {

    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static WalletRespository sWalletRespository;
    /**
     * Target of every delegated call; fixed at construction.
     */
    private WalletDatasource mWalletRemoteDatasource;

    private WalletRespository(WalletDatasource WalletRemotDatasource) {
        mWalletRemoteDatasource = WalletRemotDatasource;
    }

    /**
     * Synchronized lazy creation: a second call with another source still returns the instance
     * built around the first one.
     */
    public synchronized static WalletRespository getInstance(WalletDatasource WalletRemotDatasource) {
        if (null == sWalletRespository) {
            sWalletRespository = new WalletRespository(WalletRemotDatasource);
        }
        return sWalletRespository;
    }

    @Override
    public void addCard(String trueName, String phone, String cardNo, String bankname,
                        @NonNull final addCardCallback callback) {
        // Arguments go through in the caller's order, with no checks on name, phone, card number
        // or bank here.
        mWalletRemoteDatasource.addCard( trueName,   phone,cardNo,bankname,new addCardCallback() {

            @Override
            public void addCardSuccess() {
                callback.addCardSuccess();
            }

            @Override
            public void addCardFail(String msg) {
                callback.addCardFail(msg);
            }

            // Relaying this separately lets the caller handle onLoginTimeOut apart from
            // addCardFail messages.
            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void delCard(int id, @NonNull final delCardCallback callback) {
        // The card id is passed on as given; which ids are valid is decided by the wrapped source.
        mWalletRemoteDatasource.delCard( id, new delCardCallback() {

            @Override
            public void delCardSuccess() {
                callback.delCardSuccess();
            }

            @Override
            public void delCardFail(String msg) {
                callback.delCardFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchcardList( @NonNull final fetchcardListCallback callback) {
        // The list the source reports is handed to the caller as the same reference, neither
        // copied nor filtered.
        mWalletRemoteDatasource.  fetchcardList(  new fetchcardListCallback() {

            @Override
            public void fetchcardListSuccess(List<BankCardInfo> bankCardInfos) {
                callback.fetchcardListSuccess(bankCardInfos);
            }

            @Override
            public void fetchcardListFail(String msg) {
                callback.fetchcardListFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchBlance(@NonNull final fetchBlanceCallback callback) {
        // No rounding or formatting is applied: the double from the source reaches the caller as
        // it is.
        mWalletRemoteDatasource.  fetchBlance( new fetchBlanceCallback() {

            @Override
            public void fetchBlanceSuccess( double  balance) {
                callback.fetchBlanceSuccess(balance);
            }

            @Override
            public void fetchBlanceFail(String msg) {
                callback.fetchBlanceFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }
}
