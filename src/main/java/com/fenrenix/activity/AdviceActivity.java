/*
 * Hosts the feedback screen. The toolbar's right-hand text becomes a visible submit button, an
 * AdviceFragment fills main_content, and a SettingPresenter joins that fragment to the remote user
 * repository. A tap on the submit text calls the fragment's submit method, so the form handling
 * stays in the fragment.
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
import com.fenrenix.datasource.UserRespository;
import com.fenrenix.datasource.remote.UserRemoteDatasource;
import com.fenrenix.fragment.AdviceFragment;
import com.fenrenix.presenter.SettingPresenter;
import com.fenrenix.utils.ActivityUtils;

public class AdviceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    private AdviceFragment mAdviceFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbarTitle.setText(getResources().getString(R.string.advice_title));
        mTvToolbarRight.setText(getResources().getString(R.string.advice_submit));

        // The right-hand text is made visible here because this screen uses it as the submit
        // button.
        mTvToolbarRight.setVisibility(View.VISIBLE);

        mAdviceFragment = (AdviceFragment) getSupportFragmentManager().findFragmentByTag(AdviceFragment.class.getSimpleName());
        if (mAdviceFragment == null) {
            mAdviceFragment = new AdviceFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mAdviceFragment, R.id.main_content, AdviceFragment.class.getSimpleName());
        // The presenter is built around the same fragment instance that was just placed, and this
        // class does not keep it.
        UserRespository userRespository = UserRespository.getInstance(UserRemoteDatasource.getInstance(getApplicationContext()));
        new SettingPresenter(userRespository, mAdviceFragment);
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        // This check is only a guard, because onCreate always assigns the fragment before any
        // click can arrive.
        if (mAdviceFragment != null) {
            mAdviceFragment.submit();
        }
    }
}
