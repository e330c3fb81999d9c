/*
 * Hosts the add-bank-card screen. It inflates the shared toolbar layout with an up arrow and
 * title, then places an AddBankCardFragment into main_content. It then builds a WalletPresenter
 * over the wallet repository with that fragment as its view. The activity keeps no reference to
 * the presenter and holds no wallet logic itself.
 */
package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenix.R;
import com.fenrenix.datasource.WalletRespository;
import com.fenrenix.datasource.remote.WalletRemoteDatasource;
import com.fenrenix.fragment.AddBankCardFragment;
import com.fenrenix.presenter.WalletPresenter;
import com.fenrenix.utils.ActivityUtils;

public class AddBankCardActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private AddBankCardFragment mAddBankCardFragment;

    /**
     * 添加银行卡
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        // Binding must follow setContentView, because it looks up toolbar and toolbar_title in the
        // inflated layout; before it, both fields are null.
        ButterKnife.bind(this);

        // The built-in title is blanked so the visible title comes only from toolbar_title.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // The up arrow enabled here is handled by BaseActivity.onOptionsItemSelected, which
        // finishes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbarTitle.setText(getResources().getString(R.string.add_bank_card_title));

        // Reuse a fragment restored under its class-name tag rather than creating a duplicate on
        // recreation.
        mAddBankCardFragment = (AddBankCardFragment) getSupportFragmentManager().findFragmentByTag(AddBankCardFragment.class.getSimpleName());
        if (mAddBankCardFragment == null) {
            mAddBankCardFragment = new AddBankCardFragment();
        }
        // The tag passed here is the same one looked up above, which is what lets the next
        // recreation find this fragment again.
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mAddBankCardFragment, R.id.main_content, AddBankCardFragment.class.getSimpleName());
        WalletRespository walletRespository = WalletRespository.getInstance(WalletRemoteDatasource.getInstance(getApplicationContext()));
        // A new presenter is built on every onCreate, including recreation, so a restored fragment
        // is paired with a fresh presenter each time.
        new WalletPresenter(walletRespository, mAddBankCardFragment);
    }
}
