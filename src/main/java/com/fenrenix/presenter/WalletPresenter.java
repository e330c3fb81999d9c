/*
 * Connects the wallet screen to the wallet repository for adding and deleting bank cards, listing
 * cards and reading the balance. The constructor stores both objects and registers itself with the
 * view. Each action then calls the repository with a callback that hides the spinner and either
 * shows data or shows a message. On a login timeout the callback instead hands the view an action
 * tag through reRequest. The three card actions show the spinner while they run; the balance fetch
 * does not.
 */
package com.fenrenix.presenter;

import com.fenrenix.contract.WalletContract;
import com.fenrenix.datasource.WalletDatasource;
import com.fenrenix.datasource.WalletRespository;
import com.fenrenix.datasource.domain.BankCardInfo;

import java.util.List;

public class WalletPresenter implements WalletContract.Presenter {

    private WalletRespository mWalletRespository;
    private WalletContract.View mView;

    public WalletPresenter(WalletRespository walletRespository, WalletContract.View view) {
        mWalletRespository = walletRespository;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 添加银行卡
     */
    @Override
    public void addCard(String name, String phone, String bankNum, String bankName) {
        // The spinner is hidden on success and on failure but is left unchanged on a timeout.
        mView.showRolling(true);
        mWalletRespository.addCard(name, phone, bankNum, bankName, new WalletDatasource.addCardCallback() {
            @Override
            public void addCardSuccess() {
                mView.showRolling(false);
                mView.addCardSuccess();
            }

            @Override
            public void addCardFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg,false);
            }

            @Override
            public void onLoginTimeOut() {
                // The tag is "add_card". Each action in this class passes its own tag, so the view
                // receives "add_card", "del_card", "fetch_card" or "fetch_balance".
                mView.reRequest("add_card");
            }
        });
    }

    /**
     * 删除银行卡
     */
    @Override
    public void delCard(int cardId) {
        mView.showRolling(true);
        // The card is identified only by its integer id. Success passes no data to the view.
        mWalletRespository.delCard(cardId, new WalletDatasource.delCardCallback() {
            @Override
            public void delCardSuccess() {
                mView.showRolling(false);
                mView.delCardSuccess();
            }

            @Override
            public void delCardFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg,false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("del_card");
            }
        });
    }

    /**
     * 获取银行卡列表
     */
    @Override
    public void fetchBankCardList() {
        mView.showRolling(true);
        // On success the list goes straight to showData, with nothing filtered or changed here.
        mWalletRespository.fetchcardList(new WalletDatasource.fetchcardListCallback() {
            @Override
            public void fetchcardListSuccess(List<BankCardInfo> bankCardInfos) {
                mView.showRolling(false);
                mView.showData(bankCardInfos);
            }

            @Override
            public void fetchcardListFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg,false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("fetch_card");
            }
        });
    }

    /**
     * 获取账户余额
     */
    @Override
    public void fetchBalance() {
        // This runs without the spinner. The balance reaches showBalance as a raw double, with no
        // formatting done here.
        mWalletRespository.fetchBlance(new WalletDatasource.fetchBlanceCallback() {
            @Override
            public void fetchBlanceSuccess(double blance) {
                mView.showBalance(blance);

            }

            @Override
            public void fetchBlanceFail(String msg) {
                mView.showMsg(msg,false);

            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("fetch_balance");

            }
        });
    }
}
