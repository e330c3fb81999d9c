/*
 * Drives the withdrawal screen: it submits a withdrawal request and loads pages of past requests
 * through the withdraw repository. The constructor registers the presenter with the view. Both
 * actions show the spinner and hide it on success or failure. On a login timeout they leave the
 * spinner on and pass a tag to the view's reRequest.
 */
package com.fenrenix.presenter;

import com.fenrenix.contract.WithdrawContract;
import com.fenrenix.datasource.WithdrawDatasource;
import com.fenrenix.datasource.WithdrawRespository;
import com.fenrenix.datasource.domain.WithdrawInfo;

import java.util.List;

public class WithdrawPresenter implements WithdrawContract.Presenter {

    private WithdrawRespository mWithdrawRespository;
    private WithdrawContract.View mView;

    public WithdrawPresenter(WithdrawRespository respository, WithdrawContract.View view) {
        mWithdrawRespository = respository;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 申请提现
     */
    @Override
    public void addWithdraw(double price, String password, int cardId) {
        mView.showRolling(true);
        // The amount, password and card id go to the repository unchanged, and no checks on the
        // amount happen here.
        mWithdrawRespository.addWithdraw(price, password, cardId, new WithdrawDatasource.addWithdrawCallback() {
            @Override
            public void addWithdrawSuccess() {
                mView.showRolling(false);
                mView.addWithdrawSuccess();
            }

            @Override
            public void addWithdrawFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("add_withdraw");
            }
        });
    }

    /**
     * 获取提现申请列表
     */
    @Override
    public void fetchWithdrawList(int page) {
        mView.showRolling(true);
        // The page number is passed through as given. Success hands that page's list to showData.
        mWithdrawRespository.fetchWithdrawList(page, new WithdrawDatasource.fetchWithdrawListCallback() {
            @Override
            public void fetchWithdrawListSuccess(List<WithdrawInfo> list) {
                mView.showRolling(false);
                mView.showData(list);
            }

            @Override
            public void fetchWithdrawListFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                // The tag "fetch_withdraw" differs from "add_withdraw", so the two timeouts reach
                // reRequest with different tags.
                mView.reRequest("fetch_withdraw");
            }
        });
    }
}
