/*
 * Shows the final fee breakdown of an order as read-only text, including the extra fees, their
 * note and the cancel fee. onCreateView reads the order id from the arguments of the fragment in
 * R.id.main_content and asks the presenter to fetch the fees. The presenter answers through
 * showRolling, showExpense and showMsg, and reRequest repeats the fetch. Tapping the rule view
 * opens WebActivity with Const.FEERULE.
 */
package com.fenrenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrenix.R;
import com.fenrenix.activity.WebActivity;
import com.fenrenix.commen.Const;
import com.fenrenix.contract.ExpenseContract;
import com.fenrenix.datasource.domain.OrderFeeInfo;

public class ExpenseResultFragment extends BaseFragment implements ExpenseContract.View{

    Unbinder unbinder;
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.tv_starting_fee)
    TextView mTvStartingFee;
    @BindView(R.id.tv_mileage_fee)
    TextView mTvMileageFee;
    @BindView(R.id.tv_duration_fee)
    TextView mTvDurationFee;
    @BindView(R.id.tv_lower_speed_fee)
    TextView mTvLowerSpeedFee;
    @BindView(R.id.tv_long_fee)
    TextView mTvLongFee;
    @BindView(R.id.tv_waiting_fee)
    TextView mTvWaitingFee;
    @BindView(R.id.tv_freeway_fee)
    TextView mTvFreewayFee;
    @BindView(R.id.tv_toll_charge)
    TextView mTvTollCharge;
    @BindView(R.id.tv_parking_fee)
    TextView mTvParkingFee;
    @BindView(R.id.tv_other_fee)
    TextView mTvOtherFee;
    @BindView(R.id.tv_other_explain)
    TextView mTvOtherExplain;
    @BindView(R.id.tv_cancel_fee)
    TextView mTvCancelFee;
    @BindView(R.id.tv_mileage)
    TextView mTvMileage;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.tv_lower_speed)
    TextView mTvLowerSpeed;
    @BindView(R.id.tv_long)
    TextView mTvLong;
    @BindView(R.id.tv_waiting)
    TextView mTvWaiting;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.textView)
    TextView mTextView;

    /**
     * Must be set through setPresenter before onCreateView, which calls it right away.
     */
    private ExpenseContract.Presenter mPresenter;

    private int mOrderId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expense_result, container, false);
        // A missing ORDER_ID_KEY gives 0, which is then passed to the presenter.
        mOrderId = getActivity().getSupportFragmentManager().findFragmentById(R.id.main_content)
                .getArguments().getInt("ORDER_ID_KEY");
        // The fetch starts before the views are bound; showExpense writes to the bound fields, so
        // its result has to arrive after the bind below.
        mPresenter.FetchOrderCost(mOrderId);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_rule)
    public void onViewClicked() {
        clickRule();
    }

    private void clickRule() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("webview_key", Const.FEERULE);
        startActivity(intent);
    }

    @Override
    public void setPresenter(ExpenseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void reRequest(String type) {
        // Only the fetch can be repeated; other types do nothing.
        switch (type){
            case "order_fetch_order_expense":
                mPresenter.FetchOrderCost(mOrderId);
        }
    }

    @Override
    public void showRolling(boolean whether) {
        // The null check covers calls made before binding or after unbind; visibility changes only
        // when it differs from the wanted state.
        if (mPbLoad != null) {
            if (whether) {
                if (View.GONE == mPbLoad.getVisibility()) mPbLoad.setVisibility(View.VISIBLE);
            } else {
                if (mPbLoad.getVisibility() == View.VISIBLE) mPbLoad.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Values go straight from the record to the views with no total recomputed; distances get two
     * decimals and times one, so "3.5" shows as "3.50".
     */
    @Override
    public void showExpense(OrderFeeInfo orderFeeInfo) {
        mTvFee.setText(orderFeeInfo.getDriver_money());
        mTvStartingFee.setText(orderFeeInfo.getStart_fee());
        mTvMileage.setText(String.format("%.2f", Float.valueOf(orderFeeInfo.getMeter())));
        mTvMileageFee.setText(orderFeeInfo.getTravel_fee());
        mTvDuration.setText(String.format("%.1f", Float.valueOf(orderFeeInfo.getUse_time())));
        mTvDurationFee.setText(orderFeeInfo.getTime_fee());
        mTvLowerSpeed.setText(String.format("%.1f", Float.valueOf(orderFeeInfo.getLow_time())));
        mTvLowerSpeedFee.setText(orderFeeInfo.getLow_fee());
        mTvLong.setText(String.format("%.2f", Float.valueOf(orderFeeInfo.getRemote_meter())));
        mTvLongFee.setText(orderFeeInfo.getRemote_fee());
        mTvWaiting.setText(String.format("%.1f", Float.valueOf(orderFeeInfo.getWait_time())));
        mTvWaitingFee.setText(orderFeeInfo.getWait_fee());
        mTvFreewayFee.setText(orderFeeInfo.getHigh_fee());
        mTvTollCharge.setText(orderFeeInfo.getToll());
        mTvParkingFee.setText(orderFeeInfo.getPark_fee());
        mTvOtherFee.setText(orderFeeInfo.getOther_fee());
        mTvOtherExplain.setText(orderFeeInfo.getOther_note());
        mTvCancelFee.setText(orderFeeInfo.getCancel_fee());
    }

    /**
     * This view has no confirm step, so success is ignored.
     */
    @Override
    public void confirmSuccess() {

    }

    @Override
    public void showMsg(String msg, boolean isError) {
        showMessage(msg);
    }
}
