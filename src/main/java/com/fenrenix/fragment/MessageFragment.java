/*
 * Shows a paged list of messages in a pull-to-refresh list that can also load more. Pulling down
 * resets to page 1, and scrolling to the end asks for the next page. In both cases the request
 * goes to the presenter. The presenter answers through showData or showMsg. Both check mPage to
 * decide whether to replace the list, add to it, or step the page back after a failure. Tapping a
 * row opens MessageDetailActivity for that message.
 */
package com.fenrenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.fenrenix.R;
import com.fenrenix.activity.MessageDetailActivity;
import com.fenrenix.adapter.MessageAdapter;
import com.fenrenix.contract.MessageContract;
import com.fenrenix.datasource.domain.MessageInfo;
import com.fenrenix.widgets.CustomListView;

import java.util.List;

/**
 * 消息列表
 */
public class MessageFragment extends BaseFragment implements MessageContract.View, CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener {

    /**
     * This is set in onCreateView and released in onDestroyView, which also sets the bound list
     * back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.cl_message)
    CustomListView mCustomListView;
    /**
     * The presenter must be given through setPresenter before onCreateView runs, because the first
     * fetch happens there.
     */
    private MessageContract.Presenter mPresenter;
    /**
     * This is the 1-based page of the latest request. showData replaces the list when it is 1 and
     * adds to it when it is higher.
     */
    private int mPage = 1;
    private MessageAdapter mAdapter;
    /**
     * This is the list the adapter was built with. Later pages are added to it in place, and the
     * adapter is then notified.
     */
    private List<MessageInfo> mMessageInfos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter.fetchMessageList(mPage);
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
        // Because a parent is passed in, the empty layout is added to the list's parent and that
        // parent is returned. The lookup therefore finds the tv_message view, and that view
        // becomes the empty view.
        View emptyView = View.inflate(getContext(), R.layout.layout_empty, (ViewGroup) mCustomListView.getParent()).findViewById(R.id.tv_message);
        TextView tvMessage = (TextView) emptyView.findViewById(R.id.tv_message);
        tvMessage.setText("暂时没有消息，下拉刷新");
        mCustomListView.setEmptyView(emptyView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void reRequest(String requestType) {
        // Only the message fetch is retried, and it uses the current page, which may be higher
        // than 1.
        if ("fetch_message".equals(requestType)) {
            mPresenter.fetchMessageList(mPage);
        }
    }

    @Override
    public void showRolling(boolean isScroll) {

    }


    @Override
    public void showData(List<MessageInfo> messageInfos) {
        // After onDestroyView the views are unbound: a late answer has nowhere to go.
        if (mCustomListView == null) {
            return;
        }
        // Page 1 comes from the first load or from a refresh, so it replaces whatever was shown
        // before.
        if (mPage == 1) {
            mMessageInfos = messageInfos;
            if (mMessageInfos == null) {
                initEmptyView();
                // No rows are left from an earlier answer, and the refresh ends.
                mCustomListView.setAdapter(null);
                mCustomListView.onRefreshComplete();
            } else {
                mAdapter = new MessageAdapter(getContext(), mMessageInfos);
                mCustomListView.clearAnimation();
                mCustomListView.setAdapter(mAdapter);
                mCustomListView.onRefreshComplete();
            }
        } else if (mPage > 1) {
            // A null or empty later page is taken as the end of the data.
            if (messageInfos != null && messageInfos.size() > 0) {
                mMessageInfos.addAll(messageInfos);
                mAdapter.notifyDataSetChanged();
                mCustomListView.onLoadMoreComplete();
            } else {
                // At the end of the data the footer is removed and load-more is not marked
                // complete.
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
            // For example, if loading page 3 fails, mPage goes back to 2, and the next load-more
            // asks for page 3 again.
            mPage--;
        }
        // Both indicators are stopped because the message does not say whether it answers a
        // refresh or a load-more.
        mCustomListView.onRefreshComplete();
        mCustomListView.onLoadMoreComplete();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.fetchMessageList(mPage);
    }

    @Override
    public void onLoadMore() {
        mPage += 1;
        mPresenter.fetchMessageList(mPage);
    }

    @OnItemClick(R.id.cl_message)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a refresh header, so item positions are shifted by one
        MessageInfo messageInfo = mMessageInfos.get(position - 1);
        // When the message is missing, showMsg is called instead of opening the detail screen.
        // That call also steps mPage back if it is above 1 and stops both list indicators.
        if (messageInfo != null) {
            Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
            intent.putExtra("MESSAGE_INFO_KEY", messageInfo);
            startActivity(intent);
        } else {
            showMsg("有误！", false);
        }
    }
}
