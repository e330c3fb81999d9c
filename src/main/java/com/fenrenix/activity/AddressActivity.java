/*
 * Shows the address screen. After binding views it gives the toolbar an up arrow and the address
 * title, then places an AddressFragment in main_content, reusing one already held under the
 * fragment's simple class name.
 */
package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenix.R;
import com.fenrenix.fragment.AddressFragment;
import com.fenrenix.utils.ActivityUtils;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;

    private AddressFragment mAddressFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared activity_commen layout must supply toolbar, toolbar_title, tv_toolbar_right
        // and main_content, since the bindings and the fragment placement use them.
        setContentView(R.layout.activity_commen);
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbarTitle.setText(getResources().getString(R.string.address_title));

        // The tag lookup comes first so that a fragment kept across recreation is reused rather
        // than duplicated.
        mAddressFragment = (AddressFragment) getSupportFragmentManager().findFragmentByTag(AddressFragment.class.getSimpleName());
        if (mAddressFragment == null) {
            mAddressFragment = new AddressFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mAddressFragment, R.id.main_content, AddressFragment.class.getSimpleName());
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {

    }
}
