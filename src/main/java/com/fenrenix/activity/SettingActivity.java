package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenix.R;
import com.fenrenix.datasource.UserRespository;
import com.fenrenix.datasource.remote.UserRemoteDatasource;
import com.fenrenix.fragment.SettingFragment;
import com.fenrenix.presenter.SettingPresenter;
import com.fenrenix.utils.ActivityUtils;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private SettingFragment mSettingFragment;

    /**
     * 设置
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbarTitle.setText(getResources().getString(R.string.setting_title));

        // Reuse a fragment restored under its class-name tag rather than creating a duplicate on
        // recreation.
        mSettingFragment = (SettingFragment) getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getSimpleName());
        if (mSettingFragment == null) {
            mSettingFragment = new SettingFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mSettingFragment, R.id.main_content, SettingFragment.class.getSimpleName());
        UserRespository userRespository = UserRespository.getInstance(UserRemoteDatasource.getInstance(getApplicationContext()));
        new SettingPresenter(userRespository, mSettingFragment);
    }
}
