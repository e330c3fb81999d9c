package com.fenrenix.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用自己的界面栈（由 FenreNix 在界面创建/销毁时维护），用于取栈顶界面和全部退出
 */
public class ActivityManager {

    private static ActivityManager sActivityManager;
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (sActivityManager == null) {
            sActivityManager = new ActivityManager();
        }
        return sActivityManager;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 栈顶（最后打开且未销毁）的界面，没有时为 null
     */
    public Activity getActivity() {
        if (mActivities.isEmpty()) {
            return null;
        }
        return mActivities.get(mActivities.size() - 1);
    }

    /**
     * 关闭所有记录的界面
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
