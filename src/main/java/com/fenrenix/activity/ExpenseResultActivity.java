/*
 * Hosts the read-only expense view with the same setup as the editable expense-detail screen:
 * toolbar, then ExpenseResultFragment in main_content, then an ExpensePresenter over the order
 * repository. Because the same presenter type is built here, its constructor accepts both expense
 * fragments. Intent extras reach the fragment only when it is newly created.
 */
package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenix.R;
import com.fenrenix.datasource.OrderRespository;
import com.fenrenix.datasource.remote.OrderRemoteDatasource;
import com.fenrenix.fragment.ExpenseResultFragment;
import com.fenrenix.presenter.ExpensePresenter;
import com.fenrenix.utils.ActivityUtils;

/**
 * 费用详情（只读）
 */
public class ExpenseResultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private ExpenseResultFragment mExpenseResultFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        // Binding after setContentView fills mToolbar and mToolbarTitle; they are null before it.
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.expense_result_title));

        // The lookup matches the tag used in the add call below, so a restored fragment is reused
        // on recreation.
        mExpenseResultFragment = (ExpenseResultFragment) getSupportFragmentManager().findFragmentByTag(ExpenseResultFragment.class.getSimpleName());
        if (mExpenseResultFragment == null) {
            mExpenseResultFragment = new ExpenseResultFragment();
            // ORDER_ID_KEY 作为 fragment 参数
            mExpenseResultFragment.setArguments(getIntent().getExtras());
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mExpenseResultFragment, R.id.main_content, ExpenseResultFragment.class.getSimpleName());
        OrderRespository orderRespository = OrderRespository.getInstance(OrderRemoteDatasource.getInstance(getApplicationContext()));
        // A new presenter is built on each onCreate and is not held by the activity.
        new ExpensePresenter(orderRespository, mExpenseResultFragment);
    }
}
