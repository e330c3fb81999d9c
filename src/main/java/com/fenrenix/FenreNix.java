/*
 * Application subclass that keeps two pieces of process-wide state: the driver info and the latest
 * location. Screens read and replace them through plain getters and setters, and both stay null
 * until a setter runs. On creation it registers lifecycle callbacks that feed two activity
 * registries. Every created activity is added to ActivityManager's list and removed when it is
 * destroyed. Each resumed activity becomes ActivityUtils' current activity, and each destroyed
 * activity is handed to removeCurrentActivity.
 */
package com.fenrenix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fenrenix.datasource.domain.DriverInfo;
import com.fenrenix.datasource.domain.LocationInfo;
import com.fenrenix.utils.ActivityManager;
import com.fenrenix.utils.ActivityUtils;

/**
 * 应用
 */
public class FenreNix extends Application {

    /**
     * 首页获取的司机信息
     */
    private DriverInfo mUserInfo;
    /**
     * 最近一次定位
     */
    private LocationInfo mLocationInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // 记录打开的界面：当前界面供推送使用，界面栈供强制退出使用
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Adding at creation rather than at start means the list also holds activities
                // that are stopped in the background, until they are destroyed.
                ActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume is the last callback before an activity takes input, so after any return
                // to a screen the current activity is the foreground one.
                ActivityUtils.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Both registries drop the destroyed activity, so neither keeps a reference to a
                // finished screen and its views.
                ActivityManager.getInstance().removeActivity(activity);
                ActivityUtils.getInstance().removeCurrentActivity(activity);
            }
        });
    }

    public DriverInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * The value lives as long as the process does, until it is replaced by another call.
     */
    public void setUserInfo(DriverInfo userInfo) {
        mUserInfo = userInfo;
    }

    public LocationInfo getLocationInfo() {
        return mLocationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        mLocationInfo = locationInfo;
    }
}
