package com.fenrenix.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息（绑定推送时上传）
 */
public class DeviceUtils {

    /**
     * 设备标识（ANDROID_ID），取不到时为 ""
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 手机品牌
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号
     */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }
}
