/*
 * Hosts the fuel-up record detail screen. It sets up the shared toolbar layout with the
 * fuel_up_detail_title text, places a FuelUpDetailFragment in main_content, and wires it to a
 * FuelUpPresenter. The presenter uses the same fuel-up repository singleton as the list screen.
 * The intent's extras are handed over as fragment arguments only on first creation. After
 * recreation, the restored fragment keeps its saved arguments.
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
import com.fenrenix.fragment.FuelUpDetailFragment;
import com.fenrenix.presenter.FuelUpPresenter;
import com.fenrenix.utils.ActivityUtils;

public class FuelUpDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private FuelUpDetailFragment mFuelUpDetailFragment;

    /**
     * 加油记录详情
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        // Fields stay null until this binding, which must follow setContentView.
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The Toolbar's own title is blanked above, so this text is the only title shown.
        mToolbarTitle.setText(getResources().getString(R.string.fuel_up_detail_title));

        // Reuse a fragment restored under its class-name tag rather than creating a duplicate on
        // recreation.
        mFuelUpDetailFragment = (FuelUpDetailFragment) getSupportFragmentManager().findFragmentByTag(FuelUpDetailFragment.class.getSimpleName());
        if (mFuelUpDetailFragment == null) {
            mFuelUpDetailFragment = new FuelUpDetailFragment();
            // The fragment reads its input from the arguments of the fragment in main_content.
            mFuelUpDetailFragment.setArguments(getIntent().getExtras());
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mFuelUpDetailFragment, R.id.main_content, FuelUpDetailFragment.class.getSimpleName());
        FuelUpRespository fuelUpRespository = FuelUpRespository.getInstance(FuelUpRemoteDatasource.getInstance(getApplicationContext()));
        // The presenter receives the fragment and is not kept by the activity; each onCreate
        // builds a new one.
        new FuelUpPresenter(fuelUpRespository, mFuelUpDetailFragment);
    }
}
