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
import com.fenrenix.fragment.LoginFragment;
import com.fenrenix.presenter.LoginPresenter;
import com.fenrenix.utils.ActivityUtils;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private LoginFragment mLoginFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbarTitle.setText(getResources().getString(R.string.login_title));

        mLoginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getSimpleName());
        if (mLoginFragment == null) {
            mLoginFragment = new LoginFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mLoginFragment, R.id.main_content, LoginFragment.class.getSimpleName());
        initPresenter();
    }

    /**
     * 选择区域后重新创建 presenter（LoginFragment 在登录前调用）
     */
    public void initPresenter() {
        UserRespository userRespository = UserRespository.getInstance(UserRemoteDatasource.getInstance(getApplicationContext()));
        new LoginPresenter(userRespository, mLoginFragment);
    }
}
