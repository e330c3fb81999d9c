/*
 * Shows the wallet screen: sets up the toolbar with its title and a visible right-hand text, puts
 * a WalletFragment into the main_content frame, and creates a WalletPresenter from the wallet
 * repository and that fragment. A tap on the right-hand text is passed to the fragment, which
 * opens the trade record. The fragment field links onCreate to the click handler.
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
import com.fenrenix.datasource.WalletRespository;
import com.fenrenix.datasource.remote.WalletRemoteDatasource;
import com.fenrenix.fragment.WalletFragment;
import com.fenrenix.presenter.WalletPresenter;
import com.fenrenix.utils.ActivityUtils;

public class WalletActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    /**
     * Set in onCreate, before any click can arrive; the click handler still checks it for null.
     */
    private WalletFragment mWalletFragment;

    /**
     * 钱包
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        // Must follow setContentView so the toolbar, title and right-hand text exist to bind.
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // getSupportActionBar() returns the toolbar's action bar only after setSupportActionBar,
        // so these two calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbarTitle.setText(getResources().getString(R.string.wallet_title));
        mTvToolbarRight.setText(getResources().getString(R.string.wallet_trade_record));
        mTvToolbarRight.setVisibility(View.VISIBLE);

        // Reuse a fragment restored under its class-name tag rather than creating a duplicate on
        // recreation.
        mWalletFragment = (WalletFragment) getSupportFragmentManager().findFragmentByTag(WalletFragment.class.getSimpleName());
        if (mWalletFragment == null) {
            mWalletFragment = new WalletFragment();
        }
        // The tag is the same string used for the lookup above, so a later recreation finds this
        // fragment again.
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mWalletFragment, R.id.main_content, WalletFragment.class.getSimpleName());
        WalletRespository walletRespository = WalletRespository.getInstance(WalletRemoteDatasource.getInstance(getApplicationContext()));
        // The presenter is not stored in a field here; it gets the repository and the fragment
        // when it is built.
        new WalletPresenter(walletRespository, mWalletFragment);
    }

    /**
     * The toolbar's right-hand text opens the trade record through the fragment.
     */
    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        // Guards a tap that arrives before onCreate has set the fragment.
        if (mWalletFragment != null) {
            mWalletFragment.goToTradeRecord();
        }
    }
}
