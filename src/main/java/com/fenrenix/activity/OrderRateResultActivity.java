package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenix.R;
import com.fenrenix.fragment.OrderRateResultFragment;
import com.fenrenix.utils.ActivityUtils;

/**
 * 评价结果
 */
public class OrderRateResultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private OrderRateResultFragment mOrderRateResultFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.order_rate_result_title));

        mOrderRateResultFragment = (OrderRateResultFragment) getSupportFragmentManager().findFragmentByTag(OrderRateResultFragment.class.getSimpleName());
        if (mOrderRateResultFragment == null) {
            mOrderRateResultFragment = new OrderRateResultFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mOrderRateResultFragment, R.id.main_content, OrderRateResultFragment.class.getSimpleName());
    }
}
