/*
 * Shows the order-rating form and, when submit is tapped, moves on to the rating-result screen.
 * Views are bound with ButterKnife in onCreateView and released in onDestroyView. One click
 * handler serves the two tag views and the submit view, telling them apart by view id.
 */
package com.fenrenix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrenix.R;
import com.fenrenix.activity.OrderRateResultActivity;

public class OrderRateFragment extends BaseFragment {
    @BindView(R.id.ib_order_rate_btn1)
    ImageButton mIbOrderRateBtn1;
    @BindView(R.id.ib_order_rate_btn2)
    ImageButton mIbOrderRateBtn2;
    @BindView(R.id.ib_order_rate_btn3)
    ImageButton mIbOrderRateBtn3;
    @BindView(R.id.ib_order_rate_btn4)
    ImageButton mIbOrderRateBtn4;
    @BindView(R.id.ib_order_rate_btn5)
    ImageButton mIbOrderRateBtn5;
    @BindView(R.id.tv_tag_clean)
    TextView mTvTagClean;
    @BindView(R.id.tv_tag_accuracy)
    TextView mTvTagAccuracy;
    @BindView(R.id.et_rate_desc)
    EditText mEtRateDesc;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_rate, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is destroyed, since the fragment object can
        // outlive its view.
        unbinder.unbind();
    }

    /**
     * Only the submit id starts another screen.
     */
    @OnClick({R.id.tv_tag_clean, R.id.tv_tag_accuracy, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tag_clean:
                break;
            case R.id.tv_tag_accuracy:
                break;
            case R.id.tv_submit:
                openActivity(OrderRateResultActivity.class);
                // Finishing the host activity after starting the result screen removes the rating
                // form from the back stack, so Back does not return to it.
                getActivity().finish();
                break;
        }
    }
}
