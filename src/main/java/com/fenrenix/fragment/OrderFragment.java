/*
 * Shows current orders in a pull-to-refresh list that loads further pages on scroll, and opens the
 * detail screen for a tapped order. A presenter supplied through setPresenter does the fetching.
 * It must be set before onCreateView, because that method requests page 1 at once. The presenter
 * reports back through fetchOrderListSuccess, showMsg, showRolling and reRequest. mPage is the
 * shared page cursor: onRefresh resets it to 1, onLoadMore advances it, showMsg steps it back
 * after a failed later page, and fetchOrderListSuccess reads it to decide between replacing the
 * list and appending to it.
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

import com.fenrenix.R;
import com.fenrenix.activity.OrderDetailActivity;
import com.fenrenix.activity.OrderHistoryActivity;
import com.fenrenix.adapter.OrderAdapter;
import com.fenrenix.contract.OrderContract;
import com.fenrenix.datasource.domain.OrderInfo;
import com.fenrenix.widgets.CustomListView;

import java.util.List;

public class  OrderFragment extends BaseFragment implements OrderContract.View,CustomListView.OnRefreshListener,CustomListView.OnLoadMoreListener {

    @BindView(R.id.cl_order_history)
    CustomListView mCustomListView;
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;
    Unbinder unbinder;

    private OrderAdapter mOrderAdapter;
    private OrderContract.Presenter mPresenter;
    private List<OrderInfo> mOrderInfos;

    /**
     * These are the query bounds sent with every request. The start time is a fixed lower limit,
     * and the state filter asks for states 1 to 10 as one comma-separated string. The car type and
     * end time stay null and are passed to the presenter as they are.
     */
    private String mStartTime = "2016-1-1 00:00:00";
    private String mOrderState = "1,2,3,4,5,6,7,8,9,10";
    private int mPage = 1;
    private String mCarType = null;
    private String mEndTime = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        unbinder = ButterKnife.bind(this, view);

        mPresenter.fetchOrderList(mStartTime, mEndTime, mOrderState, mCarType, mPage);

        mCustomListView.setAutoLoadMore(true);//设置自动获取更多功能
        mCustomListView.setCanLoadMore(true);//设置可以加载更多

        mCustomListView.setCanRefresh(true);//设置可以刷新数据

        mCustomListView.setOnRefreshListener(this);

        mCustomListView.setOnLoadListener(this);//加载更多

        return view;
    }

    /**
     * 初始化没有数据视图
     */
    private void initEmptyView() {
        // Set up once: later null answers reuse it.
        if (mCustomListView.getEmptyView() != null) {
            return;
        }
        // Inflating with the list's parent as root attaches the empty layout beside the list. The
        // message view found in it becomes the list's empty view, which AdapterView shows while it
        // has no adapter or the adapter is empty.
        View emptyView = View.inflate(getContext(), R.layout.layout_empty, (ViewGroup) mCustomListView.getParent()).findViewById(R.id.tv_message);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_message);
        textView.setText(R.string.order_hint);
        mCustomListView.setEmptyView(emptyView);
    }

    public void goToHistoryOrder() {
        openActivity(OrderHistoryActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(OrderContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void reRequest(String type) {
        // Only the fetch_order type is retried, using the current filters and page; any other type
        // is ignored.
        switch (type) {
            case "fetch_order":
                mPresenter.fetchOrderList(mStartTime, mEndTime, mOrderState, mCarType, mPage);
                break;
        }
    }

    @Override
    public void showRolling(boolean whether) {
        // mPbLoad is null once unbinder.unbind() has run, so a late call is ignored. Only the GONE
        // and VISIBLE states are switched; an INVISIBLE bar is left as it is.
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
    public void fetchOrderListSuccess(List<OrderInfo> orderInfos) {
        // After onDestroyView the views are unbound: a late answer has nowhere to go.
        if (mCustomListView == null) {
            return;
        }
        // Page 1 replaces mOrderInfos and builds a new adapter on it. Later pages are appended to
        // mOrderInfos, and the adapter built on it is told to redraw.
        if (mPage == 1) {
            mOrderInfos = orderInfos;
            if (mOrderInfos == null) {
                initEmptyView();
                // No rows are left from an earlier answer, and the refresh ends.
                mCustomListView.setAdapter(null);
                mCustomListView.onRefreshComplete();
            } else {
                mOrderAdapter = new OrderAdapter(getContext(), mOrderInfos);
                mCustomListView.clearAnimation();
                mCustomListView.setAdapter(mOrderAdapter);
                mCustomListView.onRefreshComplete();
            }
        } else if (mPage > 1) {
            if (orderInfos != null && orderInfos.size() > 0) {
                mOrderInfos.addAll(orderInfos);//添加这次获取的数据到原来的数据中
                mOrderAdapter.notifyDataSetChanged();
                mCustomListView.onLoadMoreComplete();
            } else {
                // An empty or null later page ends loading: the footer is removed and a notice is
                // shown.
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
        super.showMessage(msg, isError);
        // A failed load-more is asked for again by the next one.
        if (mPage > 1) {
            mPage--;
        }
        // Both completions are called because the failure may belong to either a refresh or a
        // load-more, and the indicator must stop in either case.
        mCustomListView.onRefreshComplete();
        mCustomListView.onLoadMoreComplete();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.fetchOrderList(mStartTime, mEndTime, mOrderState, mCarType, mPage);
    }

    @Override
    public void onLoadMore() {
        mPage++;
        mPresenter.fetchOrderList(mStartTime, mEndTime, mOrderState, mCarType, mPage);
    }


    @OnItemClick(R.id.cl_order_history)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one against mOrderInfos; for example, a tap at position 1 reads
        // index 0.
        OrderInfo orderInfo = mOrderInfos.get(position - 1);
        if (orderInfo != null) {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            // Only orders in states 5 to 11 open OrderDetailActivity, with the order id passed
            // under ORDER_ID_KEY. A tap on any other order does nothing.
            if (orderInfo.getOrder_state() == 5 ||
                    orderInfo.getOrder_state() == 6 ||
                    orderInfo.getOrder_state() == 7 ||
                    orderInfo.getOrder_state() == 8 ||
                    orderInfo.getOrder_state() == 9 ||
                    orderInfo.getOrder_state() == 10 ||
                    orderInfo.getOrder_state() == 11) {
                intent.putExtra("ORDER_ID_KEY", orderInfo.getOrder_id());
                startActivity(intent);
            }
        } else {
            showMsg("有误！", false);
        }
    }
}
