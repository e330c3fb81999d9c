/*
 * Stores and reads app settings in private SharedPreferences, with each setting in its own
 * preferences file; head images are keyed by phone and start pictures by order id. The Account
 * object is saved as Java serialization encoded in Base64 through objToString and read back
 * through stringToObj. Writes use apply(), so they reach disk asynchronously but are visible to
 * reads in the same process at once. Callers use the lazily created singleton from getInstance.
 */
package com.fenrenix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.fenrenix.commen.Account;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PreferencesUtil {

    private static PreferencesUtil sPreferencesUtil;

    private PreferencesUtil() {

    }

    public static synchronized PreferencesUtil getInstance() {
        // getInstance is synchronized, so concurrent first calls still create a single instance.
        if (sPreferencesUtil == null) {
            sPreferencesUtil = new PreferencesUtil();
        }
        return sPreferencesUtil;
    }

    /**
     * 获取默认SharedPreferences
     *
     * @param context    Context
     * @param preName    SharedPreferences name
     */
    private SharedPreferences getDefaultPreferences(Context context, String preName) {
        return context.getSharedPreferences(preName, Context.MODE_PRIVATE);
    }

    //持久化cookie
    public void persistentToken(Context context, String token) {
        getDefaultPreferences(context, "pref_cookies").edit().putString("cookie", token).apply();
    }

    public String getToKen(Context context) {
        return getDefaultPreferences(context, "pref_cookies").getString("cookie", null);
    }

    //持久化URL
    public void persistentURL(Context context, String BaseURL) {
        getDefaultPreferences(context, "pref_start_url").edit().putString("start_url", BaseURL).apply();
    }

    public String getURL(Context context) {
        return getDefaultPreferences(context, "pref_start_url").getString("start_url", null);
    }

    //持久化区域
    public void persistentArea(Context context, String area) {
        getDefaultPreferences(context, "pref_start_area").edit().putString("start_area", area).apply();
    }

    public String getArea(Context context) {
        return getDefaultPreferences(context, "pref_start_area").getString("start_area", null);
    }

    //持久化首次打开软件
    public void persistentFristOpen(Context context, boolean open) {
        getDefaultPreferences(context, "pref_frist_open").edit().putBoolean("frist_open", open).apply();
    }

    public Boolean getFristOpen(Context context) {
        // Defaults to true, so a fresh install reads as a first open until
        // persistentFristOpen(false) is stored.
        return getDefaultPreferences(context, "pref_frist_open").getBoolean("frist_open", true);
    }

    //持久化account账户信息
    public void persistentAccount(Context context, Account account) {
        // Account has to be Serializable for writeObject. Otherwise the NotSerializableException
        // is printed and whatever bytes were written before it are stored.
        getDefaultPreferences(context, "pref_account").edit().putString("account", objToString(account)).apply();
    }

    //持久化驾驶员头像
    public void persistentHead(Context context, String head, String phone) {
        // The key is "head" plus the phone number, so each phone gets its own entry in one file.
        getDefaultPreferences(context, "pref_head").edit().putString("head" + phone, head).apply();
    }

    //持久化订单的开始照片
    public void persistentStartPic(Context context, String pic, String orderid) {
        getDefaultPreferences(context, "pref_pic").edit().putString(orderid, pic).apply();
    }

    //获取订单的开始照片
    public String getStartPic(Context context, String orderid) {
        // A missing entry returns the string "0", not null.
        return getDefaultPreferences(context, "pref_pic").getString(orderid, "0");
    }

    //获取驾驶员头像
    public String getHead(Context context, String phone) {
        return getDefaultPreferences(context, "pref_head").getString("head" + phone, null);
    }

    //对象转换为字符串
    private String objToString(Object obj) {
        // 初始化数组字节流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 初始化写入对象字节流
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            // 写入对象
            oos.writeObject(obj);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 返回编码为Base64的数据
        String objStr = new String(Base64.encode(baos.toByteArray(),
                Base64.DEFAULT));
        try {
            // 关闭对象字节流
            baos.close();
            // 关闭写入对象字节流
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return objStr;
    }

    //字符串转换为对象
    private Object stringToObj(String originStr) {
        try {
            Object obj = null;
            // Null or empty input skips decoding and returns null.
            if (originStr != null && !originStr.equals("")) {
                byte[] decode = Base64
                        .decode(originStr.getBytes(), Base64.DEFAULT);
                // 初始化读取对象字节数组
                ByteArrayInputStream bais = new ByteArrayInputStream(
                        decode);
                // 初始化读取对象字节流
                ObjectInputStream ois = new ObjectInputStream(bais);
                // 读取对象
                obj = ois.readObject();
                // 关闭对象字节数组
                bais.close();
                // 关闭读取对象字节流
                ois.close();
            }
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //获取Account
    public Account getAccount(Context context) {
        // The default is objToString(null), a serialized null, so with no saved account
        // stringToObj reads it back as null.
        return (Account) stringToObj(getDefaultPreferences(context, "pref_account").getString("account", objToString(null)));
    }

    //持久化是否接收推送消息
    public void persistentWhetherReceiveMessage(Context context, boolean isReceive) {
        getDefaultPreferences(context, "pref_message").edit().putBoolean("message", isReceive).apply();
    }

    //获取是否接收推送消息
    public boolean getWhetherReceiveMessage(Context context) {
        // Defaults to true, so messages are received until the user turns them off.
        return getDefaultPreferences(context, "pref_message").getBoolean("message", true);
    }
}
