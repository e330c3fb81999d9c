// Stand-in for PullLoadMoreRecyclerView (not on Maven Central): a RecyclerView with pull-down refresh and load-more callbacks.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Pulling down by at least 64dp while the list is at its top calls onRefresh (when the finger is
 * lifted); scrolling down to the last item calls onLoadMore. Neither is called again until
 * setPullLoadMoreCompleted. A spinner above the list shows a running refresh.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private static final int REFRESH_DISTANCE_DP = 64;

    private ProgressBar mRefreshBar;
    private RecyclerView mRecyclerView;
    private PullLoadMoreListener mPullLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private int mTouchSlop;
    private float mDownY;
    private boolean mPulling;

    public PullLoadMoreRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mRefreshBar = new ProgressBar(context);
        mRefreshBar.setIndeterminate(true);
        mRefreshBar.setVisibility(GONE);
        LayoutParams barParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        barParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mRefreshBar, barParams);

        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy <= 0 || mLoadingMore || mRefreshing || mPullLoadMoreListener == null) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    // No loading footer appears below the list while a load-more runs, unlike the
                    // library, which shows one until setPullLoadMoreCompleted.
                    mLoadingMore = true;
                    mPullLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /** Takes over a downward drag that starts while the list cannot scroll further up. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return true;
    }

    private void trackPull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && ev.getY() - mDownY > mTouchSlop && !mRecyclerView.canScrollVertically(-1)) {
                    mPulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                float distance = ev.getY() - mDownY;
                if (mPulling && distance >= REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density
                        && !mRefreshing && !mLoadingMore && mPullLoadMoreListener != null) {
                    mRefreshing = true;
                    mRefreshBar.setVisibility(VISIBLE);
                    mPullLoadMoreListener.onRefresh();
                }
                mPulling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                break;
            default:
                break;
        }
    }

    /** A vertical list. */
    public void setLinearLayout() {
        // Only this vertical LinearLayoutManager is offered, and the scroll listener casts to it,
        // while the library also has grid and staggered-grid layouts.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    /** The refresh spinner takes the first colour. */
    public void setColorSchemeResources(int... colorResIds) {
        mRefreshBar.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(colorResIds[0])));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    /** Ends both a refresh and a load-more. */
    public void setPullLoadMoreCompleted() {
        mRefreshing = false;
        mLoadingMore = false;
        mRefreshBar.setVisibility(GONE);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
