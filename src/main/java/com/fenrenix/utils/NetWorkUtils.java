/*
 * Checks connectivity through ConnectivityManager's active network and keeps the server base
 * address in a mutable static used to build the API URL. isConnected and isWifi treat a missing
 * active network as false, and getUrl appends the API path to whatever setUrl last stored.
 */
package com.fenrenix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
    public static String SERVER_IP = "http://server.example/";

    /**
     * 判断网络是否连接
     */
    public static boolean isConnected(Context context) {

        NetworkInfo info = getNetworkInfo(context);

        // getActiveNetworkInfo returns null when no network is active, so null counts as not
        // connected.
        return null != info && info.isConnected();

    }

    /**
     * 判断是否是wifi连接
     */
    public static boolean isWifi(Context context) {

        NetworkInfo info = getNetworkInfo(context);

        return null != info && info.isConnected() && ConnectivityManager.TYPE_WIFI == info.getType();

    }

    /**
     * 获取当前的网络信息
     */
    private static NetworkInfo getNetworkInfo(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo();

    }

    public static String getUrl() {
        // The path is appended directly, so SERVER_IP has to end with a slash.
        return  SERVER_IP + "api/driver.index/";
    }
    public static void setUrl(String s) {
        SERVER_IP=s;
    }

}
