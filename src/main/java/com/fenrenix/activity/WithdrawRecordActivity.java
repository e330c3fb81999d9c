/*
 * Shows the withdrawal record list. A WithdrawRecordFragment fills the content area under its
 * class-name tag, and a WithdrawPresenter over the shared withdrawal repository is attached to it.
 * The same presenter class also serves the withdrawal screen, so it accepts both fragments as
 * views.
 */
package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenix.R;
import com.fenrenix.datasource.WithdrawRespository;
import com.fenrenix.datasource.remote.WithdrawRemoteDatasource;
import com.fenrenix.fragment.WithdrawRecordFragment;
import com.fenrenix.presenter.WithdrawPresenter;
import com.fenrenix.utils.ActivityUtils;

public class WithdrawRecordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private WithdrawRecordFragment mWithdrawRecordFragment;

    /**
     * 提现记录
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        ButterKnife.bind(this);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.withdraw_record));

        // Reusing the tagged fragment after recreation avoids adding a second list and keeps the
        // presenter bound to the visible one.
        mWithdrawRecordFragment = (WithdrawRecordFragment) getSupportFragmentManager().findFragmentByTag(WithdrawRecordFragment.class.getSimpleName());
        if (mWithdrawRecordFragment == null) {
            mWithdrawRecordFragment = new WithdrawRecordFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mWithdrawRecordFragment, R.id.main_content, WithdrawRecordFragment.class.getSimpleName());
        // The repository is obtained through the remote data source's getInstance, which is given
        // the application context rather than the activity.
        WithdrawRespository withdrawRespository = WithdrawRespository.getInstance(WithdrawRemoteDatasource.getInstance(getApplicationContext()));
        new WithdrawPresenter(withdrawRespository, mWithdrawRecordFragment);
    }
}
