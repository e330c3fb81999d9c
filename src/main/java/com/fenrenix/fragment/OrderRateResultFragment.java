/*
 * Shows the rating result: it inflates fragment_order_rate_result, uses ButterKnife to fill five
 * rating image views and a result text, and releases that binding when the view is destroyed.
 */
package com.fenrenix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrenix.R;

/**
 * 评价结果：提交评价后显示
 */
public class OrderRateResultFragment extends BaseFragment {
    @BindView(R.id.iv_order_rate_btn1)
    ImageView mIvOrderRateBtn1;
    @BindView(R.id.iv_order_rate_btn2)
    ImageView mIvOrderRateBtn2;
    @BindView(R.id.iv_order_rate_btn3)
    ImageView mIvOrderRateBtn3;
    @BindView(R.id.iv_order_rate_btn4)
    ImageView mIvOrderRateBtn4;
    @BindView(R.id.iv_order_rate_btn5)
    ImageView mIvOrderRateBtn5;
    @BindView(R.id.tv_rate_result_desc)
    TextView mTvRateResultDesc;
    /**
     * Set in onCreateView and used in onDestroyView, so onDestroyView requires that onCreateView
     * has already run.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_rate_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment keeps no views from the destroyed layout.
        // This binding throws if it is unbound a second time.
        unbinder.unbind();
    }
}
