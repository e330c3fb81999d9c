package com.fenrenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Fragment 基类：提示信息和打开界面
 */
public class BaseFragment extends Fragment {

    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 调用方对 flag 的含义不一致（成功/出错），两种都以 Toast 显示
     */
    public void showMessage(String msg, boolean flag) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 打开界面，不带任何 extras（PasswordActivity 以 extras 是否为 null 区分模式）
     */
    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * 打开界面，bundle 的内容作为 intent 的 extras
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
