/*
 * Shows the wallet balance and the bank-card and withdraw entry points. It fetches the card list
 * and the balance from the presenter each time the view is created and each time it resumes. The
 * presenter answers through showData and showBalance, which store the results in mBankCardInfos
 * and mBalance; reRequest repeats a single fetch chosen by type. On a withdraw tap those two
 * values go into the bundle for WithdrawActivity. setPresenter must run before onCreateView,
 * because that method calls mPresenter immediately.
 */
package com.fenrenix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrenix.R;
import com.fenrenix.activity.BankCardActivity;
import com.fenrenix.activity.TradeRecordActivity;
import com.fenrenix.activity.WithdrawActivity;
import com.fenrenix.contract.WalletContract;
import com.fenrenix.datasource.domain.BankCardInfo;

import java.io.Serializable;
import java.util.List;

/**
 * @Detail: WalletFragment 钱包
 */
public class WalletFragment extends BaseFragment implements WalletContract.View {

    Unbinder unbinder;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.cv_bank)
    CardView mCvBank;
    @BindView(R.id.cv_wx)
    CardView mCvWx;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;

    private WalletContract.Presenter mPresenter;
    /**
     * Null until the first card list arrives, and also null when the presenter sends an empty
     * list.
     */
    private List<BankCardInfo> mBankCardInfos;
    /**
     * 0 until showBalance runs; this value, not the text in mTvMoney, is what goes to the withdraw
     * screen.
     */
    private double mBalance;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        unbinder = ButterKnife.bind(this, view);

        //获取数据
        mPresenter.fetchBankCardList();
        mPresenter.fetchBalance();

        return view;
    }

    @Override
    public void onResume() {
        // Cards and balance are refetched, so cards added in BankCardActivity and the balance left
        // by a withdraw appear on return. On the first display this runs right after onCreateView,
        // so both are requested twice.
        super.onResume();
        //获取数据
        mPresenter.fetchBankCardList();
        mPresenter.fetchBalance();
    }

    /**
     * 跳转至交易记录
     */
    public void goToTradeRecord() {
        // Public so that code outside this fragment can open the trade records.
        openActivity(TradeRecordActivity.class);
    }


    @OnClick({R.id.cv_bank, R.id.cv_wx, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_bank:
                //打开银行卡界面
                openActivity(BankCardActivity.class);
                break;
            case R.id.tv_withdraw:
                //提现，跳转到“提现”界面（WithdrawFragment）
                Bundle bundle = new Bundle();
                // The list must be a Serializable implementation. A null list (no cards received
                // yet, or none bound) is passed through, and WithdrawFragment treats null as no bound card.
                bundle.putSerializable("BANK_INFO_KEY", (Serializable) mBankCardInfos);
                bundle.putDouble("BALANCE_INFO_KEY", mBalance);
                openActivity(WithdrawActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void setPresenter(WalletContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void showRolling(boolean whether) {

    }

    @Override
    public void showData(List<BankCardInfo> bankCardInfos) {
        // An empty list is stored as null so the withdraw screen sees "no card"; bankCardInfos
        // itself must not be null, because isEmpty would then throw.
        mBankCardInfos = bankCardInfos.isEmpty() ? null : bankCardInfos;
    }

    @Override
    public void addCardSuccess() {
    }

    @Override
    public void delCardSuccess() {
    }

    @Override
    public void showBalance(double balance) {
        // For example, a balance of 12.5 is shown as "¥12.5".
        mTvMoney.setText("¥" + balance);
        mBalance = balance;
    }

    @Override
    public void showMsg(String msg, boolean isError) {
        showMessage(msg);
    }

    @Override
    public void reRequest(String type) {
        // "fetch_card" and "fetch_balance" each repeat one request; any other type does nothing.
        switch (type) {
            case "fetch_card":
                mPresenter.fetchBankCardList();
                break;
            case "fetch_balance":
                mPresenter.fetchBalance();
                break;
        }
    }
}
