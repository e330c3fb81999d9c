/*
 * Shows the driver's fuel-up records as a paged list with pull-to-refresh and automatic load-more.
 * Every fetch goes through the presenter with the page held in mPage: onResume and onRefresh reset
 * it to 1, and onLoadMore raises it. The presenter answers through showData or showMsg, which read
 * mPage to decide whether to replace the list, append to it or step back after a failure. Tapping
 * a row opens the detail screen for that record's id. Both answer callbacks check the list view
 * first, because an answer can arrive after the views have been unbound.
 */
package com.fenrenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.fenrenix.FenreNix;
import com.fenrenix.R;
import com.fenrenix.activity.AddFuelUpActivity;
import com.fenrenix.activity.FuelUpDetailActivity;
import com.fenrenix.adapter.FuelUpAdapter;
import com.fenrenix.contract.FuelUpContract;
import com.fenrenix.datasource.domain.DriverInfo;
import com.fenrenix.datasource.domain.FuelUpInfo;
import com.fenrenix.widgets.CustomListView;

import java.util.List;

public class FuelUpFragment extends BaseFragment implements FuelUpContract.View, CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener {
    @BindView(R.id.cl_fuel_up_record)
    CustomListView mCustomListView;
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;
    Unbinder unbinder;
    private FuelUpContract.Presenter mPresenter;
    private List<FuelUpInfo> mFuelUpInfos;
    private FuelUpAdapter mAdapter;
    private DriverInfo mDriverInfo;
    /**
     * Page of the latest request, counting from 1; page 1 means a fresh list, and any higher page
     * means rows to append.
     */
    private int mPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fuel_up, container, false);
        unbinder = ButterKnife.bind(this, view);
        //设置可以自动加载更多
        mCustomListView.setAutoLoadMore(true);
        //设置可以加载更多
        mCustomListView.setCanLoadMore(true);
        //设置可以刷新
        mCustomListView.setCanRefresh(true);
        //设置监听接口
        mCustomListView.setOnRefreshListener(this);
        mCustomListView.setOnLoadListener(this);
        // The cast requires the application class to be FenreNix.
        mDriverInfo = ((FenreNix) getActivity().getApplication()).getUserInfo();
        return view;
    }

    /**
     * Resetting here means each return to the screen, such as after adding a record, reloads from
     * the first page.
     */
    @Override
    public void onResume() {
        /* 页面恢复时请求后台数据 */
        mPage = 1;
        mPresenter.fetchFuelUpList(mPage);
        super.onResume();
    }

    private void initEmptyView() {
        // Set up once: later null answers reuse it.
        if (mCustomListView.getEmptyView() != null) {
            return;
        }
        // The empty layout is inflated into the list's parent, and its message view becomes the
        // list's empty view.
        View emptyView = View.inflate(getContext(), R.layout.layout_empty, (ViewGroup) mCustomListView.getParent()).findViewById(R.id.tv_message);
        TextView tvMessage = (TextView) emptyView.findViewById(R.id.tv_message);
        tvMessage.setText("暂时没有记录，下拉刷新");
        mCustomListView.setEmptyView(emptyView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void goToAddFuelUp() {
        openActivity(AddFuelUpActivity.class);
    }

    @Override
    public void setPresenter(FuelUpContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void reRequest(String type) {
        switch (type) {
            case "fetch_fuel_up_record":
                // Only the list fetch is retried, for the page now held in mPage; any other type
                // is ignored.
                mPresenter.fetchFuelUpList(mPage);
                break;
            default:
                break;
        }
    }

    @Override
    public void showRolling(boolean whether) {
        // The bar is switched only from GONE to VISIBLE and back; once the views are unbound the
        // field is null and the call does nothing.
        if (mPbLoad != null) {
            if (whether) {
                if (View.GONE == mPbLoad.getVisibility()) {
                    mPbLoad.setVisibility(View.VISIBLE);
                }
            } else {
                if (View.VISIBLE == mPbLoad.getVisibility()) {
                    mPbLoad.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showData(List<FuelUpInfo> fuelUpInfos) {
        // After onDestroyView the views are unbound: a late answer has nowhere to go.
        if (mCustomListView == null) {
            return;
        }
        // Page 1 builds a new adapter. A null result shows the empty view instead, with no rows.
        if (mPage == 1) {
            mFuelUpInfos = fuelUpInfos;
            if (mFuelUpInfos == null) {
                initEmptyView();
                // No rows are left from an earlier answer, and the refresh ends.
                mCustomListView.setAdapter(null);
                mCustomListView.onRefreshComplete();
            } else {
                // The adapter gets the list from this answer, and later pages are appended to that
                // same list before notifyDataSetChanged.
                mAdapter = new FuelUpAdapter(getContext(), mFuelUpInfos, mDriverInfo);
                mCustomListView.clearAnimation();
                mCustomListView.setAdapter(mAdapter);
                mCustomListView.onRefreshComplete();
            }
        } else if (mPage > 1) {
            // A later page with rows is appended and load-more completes. A null or empty page
            // means the end, so the footer is removed and the user is told there is no more data.
            if (fuelUpInfos != null && fuelUpInfos.size() > 0) {
                mFuelUpInfos.addAll(fuelUpInfos);
                mAdapter.notifyDataSetChanged();
                mCustomListView.onLoadMoreComplete();
            } else {
                mCustomListView.removeFooterView();
                showMessage("已经没有更多数据了！", false);
            }
        }
    }

    @Override
    public void showDetail(FuelUpInfo fuelUpInfo) {

    }

    @Override
    public void showMsg(String msg, boolean isError) {
        if (mCustomListView == null) {
            return;
        }
        showMessage(msg);
        // A failed load-more is asked for again by the next one.
        if (mPage > 1) {
            // Example: loading page 3 fails, so mPage goes back to 2, and the next onLoadMore
            // raises it to 3 and requests that page again.
            mPage--;
        }
        // Both completions are signalled because the failed request may have been either a refresh
        // or a load-more.
        mCustomListView.onRefreshComplete();
        mCustomListView.onLoadMoreComplete();
    }

    @Override
    public void addFuelUpRecordSuccess() {

    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.fetchFuelUpList(mPage);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so showData sees mPage above 1 and appends.
        mPage++;
        mPresenter.fetchFuelUpList(mPage);
    }

    @OnItemClick(R.id.cl_fuel_up_record)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count one row ahead of the records, so position 1 reads index 0.
        FuelUpInfo fuelUpInfo = mFuelUpInfos.get(position - 1);
        if (fuelUpInfo != null) {
            Intent intent = new Intent(getActivity(), FuelUpDetailActivity.class);
            // The record id travels under the same key that the detail fragment reads from its
            // arguments.
            intent.putExtra("FUEL_UP_ID_KEY", fuelUpInfo.getCar_oil_id());
            startActivity(intent);
        } else {
            // A null entry is reported through showMsg. That call also steps mPage back when it is
            // above 1 and ends both refresh and load-more.
            showMsg("有误！", false);
        }
    }
}
