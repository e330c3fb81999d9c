/*
 * Hosts the cash withdrawal screen. A WithdrawFragment fills the content area and is connected to
 * a WithdrawPresenter built on the shared withdrawal repository. A toolbar control for the
 * withdrawal record is handled here, but the tap is forwarded to the fragment, which owns the
 * navigation.
 */
package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenix.R;
import com.fenrenix.datasource.WithdrawRespository;
import com.fenrenix.datasource.remote.WithdrawRemoteDatasource;
import com.fenrenix.fragment.WithdrawFragment;
import com.fenrenix.presenter.WithdrawPresenter;
import com.fenrenix.utils.ActivityUtils;

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private WithdrawFragment mWithdrawFragment;

    /**
     * 取现
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment found by tag after recreation is reused, so the click handler below and the
        // presenter both target the instance actually shown.
        mWithdrawFragment = (WithdrawFragment) getSupportFragmentManager().findFragmentByTag(WithdrawFragment.class.getSimpleName());
        if (mWithdrawFragment == null) {
            mWithdrawFragment = new WithdrawFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mWithdrawFragment, R.id.main_content, WithdrawFragment.class.getSimpleName());
        // The same repository singleton type also backs the withdrawal record screen.
        WithdrawRespository withdrawRespository = WithdrawRespository.getInstance(WithdrawRemoteDatasource.getInstance(getApplicationContext()));
        // The activity keeps no reference to the presenter.
        new WithdrawPresenter(withdrawRespository, mWithdrawFragment);
    }

    /**
     * 跳转 提现记录界面
     */
    @OnClick(R.id.tv_withdraw_record)
    public void onViewClicked() {
        if (mWithdrawFragment != null) {
            mWithdrawFragment.goToWithDrawReord();
        }
    }
}
