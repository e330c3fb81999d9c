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
import com.fenrenix.fragment.PersonalInfoFragment;
import com.fenrenix.presenter.SettingPresenter;
import com.fenrenix.utils.ActivityUtils;

public class PersonalInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private PersonalInfoFragment mPersonalInfoFragment;

    /**
     * 个人资料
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

        mToolbarTitle.setText(getResources().getString(R.string.personal_info_title));

        // Reuse a fragment restored under its class-name tag rather than creating a duplicate on
        // recreation.
        mPersonalInfoFragment = (PersonalInfoFragment) getSupportFragmentManager().findFragmentByTag(PersonalInfoFragment.class.getSimpleName());
        if (mPersonalInfoFragment == null) {
            mPersonalInfoFragment = new PersonalInfoFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mPersonalInfoFragment, R.id.main_content, PersonalInfoFragment.class.getSimpleName());
        UserRespository userRespository = UserRespository.getInstance(UserRemoteDatasource.getInstance(getApplicationContext()));
        new SettingPresenter(userRespository, mPersonalInfoFragment);
    }
}
