package com.fenrenix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrenix.R;

/**
 * 交易记录. There is no presenter or endpoint for trade records, so the screen only shows its
 * empty-state text.
 */
public class TradeRecordFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trade_record, container, false);
    }
}
