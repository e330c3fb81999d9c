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
import com.fenrenix.fragment.MessageFragment;
import com.fenrenix.presenter.MessagePresenter;
import com.fenrenix.utils.ActivityUtils;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private MessageFragment mMessageFragment;

    /**
     * 消息列表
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

        mToolbarTitle.setText(getResources().getString(R.string.message_title));

        // Reuse a fragment restored under its class-name tag rather than creating a duplicate on
        // recreation.
        mMessageFragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getSimpleName());
        if (mMessageFragment == null) {
            mMessageFragment = new MessageFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mMessageFragment, R.id.main_content, MessageFragment.class.getSimpleName());
        UserRespository userRespository = UserRespository.getInstance(UserRemoteDatasource.getInstance(getApplicationContext()));
        new MessagePresenter(userRespository, mMessageFragment);
    }
}
