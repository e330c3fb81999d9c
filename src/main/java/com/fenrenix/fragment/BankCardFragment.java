/*
 * Lists the user's bank cards from a WalletContract.Presenter and lets the user unbind one or open
 * the add-card screen. The list is requested when the view is created and again in every onResume,
 * so returning from the add-card screen reloads it. Each showData call builds a fresh
 * BankCardAdapter and attaches the unbind listener to it. Confirming the dialog calls delCard, and
 * delCardSuccess removes the row locally without fetching again. The card's position and id are
 * kept in fields, so the dialog callback, reRequest and delCardSuccess all act on the same card.
 */
package com.fenrenix.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrenix.R;
import com.fenrenix.activity.AddBankCardActivity;
import com.fenrenix.activity.WebActivity;
import com.fenrenix.adapter.BankCardAdapter;
import com.fenrenix.commen.Const;
import com.fenrenix.contract.WalletContract;
import com.fenrenix.datasource.domain.BankCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:银行卡
 */

public class BankCardFragment extends BaseFragment implements WalletContract.View {
    @BindView(R.id.cv_bank)
    CardView mCvBank;
    @BindView(R.id.lv_content)
    ListView mLvContent;
    @BindView(R.id.tv_bank_rule)
    TextView mTvBankRule;
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;
    Unbinder unbinder;
    private List<BankCardInfo> mBankCardInfos = new ArrayList<>();
    private BankCardAdapter mAdapter;
    /**
     * Position and id of the card whose unbind was last tapped; each tap overwrites both.
     */
    private int mPostion;
    private int mBanKCardId;
    private WalletContract.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_card, container, false);
        unbinder = ButterKnife.bind(this, view);
        initDate();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initDate();
    }

    /**
     * Needs mAdapter to exist, which is why showData calls it right after creating the adapter.
     */
    private void initEvent() {
        mAdapter.setOnItemDeleteClickListener(new BankCardAdapter.onItemDeleteListener() {
            @Override
            public void onUnboundClick(int position, int id) {
                mPostion = position;
                mBanKCardId = id;
                //解除绑定
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("确定解除绑定?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Only the positive button sends the delete request, using the
                                // stored card id.
                                mPresenter.delCard(mBanKCardId);
                            }
                        });
                alertDialog.create().show();
            }
        });
    }

    /**
     * Called from both onCreateView and onResume, so the list is requested twice when the fragment
     * is first shown.
     */
    private void initDate() {
        mPresenter.fetchBankCardList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The card view opens AddBankCardActivity; the rule text opens WebActivity with
     * Const.CARD_EXPLAIN under the "webview_key" extra.
     */
    @OnClick({R.id.cv_bank, R.id.tv_bank_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_bank:
                openActivity(AddBankCardActivity.class);
                break;
            case R.id.tv_bank_rule:
                Intent addBankCardRuleIntent = new Intent(getActivity(), WebActivity.class);
                addBankCardRuleIntent.putExtra("webview_key", Const.CARD_EXPLAIN);
                startActivity(addBankCardRuleIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(WalletContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Retries by type: "fetch_card" reloads the list, and "del_card" resends the delete for the
     * stored card id.
     */
    @Override
    public void reRequest(String type) {
        switch (type) {
            case "fetch_card":
                mPresenter.fetchBankCardList();
                break;
            case "del_card":
                mPresenter.delCard(mBanKCardId);
                break;
            default:
                break;
        }
    }

    @Override
    public void showRolling(boolean whether) {
        if (mPbLoad != null) {
            if (whether) {
                if (View.GONE == mPbLoad.getVisibility()) {
                    mPbLoad.setVisibility(View.VISIBLE);
                }
            } else {
                if (mPbLoad.getVisibility() == View.VISIBLE) {
                    mPbLoad.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Replaces the list reference and the adapter on each load, then attaches the unbind listener
     * again because the new adapter has none.
     */
    @Override
    public void showData(List<BankCardInfo> bankCardInfos) {
        mBankCardInfos = bankCardInfos;
        mAdapter = new BankCardAdapter(getContext(), mBankCardInfos);
        mLvContent.setAdapter(mAdapter);
        initEvent();
    }

    @Override
    public void addCardSuccess() {

    }

    /**
     * mPostion is an int, so List.remove(int) removes by index. For example, unbinding the second
     * card removes index 1 from mBankCardInfos before the adapter refreshes.
     */
    @Override
    public void delCardSuccess() {
        showMessage("解除绑定成功");
        mBankCardInfos.remove(mPostion);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBalance(double balance) {

    }

    @Override
    public void showMsg(String msg, boolean isError) {
        showMessage(msg);
    }
}
