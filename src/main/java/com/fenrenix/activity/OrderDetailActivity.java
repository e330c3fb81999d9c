/*
 * Shows one order's details. The activity builds the toolbar, places an OrderDetailFragment in the
 * main content area and connects it to an OrderDetailPresenter backed by the shared order
 * repository. The intent extras are the only input, and they reach the fragment as its arguments.
 * payCompletion lets code holding the activity move the fragment into its wait-for-evaluation
 * state, so it must run after onCreate has set the fragment field.
 */
package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenix.R;
import com.fenrenix.datasource.OrderRespository;
import com.fenrenix.datasource.remote.OrderRemoteDatasource;
import com.fenrenix.fragment.OrderDetailFragment;
import com.fenrenix.presenter.OrderDetailPresenter;
import com.fenrenix.utils.ActivityUtils;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_reassignment)
    TextView mTvReassignment;
    @BindView(R.id.main_content)
    FrameLayout mMainContent;
    private OrderDetailFragment mOrderDetailFragment;

    /**
     * 订单详情
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_order_detail);
        ButterKnife.bind(this);
        // The toolbar's own title is cleared so that only the separate title text view, filled
        // below, shows a title.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        mToolbarTitle.setText("订单详情");
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Looking up by tag first reuses the fragment the manager restored after recreation
        // instead of adding a second copy.
        mOrderDetailFragment = (OrderDetailFragment) getSupportFragmentManager().findFragmentByTag(OrderDetailFragment.class.getSimpleName());
        if (mOrderDetailFragment == null) {
            mOrderDetailFragment = new OrderDetailFragment();
            // The intent extras are passed through unchanged as the fragment's arguments; a
            // restored fragment keeps the ones it was added with.
            mOrderDetailFragment.setArguments(getIntent().getExtras());
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mOrderDetailFragment, R.id.main_content, OrderDetailFragment.class.getSimpleName());
        // A presenter is built on every creation, and the activity keeps no reference to it.
        OrderRespository orderRespository = OrderRespository.getInstance(OrderRemoteDatasource.getInstance(getApplicationContext()));
        new OrderDetailPresenter(orderRespository, mOrderDetailFragment);
    }

    /**
     * 重新指派
     */
    @OnClick(R.id.tv_reassignment)
    public void onViewClicked() {
    }

    public void payCompletion() {
        mOrderDetailFragment.initStateWaitEvaluate();
    }
}
