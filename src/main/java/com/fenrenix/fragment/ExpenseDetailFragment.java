/*
 * Shows an order's fee breakdown, lets the driver add freeway, toll, parking and other fees, and
 * sends the result to confirm the order through ExpenseContract.Presenter. On create it reads the
 * order id and an optional OrderFeeInfo from the arguments of the fragment in R.id.main_content.
 * With no fee info it asks the presenter to fetch one, which comes back through showExpense.
 * initData fills the views and refreshes a running total whenever the soft keyboard closes.
 * clickConfirm checks the inputs and copies them into mOrderFeeInfo before calling confirmCost,
 * and reRequest repeats either call by its type string.
 */
package com.fenrenix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrenix.R;
import com.fenrenix.contract.ExpenseContract;
import com.fenrenix.datasource.domain.OrderFeeInfo;
import com.fenrenix.utils.SoftKeyboardStateHelper;

public class ExpenseDetailFragment extends BaseFragment implements ExpenseContract.View{

    Unbinder unbinder;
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
    @BindView(R.id.et_freeway_fee)
    EditText mEtFreewayFee;
    @BindView(R.id.et_toll_charge)
    EditText mEtTollCharge;
    @BindView(R.id.et_parking_fee)
    EditText mEtParkingFee;
    @BindView(R.id.et_other_fee)
    EditText mEtOtherFee;
    @BindView(R.id.et_other_fee_explain)
    EditText mEtOtherFeeExplain;
    @BindView(R.id.tv_tag_food_fee)
    TextView mTvTagFoodFee;
    @BindView(R.id.tv_tag_hotel_fee)
    TextView mTvTagHotelFee;
    @BindView(R.id.tv_apply_confirm_order)
    TextView mTvApplyConfirmOrder;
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


    /**
     * Set through setPresenter; onCreateView uses it when no fee info was passed, so it must be
     * assigned first.
     */
    private ExpenseContract.Presenter mPresenter;

    private int mOrderId;

    /**
     * The fee record that is shown and later sent by confirmCost; showExpense replaces it, while
     * initData and clickConfirm edit it in place.
     */
    private OrderFeeInfo mOrderFeeInfo;

    /**
     * Base fee parsed once from the driver money text; the keyboard listener adds the extra fees
     * to this value rather than to the displayed total, so repeated keyboard closes do not stack
     * up.
     */
    private float total;

    private SoftKeyboardStateHelper softKeyboardStateHelper;

    /**
     * The last parsed extra fees, each 0 when its field is blank.
     */
    float wayfee = 0, tollchargr = 0, parkingfee = 0, otherfee = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expense_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both values come from the arguments of whichever fragment sits in R.id.main_content, not
        // from this fragment's own arguments; a missing ORDER_ID_KEY gives 0.
        mOrderId = getActivity().getSupportFragmentManager().findFragmentById(R.id.main_content).getArguments().getInt("ORDER_ID_KEY");
        mOrderFeeInfo = (OrderFeeInfo) getActivity().getSupportFragmentManager().findFragmentById(R.id.main_content).getArguments().getSerializable("ORDER_FEE_INFO_KEY");

