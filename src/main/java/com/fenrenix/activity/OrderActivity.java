/*
 * Hosts the order screen. The toolbar shows the order title and a visible history link, an
 * OrderFragment fills main_content, and an OrderPresenter joins that fragment to the remote order
 * repository. A tap on the history link calls the fragment's goToHistoryOrder.
 */
package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenix.R;
import com.fenrenix.datasource.OrderRespository;
import com.fenrenix.datasource.remote.OrderRemoteDatasource;
import com.fenrenix.fragment.OrderFragment;
import com.fenrenix.presenter.OrderPresenter;
import com.fenrenix.utils.ActivityUtils;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    private OrderFragment mOrderFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Resource ids are passed to setText directly, which gives the same strings as calling
        // getResources().getString first.
        mToolbarTitle.setText(R.string.order_title);
        mTvToolbarRight.setText(R.string.order_history);
        mTvToolbarRight.setVisibility(View.VISIBLE);

        // A fragment already held under its class-name tag is reused, so recreation does not add a
        // second copy.
        mOrderFragment = (OrderFragment) getSupportFragmentManager().findFragmentByTag(OrderFragment.class.getSimpleName());
        if (mOrderFragment == null) {
            mOrderFragment = new OrderFragment();
        }
        OrderRespository orderRespository = OrderRespository.getInstance(OrderRemoteDatasource.getInstance(getApplicationContext()));
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mOrderFragment, R.id.main_content, OrderFragment.class.getSimpleName());
        // The presenter is built after the fragment is placed, and this class does not keep it.
        new OrderPresenter(orderRespository, mOrderFragment);

    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        // This check is only a guard, because onCreate always sets the fragment before any click
        // is possible.
        if (mOrderFragment != null) {
            mOrderFragment.goToHistoryOrder();
        }
    }
}
