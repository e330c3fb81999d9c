/*
 * Hosts the editable expense-detail screen. After toolbar setup, it places an
 * ExpenseDetailFragment in main_content and connects it to an ExpensePresenter over the order
 * repository. The intent's extras become the fragment's arguments only when a new fragment is
 * created. A fragment found by tag keeps the arguments the framework restored with it, so a
 * recreated screen keeps the original order.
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
import com.fenrenix.fragment.ExpenseDetailFragment;
import com.fenrenix.presenter.ExpensePresenter;
import com.fenrenix.utils.ActivityUtils;

/**
 * 费用明细（填写附加费用并确认）
 */
public class ExpenseDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private ExpenseDetailFragment mExpenseDetailFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_commen 的根布局 linear_view 供 ExpenseDetailFragment 监听软键盘
        setContentView(R.layout.activity_commen);
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.expense_detail_title));

        // The lookup uses the same class-name tag as the add call below, so recreation reuses the
        // restored fragment instead of adding a duplicate.
        mExpenseDetailFragment = (ExpenseDetailFragment) getSupportFragmentManager().findFragmentByTag(ExpenseDetailFragment.class.getSimpleName());
        if (mExpenseDetailFragment == null) {
            mExpenseDetailFragment = new ExpenseDetailFragment();
            // ORDER_ID_KEY、ORDER_FEE_INFO_KEY 作为 fragment 参数
            mExpenseDetailFragment.setArguments(getIntent().getExtras());
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mExpenseDetailFragment, R.id.main_content, ExpenseDetailFragment.class.getSimpleName());
        // The repository comes from getInstance with the application context, so the shared data
        // source is not given this activity.
        OrderRespository orderRespository = OrderRespository.getInstance(OrderRemoteDatasource.getInstance(getApplicationContext()));
        // A presenter is attached on every onCreate, including after recreation, and is not kept
        // in a field here.
        new ExpensePresenter(orderRespository, mExpenseDetailFragment);
    }
}
