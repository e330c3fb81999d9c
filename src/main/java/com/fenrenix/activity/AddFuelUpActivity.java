/*
 * Hosts the add-fuel-up screen. It sets up the toolbar, puts an AddFuelUpFragment into
 * main_content and builds a FuelUpPresenter from that fragment and the remote fuel-up repository.
 * Views must be bound before the toolbar is touched, and the fragment must exist before the
 * presenter is built around it.
 */
package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenix.R;
import com.fenrenix.datasource.FuelUpRespository;
import com.fenrenix.datasource.remote.FuelUpRemoteDatasource;
import com.fenrenix.fragment.AddFuelUpFragment;
import com.fenrenix.presenter.FuelUpPresenter;
import com.fenrenix.utils.ActivityUtils;

public class AddFuelUpActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;

    private AddFuelUpFragment mAddFuelUpFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fuel_up);
        ButterKnife.bind(this);

        // The toolbar's own title is cleared because the visible title goes in the separate
        // toolbar_title view, set below.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbarTitle.setText(getResources().getString(R.string.fuel_up_add_title));

        // A fragment already held under its class-name tag is reused, so a recreated activity does
        // not build a second copy.
        mAddFuelUpFragment = (AddFuelUpFragment) getSupportFragmentManager().findFragmentByTag(AddFuelUpFragment.class.getSimpleName());
        if (mAddFuelUpFragment == null) {
            mAddFuelUpFragment = new AddFuelUpFragment();
        }
        // Create the mPresenter
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mAddFuelUpFragment, R.id.main_content, AddFuelUpFragment.class.getSimpleName());
        // A new presenter is made on every onCreate, and this class keeps no reference to it.
        FuelUpRespository fuelUpRespository = FuelUpRespository.getInstance(FuelUpRemoteDatasource.getInstance(getApplicationContext()));
        new FuelUpPresenter(fuelUpRespository, mAddFuelUpFragment);
    }


}
