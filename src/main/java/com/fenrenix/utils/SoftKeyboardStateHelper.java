package com.fenrenix.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过根视图可见区域的变化判断软键盘的弹出和收起
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> mListeners = new ArrayList<>();
    private final View mActivityRootView;
    private boolean mIsSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        mActivityRootView = activityRootView;
        mActivityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mActivityRootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = mActivityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // 高度差超过 100dp 视为键盘弹出
        int threshold = (int) (100 * mActivityRootView.getResources().getDisplayMetrics().density);
        if (!mIsSoftKeyboardOpened && heightDiff > threshold) {
            mIsSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : new ArrayList<>(mListeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (mIsSoftKeyboardOpened && heightDiff < threshold) {
            mIsSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new ArrayList<>(mListeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.add(listener);
    }
}
