/*
 * Hosts the fuel-up record list. It sets up a toolbar with a title and a visible right-hand add
 * text, then a FuelUpFragment in main_content wired to a FuelUpPresenter over the fuel-up
 * repository. Taps on the right-hand text are bound to onViewClicked, which forwards to the
 * fragment's goToAddFuelUp. Navigation to the add screen therefore lives in the fragment, not in
 * the activity.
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
import com.fenrenix.datasource.FuelUpRespository;
import com.fenrenix.datasource.remote.FuelUpRemoteDatasource;
import com.fenrenix.fragment.FuelUpFragment;
import com.fenrenix.presenter.FuelUpPresenter;
import com.fenrenix.utils.ActivityUtils;

public class FuelUpActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    private FuelUpFragment mFuelUpFragment;

    /**
     * 加油记录
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        // Binding both fills the fields and attaches the click listener behind onViewClicked, and
        // it needs the views that setContentView inflated.
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbarTitle.setText(getResources().getString(R.string.fuel_up_title));
        mTvToolbarRight.setText(getResources().getString(R.string.fuel_up_add));
        // Visibility is set explicitly, so the add text shows regardless of how the shared layout
        // declares it.
        mTvToolbarRight.setVisibility(View.VISIBLE);

        // Reuse a fragment restored under its class-name tag rather than creating a duplicate on
        // recreation.
        mFuelUpFragment = (FuelUpFragment) getSupportFragmentManager().findFragmentByTag(FuelUpFragment.class.getSimpleName());
        if (mFuelUpFragment == null) {
            mFuelUpFragment = new FuelUpFragment();
        }
        // The tag here must equal the one looked up above for recreation to find this fragment.
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mFuelUpFragment, R.id.main_content, FuelUpFragment.class.getSimpleName());
        FuelUpRespository fuelUpRespository = FuelUpRespository.getInstance(FuelUpRemoteDatasource.getInstance(getApplicationContext()));
        // A new presenter is built on every onCreate, including after recreation, and is not
        // stored here.
        new FuelUpPresenter(fuelUpRespository, mFuelUpFragment);
    }

    /**
     * The toolbar's right-hand text opens the add-record screen through the fragment.
     */
    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        // The call is skipped when mFuelUpFragment is null.
        if (mFuelUpFragment != null) {
            mFuelUpFragment.goToAddFuelUp();
        }
    }
}
