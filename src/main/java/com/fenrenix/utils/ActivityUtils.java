package com.fenrenix.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 界面工具：向界面添加/切换 Fragment，并记录当前显示的界面（由 FenreNix 在界面恢复时设置）
 */
public class ActivityUtils {

    private static ActivityUtils sActivityUtils;
    private Activity mCurrentActivity;

    private ActivityUtils() {
    }

    public static synchronized ActivityUtils getInstance() {
        if (sActivityUtils == null) {
            sActivityUtils = new ActivityUtils();
        }
        return sActivityUtils;
    }

    /**
     * 把 fragment 添加到 frameId 容器。异步提交，调用方随后创建的 Presenter 会在 fragment 创建视图前设置好；
     * 已添加过（界面重建后按 tag 找回）的 fragment 不再添加。
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId, String tag) {
        if (fragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment, tag);
        transaction.commit();
    }

    /**
     * 隐藏 from，显示 to（未添加时先添加）
     */
    public static void switchFragmentOnActivity(FragmentManager fragmentManager, Fragment from, Fragment to, int frameId, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(from);
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(frameId, to, tag);
        }
        transaction.commit();
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    /**
     * 界面销毁时调用，只清除仍指向该界面的记录
     */
    public void removeCurrentActivity(Activity activity) {
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
