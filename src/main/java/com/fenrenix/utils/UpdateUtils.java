package com.fenrenix.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.fenrenix.datasource.domain.VersionInfo;

/**
 * 版本更新：比较服务器版本号（android_version）与已安装的 versionCode，有新版本时提示并打开下载地址
 */
public class UpdateUtils {

    private Context mContext;
    private VersionInfo mVersionInfo;

    public UpdateUtils(Context context, VersionInfo versionInfo) {
        mContext = context;
        mVersionInfo = versionInfo;
    }

    /**
     * 服务器版本号大于已安装版本号时返回 true；没有版本号或不是整数时返回 false
     */
    public boolean isUpdate() {
        int versionCode;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        String version = mVersionInfo.getAndroid_version();
        if (version == null) {
            return false;
        }
        try {
            return Integer.parseInt(version.trim()) > versionCode;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 显示更新提示，"立即更新" 用浏览器打开下载地址
     */
    public void showNoticeDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + (mVersionInfo.getAndroid_version_name() == null ? "" : mVersionInfo.getAndroid_version_name()))
                .setMessage(mVersionInfo.getUpdate_desc())
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mVersionInfo.getAndroid_download_path()));
                        mContext.startActivity(intent);
                    }
                })
                .create()
                .show();
    }
}
