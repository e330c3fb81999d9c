/*
 * Hosts the password screen used both to set a password and to change one. The intent decides the
 * toolbar title, and a PasswordFragment is placed in the content area and wired to a
 * SettingPresenter over the shared user repository.
 */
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
import com.fenrenix.fragment.PasswordFragment;
import com.fenrenix.presenter.SettingPresenter;
import com.fenrenix.utils.ActivityUtils;

/**
 * 修改密码和设置密码
 */

public class PasswordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private PasswordFragment mPasswordFragment;

    /**
     * 修改密码 界面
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
        // No extras gives the set-password title. Extras with "activity" equal to "changePassword"
        // give the change-password title, and any other value leaves the title text as the layout
        // defines it.
        if (getIntent().getExtras() == null) {
            mToolbarTitle.setText(getResources().getString(R.string.password_title));
        } else {
            if (getIntent().getExtras().getString("activity").equals("changePassword")) {
                mToolbarTitle.setText(getResources().getString(R.string.setting_change_password));
            }
        }

        // Reusing the fragment found by tag keeps a restored instance instead of adding a
        // duplicate after recreation.
        mPasswordFragment = (PasswordFragment) getSupportFragmentManager().findFragmentByTag(PasswordFragment.class.getSimpleName());
        if (mPasswordFragment == null) {
            mPasswordFragment = new PasswordFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mPasswordFragment, R.id.main_content, PasswordFragment.class.getSimpleName());
        UserRespository userRespository = UserRespository.getInstance(UserRemoteDatasource.getInstance(getApplicationContext()));
        // The activity keeps no reference to the presenter.
        new SettingPresenter(userRespository, mPasswordFragment);
    }
}
