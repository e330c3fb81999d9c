/*
 * Shows the trade record screen. It sets up the toolbar with the wallet trade record title and
 * places a TradeRecordFragment in the content area. No presenter or repository is created here, so
 * the fragment gets no presenter from this activity.
 */
package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenix.R;
import com.fenrenix.fragment.TradeRecordFragment;
import com.fenrenix.utils.ActivityUtils;

public class TradeRecordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private TradeRecordFragment mTradeRecordFragment;

    /**
     *  交易记录界面
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_record);
        ButterKnife.bind(this);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.wallet_trade_record));

        // The fragment is looked up by tag first so that, after the activity is recreated, the
        // restored instance is used rather than a new one being added.
        mTradeRecordFragment = (TradeRecordFragment) getSupportFragmentManager().findFragmentByTag(TradeRecordFragment.class.getSimpleName());
        if (mTradeRecordFragment == null) {
            mTradeRecordFragment = new TradeRecordFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mTradeRecordFragment, R.id.main_content, TradeRecordFragment.class.getSimpleName());
    }
}