        // Passed-in fee info is shown at once; otherwise the presenter fetches it and initData
        // runs later from showExpense.
        if (mOrderFeeInfo == null) {
            mPresenter.FetchOrderCost(mOrderId);
        }else {
            initData();
        }
        return view;
    }

    private void initData() {
        // Stamps the order id on the record so confirmCost sends it with the order.
        mOrderFeeInfo.setOrder_id(mOrderId);
        mTvFee.setText(mOrderFeeInfo.getDriver_money());
        mTvStartingFee.setText(mOrderFeeInfo.getStart_fee());
        // Distances are shown with two decimals and times with one: a meter value of "3.5" becomes
        // "3.50" and a use time of "12" becomes "12.0"; text that is not a number throws
        // NumberFormatException here.
        mTvMileage.setText(String.format("%.2f", Float.valueOf(mOrderFeeInfo.getMeter())));
        mTvMileageFee.setText(mOrderFeeInfo.getTravel_fee());
        mTvDuration.setText(String.format("%.1f", Float.valueOf(mOrderFeeInfo.getUse_time())));
        mTvDurationFee.setText(mOrderFeeInfo.getTime_fee());
        mTvLowerSpeed.setText(String.format("%.1f", Float.valueOf(mOrderFeeInfo.getLow_time())));
        mTvLowerSpeedFee.setText(mOrderFeeInfo.getLow_fee());
        mTvLong.setText(String.format("%.2f", Float.valueOf(mOrderFeeInfo.getRemote_meter())));
        mTvLongFee.setText(mOrderFeeInfo.getRemote_fee());
        mTvWaiting.setText(String.format("%.1f", Float.valueOf(mOrderFeeInfo.getWait_time())));
        mTvWaitingFee.setText(mOrderFeeInfo.getWait_fee());

        // Reads the base total back from the fee view, with blank counted as 0; driver money "100"
        // gives 100.0.
        total = Float.parseFloat(mTvFee.getText().toString().trim().equals("") ? "0" : mTvFee.getText().toString().trim());

        // Recalculate the displayed total from the extra fee inputs when the keyboard closes
        softKeyboardStateHelper = new SoftKeyboardStateHelper(getActivity().findViewById(R.id.linear_view));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                Log.e("BaseFragment", "onSoftKeyboardClosed: ===========================");
                try {
                    // If one field fails to parse, the fields before it are already updated but
                    // the display is not.
                    wayfee = Float.parseFloat(mEtFreewayFee.getText().toString().trim().equals("") ? "0" : mEtFreewayFee.getText().toString().trim());
                    tollchargr = Float.parseFloat(mEtTollCharge.getText().toString().trim().equals("") ? "0" : mEtTollCharge.getText().toString().trim());
                    parkingfee = Float.parseFloat(mEtParkingFee.getText().toString().trim().equals("") ? "0" : mEtParkingFee.getText().toString().trim());
                    otherfee = Float.parseFloat(mEtOtherFee.getText().toString().trim().equals("") ? "0" : mEtOtherFee.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // Such as a lone "." typed in a fee: the total stays until the fields are numbers.
                    showMessage("请输入正确的费用");
                    return;
                }
                // The floats are summed before the string is joined on: total 100 with freeway 20
                // and parking 5 shows "125.0".
                mTvFee.setText(total + wayfee + tollchargr + parkingfee + otherfee + "");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard listener sits on the activity's view: it goes with this fragment's views.
        if (softKeyboardStateHelper != null) {
            getActivity().findViewById(R.id.linear_view).getViewTreeObserver().removeGlobalOnLayoutListener(softKeyboardStateHelper);
        }
        // Unbinding nulls every bound view, so nothing may touch them after this.
        unbinder.unbind();
    }

    /**
     * The two tag views copy their label into the explanation field; the confirm view runs
     * clickConfirm.
     */
    @OnClick({R.id.tv_tag_food_fee, R.id.tv_tag_hotel_fee, R.id.tv_apply_confirm_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tag_food_fee:
                mEtOtherFeeExplain.setText(mTvTagFoodFee.getText().toString());
                break;
            case R.id.tv_tag_hotel_fee:
                mEtOtherFeeExplain.setText(mTvTagHotelFee.getText().toString());
                break;
            case R.id.tv_apply_confirm_order:
                try {
                    clickConfirm();
                } catch (NumberFormatException e) {
                    showMessage("请输入正确的费用");
                }
                break;
        }
    }

    /**
     * Each extra fee is copied as typed into mOrderFeeInfo, or as "0" when blank, and then checked
     * against its cap: freeway 500, toll 200, parking 200, other 2000. The first value over its
     * cap shows a message and returns without calling confirmCost. Freeway "600" stops here while
     * the record already holds "600"; a later confirm overwrites it.
     */
    private void clickConfirm() {
        if (!TextUtils.isEmpty(mEtFreewayFee.getText().toString().trim())) {
            mOrderFeeInfo.setHigh_fee(mEtFreewayFee.getText().toString());
            if (Double.valueOf(mOrderFeeInfo.getHigh_fee()) > 500){
                showMessage("高速费不得大于500");
                return;
            }
        }else {
            mOrderFeeInfo.setHigh_fee("0");
        }

        if (!TextUtils.isEmpty(mEtTollCharge.getText().toString().trim())) {
            mOrderFeeInfo.setToll(mEtTollCharge.getText().toString());
            if (Double.valueOf(mOrderFeeInfo.getToll()) > 200){
                showMessage("路桥费不得大于200");
                return;
            }
        }else {
            mOrderFeeInfo.setToll("0");
        }

        if (!TextUtils.isEmpty(mEtParkingFee.getText().toString().trim())) {
            mOrderFeeInfo.setPark_fee(mEtParkingFee.getText().toString());
            if (Double.valueOf(mOrderFeeInfo.getPark_fee()) > 200){
                showMessage("停车费不得大于200");
                return;
            }
        }else {
            mOrderFeeInfo.setPark_fee("0");
        }

        if (!TextUtils.isEmpty(mEtOtherFee.getText().toString().trim())) {
            mOrderFeeInfo.setOther_fee(mEtOtherFee.getText().toString());
            if (Double.valueOf(mOrderFeeInfo.getOther_fee()) > 2000){
                showMessage("其他费用不得大于2000");
                return;
            }
        }else {
            mOrderFeeInfo.setOther_fee("0");
        }

        // A blank or whitespace-only explanation is sent as an empty string.
        if (!TextUtils.isEmpty(mEtOtherFeeExplain.getText().toString().trim())) {
            mOrderFeeInfo.setOther_note(mEtOtherFeeExplain.getText().toString());
        }else {
            mOrderFeeInfo.setOther_note("");
        }
        // Sends the record; the presenter then reports through confirmSuccess or showMsg.
        mPresenter.confirmCost(mOrderFeeInfo);
    }

    @Override
    public void setPresenter(ExpenseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void reRequest(String type) {
        // The type string picks which call to repeat; any other value does nothing.
        switch (type){
            case "order_fetch_order_expense":
                mPresenter.FetchOrderCost(mOrderId);
                break;
            case "comfirm_cost":
                mPresenter.confirmCost(mOrderFeeInfo);
                break;
        }
    }

    /**
     * This view has no loading indicator, so progress updates are ignored.
     */
    @Override
    public void showRolling(boolean whether) {

    }

    @Override
    public void showExpense(OrderFeeInfo orderFeeInfo) {
        // Replaces the record and redraws it; initData also registers a new keyboard listener each
        // time it runs.
        mOrderFeeInfo = orderFeeInfo;
        initData();
    }

    @Override
    public void confirmSuccess() {
        showMessage("确认成功");
        // Ends the hosting activity once the presenter reports success.
        getActivity().finish();
    }

    @Override
    public void showMsg(String msg, boolean isError) {
        // isError is ignored; every message goes through showMessage.
        showMessage(msg);
    }
}
