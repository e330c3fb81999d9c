/*
 * Shows a paged list of withdraw records with pull-to-refresh and load-more, fed by a
 * WithdrawContract presenter that setPresenter must supply before onCreateView, which fetches page
 * 1 at once. onRefresh resets mPage to 1 and onLoadMore raises it before each fetch. The presenter
 * answers through showData, showMsg and showRolling, and showData reads mPage to choose between
 * replacing the list and appending to it. reRequest with "fetch_withdraw" repeats the fetch for
 * the current page. Views are bound by ButterKnife and cleared again in onDestroyView, so the
 * answer methods check them for null first.
 */
package com.fenrenix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrenix.R;
import com.fenrenix.adapter.WithdrawRecordAdapter;
import com.fenrenix.contract.WithdrawContract;
import com.fenrenix.datasource.domain.WithdrawInfo;
import com.fenrenix.widgets.CustomListView;

import java.util.List;

public class WithdrawRecordFragment extends BaseFragment implements WithdrawContract.View, CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener {


    @BindView(R.id.cl_withdraw_record)
    CustomListView mCustomListView;
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;
    Unbinder unbinder;
    private WithdrawContract.Presenter mPresenter;


    /**
     * Page number of the latest request; starting at 1 makes the first fetch in onCreateView ask
     * for page 1.
     */
    private int mPage = 1;
    /**
     * Rows shown so far: a page-1 answer replaces it, and later pages are added to it before
     * mAdapter is notified.
     */
    private List<WithdrawInfo> mWithdrawInfos;
    private WithdrawRecordAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_record, container, false);
        // Binding comes first because the listener setup below uses mCustomListView.
        unbinder = ButterKnife.bind(this, view);
        // mPresenter must already be set through setPresenter when the view is created.
        mPresenter.fetchWithdrawList(mPage);
        mCustomListView.setAutoLoadMore(true);
        mCustomListView.setCanLoadMore(true);
        mCustomListView.setCanRefresh(true);
        mCustomListView.setOnRefreshListener(this);
        mCustomListView.setOnLoadListener(this);
        return view;
    }

    private void initEmptyView() {
        // Set up once: later null answers reuse it.
        if (mCustomListView.getEmptyView() != null) {
            return;
        }
        View emptyView = View.inflate(getContext(), R.layout.layout_empty, ((ViewGroup) mCustomListView.getParent())).findViewById(R.id.tv_message);
        TextView tv_message = (TextView)emptyView.findViewById(R.id.tv_message);
        tv_message.setText("暂时没有记录，下拉刷新");
        mCustomListView.setEmptyView(emptyView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mCustomListView and mPbLoad back to null, which the null checks in
        // showData, showMsg and showRolling rely on.
        unbinder.unbind();
    }

    @Override
    public void setPresenter(WithdrawContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void addWithdrawSuccess() {

    }

    @Override
    public void reRequest(String type) {
        // Only "fetch_withdraw" is handled and other types are ignored; the retry keeps mPage, so
        // a timed-out load-more asks for the same page again.
        switch (type) {
            case "fetch_withdraw":
                mPresenter.fetchWithdrawList(mPage);
                break;
        }
    }

    @Override
    public void showRolling(boolean whether) {
        // Only switches between GONE and VISIBLE, so a bar left INVISIBLE is not touched by either
        // branch.
        if (mPbLoad != null) {
            if (whether) {
                if (View.GONE == mPbLoad.getVisibility()) {
                    mPbLoad.setVisibility(View.VISIBLE);
                }
            } else {
                if (mPbLoad.getVisibility() == View.VISIBLE) {
                    mPbLoad.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showData(List<WithdrawInfo> withdrawInfos) {
        // After onDestroyView the views are unbound: a late answer has nowhere to go.
        if (mCustomListView == null) {
            return;
        }
        // Page 1 comes from onCreateView or onRefresh and replaces everything, while pages above 1
        // come from onLoadMore and are appended.
        if (mPage == 1) {
            mWithdrawInfos = withdrawInfos;
            if (mWithdrawInfos == null) {
                initEmptyView();
                // No rows are left from an earlier answer, and the refresh ends.
                mCustomListView.setAdapter(null);
                mCustomListView.onRefreshComplete();
            } else {
                // Each page-1 answer gets a fresh adapter built on the new list.
                mAdapter = new WithdrawRecordAdapter(getContext(), mWithdrawInfos);
                mCustomListView.clearAnimation();
                mCustomListView.setAdapter(mAdapter);
                mCustomListView.onRefreshComplete();
            }
        } else if (mPage > 1) {
            // A null or empty later page means the end: the footer is removed and mPage stays at
            // the number just asked for, e.g. 3 after page 3 comes back empty.
            if (withdrawInfos != null && withdrawInfos.size() > 0) {
                mWithdrawInfos.addAll(withdrawInfos);
                mAdapter.notifyDataSetChanged();
                mCustomListView.onLoadMoreComplete();
            } else {
                mCustomListView.removeFooterView();
                showMessage("已经没有更多数据了！", false);
            }
        }

    }

    @Override
    public void showMsg(String msg, boolean isError) {
        if (mCustomListView == null) {
            return;
        }
        showMessage(msg);
        // A failed load-more is asked for again by the next one.
        if (mPage > 1) {
            mPage--;
        }
        // Both completions are called because the message may answer either a refresh or a
        // load-more.
        mCustomListView.onRefreshComplete();
        mCustomListView.onLoadMoreComplete();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.fetchWithdrawList(mPage);
    }

    @Override
    public void onLoadMore() {
        // Raised before the fetch so that showData sees mPage above 1 and appends, and showMsg
        // lowers it again if the load fails.
        mPage++;
        mPresenter.fetchWithdrawList(mPage);
    }
}
