/*
 * Hosts the model-selection screen. It shows a confirm action in the toolbar, places a
 * ModelFragment in main_content and builds a SetModelPresenter over the remote driver repository.
 * The fragment also handles the back key and confirm taps, so both input paths depend on onCreate
 * having set mModelFragment.
 */
package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenix.R;
import com.fenrenix.datasource.DriverRespository;
import com.fenrenix.datasource.remote.DriverRemoteDatasource;
import com.fenrenix.fragment.ModelFragment;
import com.fenrenix.presenter.SetModelPresenter;
import com.fenrenix.utils.ActivityUtils;

public class ModelActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    private ModelFragment mModelFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbarTitle.setText(getResources().getString(R.string.model_title));
        mTvToolbarRight.setText(getResources().getString(R.string.model_confirm));
        mTvToolbarRight.setVisibility(View.VISIBLE);

        // A fragment already held under its class-name tag is reused, so recreation does not add a
        // duplicate.
        mModelFragment = (ModelFragment) getSupportFragmentManager().findFragmentByTag(ModelFragment.class.getSimpleName());
        if (mModelFragment == null) {
            mModelFragment = new ModelFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mModelFragment, R.id.main_content, ModelFragment.class.getSimpleName());
        // The presenter gets the repository and the fragment, and it is not kept in a field.
        DriverRespository driverRespository = DriverRespository.getInstance(DriverRemoteDatasource.getInstance(getApplicationContext()));
        new SetModelPresenter(driverRespository, mModelFragment);
    }

    /**
     * The back key goes to the fragment first: it closes an open picker. Otherwise the key goes
     * on to super.onKeyDown, which leaves the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Because of short-circuiting, super.onKeyDown runs only when back() returns false, so
            // a true result consumes the key.
            return mModelFragment.back() || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        // Unlike the advice screen, there is no null check here, so this relies on onCreate having
        // assigned the fragment.
        mModelFragment.confirm();
    }
}
