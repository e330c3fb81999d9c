/*
 * Lists past orders in states 11 to 14 for one car-type tab, within a time window chosen from a
 * spinner, with pull-to-refresh and page-by-page loading. The spinner drives fetching: each
 * selection runs setTimeRange, which sets the start and end times, shows the range and calls
 * onRefresh for page 1. No request is made until the spinner reports a selection. The presenter
 * from setPresenter answers through fetchOrderListSuccess, showMsg, showRolling and reRequest.
 * mPage is reset on refresh, advanced on load-more and stepped back after a failed later page.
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
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.fenrenix.R;
import com.fenrenix.activity.OrderDetailActivity;
import com.fenrenix.adapter.OrderAdapter;
import com.fenrenix.contract.OrderContract;
import com.fenrenix.datasource.domain.OrderInfo;
import com.fenrenix.widgets.CustomListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderHistoryFragment extends BaseFragment implements AdapterView.OnItemSelectedListener,OrderContract.View ,CustomListView.OnRefreshListener,CustomListView.OnLoadMoreListener{
    @BindView(R.id.sp_range)
    Spinner mSpRange;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.cl_order_history)
    CustomListView mCustomListView;
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;
    Unbinder unbinder;

    /**
     * Formats both ends of the window as year-month-day hours:minutes:seconds in the device's
     * default time zone.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Null until the spinner's first selection; after that, both times are overwritten on every
     * selection.
     */
    private String mEndTime;
    private String mStartTime = "2016-1-1 00:00:00";
    private String mOrderState = "11,12,13,14";
    private int mPage = 1;
    private String mCarType = null;

    private OrderContract.Presenter mPresenter;
    private OrderAdapter mOrderAdapter;
    private List<OrderInfo> mOrderInfos;

    /**
     * Argument key that holds the tab index read in onCreateView.
     */
    public static final String TYPE = "type";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The tab's index: 1/2/3 (优选型/舒适型/豪华型) are car types 2/3/4 of Const.carType; 0 (全部) filters none.
        int type = getArguments().getInt(TYPE);
        mCarType = type == 0 ? null : String.valueOf(type + 1);
        // Page 1 is fetched when the range spinner reports its first selection (setTimeRange).

        mCustomListView.setAutoLoadMore(true);//设置自动获取更多功能
        mCustomListView.setCanLoadMore(true);//设置可以加载更多

        mCustomListView.setCanRefresh(true);//设置可以刷新数据

        mCustomListView.setOnRefreshListener(this);

        mCustomListView.setOnLoadListener(this);//加载更多

        mSpRange.setOnItemSelectedListener(this);

        return view;
    }
    /**
     * 初始化没有数据视图
     */
    private void initEmptyView(){
        // Set up once: later null answers reuse it.
        if (mCustomListView.getEmptyView() != null) {
            return;
        }
       // The empty layout is attached to the list's parent, and its message view becomes the
       // list's empty view.
       View emptyView= View.inflate(getContext(), R.layout.layout_empty, (ViewGroup) mCustomListView.getParent()).findViewById(R.id.tv_message);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_message);
        textView.setText(R.string.order_hint);
        mCustomListView.setEmptyView(emptyView);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Spinner positions 0, 1 and 2 give windows of 1, 7 and 30 days; any further position
        // changes nothing.
        if (position == 0) {
            setTimeRange(1);
        } else if (1 == position) {
            setTimeRange(7);
        } else if (2 == position) {
            setTimeRange(30);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

        // With nothing selected, the window falls back to the last day.
        setTimeRange(1);
    }

    private void setTimeRange(int day) {
        Date now = new Date();
        // The number of seconds is computed in int; 30 days gives 2,592,000. Multiplying by 1000L
        // moves the result to long, which matters because 30 days in milliseconds is
        // 2,592,000,000, above Integer.MAX_VALUE.
        long time = day * 24 * 60 * 60;
        long startMillis = now.getTime() - 1000L * time;
        Date startDate = new Date(startMillis);
        mStartTime = sf.format(startDate);
        mEndTime = sf.format(now);
        StringBuffer sb = new StringBuffer();
        sb.append(mStartTime);
        sb.append(" - ");
        sb.append(mEndTime);
        // The shown range is the two formatted times joined by " - ".
        mTvTime.setText(sb.toString());
        // Refreshing resets to page 1, so every new range starts from the first page.
        onRefresh();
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
        switch (type) {
            case "fetch_order":
                mPresenter.fetchOrderList(mStartTime, mEndTime, mOrderState, mCarType, mPage);
                break;
        }
    }

    @Override
    public void showRolling(boolean whether) {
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
        // Page 1 replaces mOrderInfos and the adapter. Later pages are appended to mOrderInfos,
        // and the adapter built on it is told to redraw.
        if (mPage == 1) {
            mOrderInfos = orderInfos;
            if (mOrderInfos == null){
                initEmptyView();
                // No rows are left from an earlier answer, and the refresh ends.
                mCustomListView.setAdapter(null);
                mCustomListView.onRefreshComplete();
            }else {
                mOrderAdapter = new OrderAdapter(getContext(), mOrderInfos);
                mCustomListView.clearAnimation();
                mCustomListView.setAdapter(mOrderAdapter);
                mCustomListView.onRefreshComplete();
            }
        } else if (mPage > 1) {
            if (orderInfos != null && orderInfos.size() > 0){
                mOrderInfos.addAll(orderInfos);//添加这次获取的数据到原来的数据中
                mOrderAdapter.notifyDataSetChanged();
                mCustomListView.onLoadMoreComplete();
            }else {
                // An empty or null later page ends loading: the footer is removed and a notice is
                // shown.
                mCustomListView.removeFooterView();
                showMessage("已经没有更多数据了！",false);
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
        // load-more.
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
            // Of the states 11 to 14 this fragment requests, only 11 is in the set that opens
            // OrderDetailActivity; a tap on any other order does nothing.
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
