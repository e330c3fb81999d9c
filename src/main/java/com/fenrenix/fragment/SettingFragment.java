/*
 * Runs the settings screen: it binds the rows with ButterKnife, shows the installed version name,
 * and sends each row tap either to an activity or to the presenter. The presenter is injected
 * through setPresenter and must be set before any tap that uses it. It answers a logout request
 * through logoutSuccess and a version request through getVersionSuccess. mUpdateUtils and
 * isNewVersion keep the result of the last version check between taps, so a later tap can show the
 * update dialog again without a new request.
 */
package com.fenrenix.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrenix.R;
import com.fenrenix.activity.AdviceActivity;
import com.fenrenix.activity.ContactUsActivity;
import com.fenrenix.activity.LoginActivity;
import com.fenrenix.activity.PasswordActivity;
import com.fenrenix.activity.PersonalInfoActivity;
import com.fenrenix.activity.WebActivity;
import com.fenrenix.commen.Const;
import com.fenrenix.contract.SettingContract;
import com.fenrenix.datasource.domain.VersionInfo;
import com.fenrenix.utils.PreferencesUtil;
import com.fenrenix.utils.UpdateUtils;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment implements SettingContract.SettingView {

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, after which the bound
     * view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_gps)
    TextView mTvGps;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.ll_withdraw_password)
    LinearLayout mLlWithdrawPassword;
    @BindView(R.id.ll_change_password)
    LinearLayout mLlChangePassword;
    @BindView(R.id.ll_gps)
    LinearLayout mLlGps;
    @BindView(R.id.ll_help)
    LinearLayout mLlHelp;
    @BindView(R.id.ll_advice)
    LinearLayout mLlAdvice;
    @BindView(R.id.ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.ll_personal)
    LinearLayout mLlPersonal;
    @BindView(R.id.ll_version)
    LinearLayout mLlVersion;
    @BindView(R.id.bt_logout)
    Button mBtLogout;

    private SettingContract.Presenter mPresenter;

    /**
     * Set to true only when getVersionSuccess finds an update; from then on a tap on the version
     * row just shows the dialog again.
     */
    private boolean isNewVersion = false;//是否是新版本
    /**
     * Stays null until the first non-null version result arrives; onClickUpdata uses that null to
     * decide whether to ask the presenter.
     */
    private UpdateUtils mUpdateUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        // Binding has to happen before mTvVersion is used, because the field is null until
        // ButterKnife fills it.
        unbinder = ButterKnife.bind(this, view);
        //版本号
        mTvVersion.setText(getVersionName());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_withdraw_password, R.id.ll_gps, R.id.ll_change_password, R.id.ll_help, R.id.ll_advice, R.id.ll_contact, R.id.ll_personal, R.id.ll_version, R.id.bt_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_withdraw_password:
                //打开设置支付密码界面
                openActivity(PasswordActivity.class);
                break;
            case R.id.ll_change_password:
                //打开修改密码界面
                Bundle bundle = new Bundle();
                bundle.putString("activity", "changePassword");
                openActivity(PasswordActivity.class, bundle);
                break;
            case R.id.ll_help:
                //打开“使用帮助”界面
                onClickHelp();
                break;
            case R.id.ll_advice:
                //打开“提交建议”界面
                openActivity(AdviceActivity.class);
                break;
            case R.id.ll_contact:
                //打开“联系我们”界面
                openActivity(ContactUsActivity.class);
                break;
            case R.id.ll_personal:
                //打开“个人资料”界面
                openActivity(PersonalInfoActivity.class);
                break;
            case R.id.ll_version:
                //检查更新
                onClickUpdata();
                break;
            case R.id.bt_logout:
                //退出当前账号
                onClickLogout();
                break;
        }
    }

    /**
     * There are three outcomes: before any result it asks the presenter, after a result showing an
     * update it shows the dialog, and after an up-to-date result a tap does nothing.
     */
    private void onClickUpdata() {
        if (mUpdateUtils != null) {
            if (isNewVersion)
                mUpdateUtils.showNoticeDialog();
        } else {
            mPresenter.getVersion();
        }
    }

    /**
     * 点击使用帮助
     */
    private void onClickHelp() {
        //打开使用帮助:WebView
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // Const.HELP is the value WebActivity receives under "webview_key" to choose which page to
        // show.
        intent.putExtra("webview_key", Const.HELP);
        startActivity(intent);
    }

    /**
     * 点击退出登录
     */
    private void onClickLogout() {
        mPresenter.logout();
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showRolling(boolean whether) {
    }

    /**
     * The steps run in this order: finish the host activity, finish any activity it started with
     * request code 0, pass a null token to PreferencesUtil, then open LoginActivity.
     */
    @Override
    public void logoutSuccess() {
        //Activity 退出操作
        getActivity().finish();
        // finishActivity(0) affects only an activity that was started for a result with request
        // code 0.
        getActivity().finishActivity(0);

        //清除Shared中的相关值
        PreferencesUtil.getInstance().persistentToken(getContext(), null);
        //打开登录界面
        openActivity(LoginActivity.class);
        getActivity().finish();

    }

    @Override
    public void getVersionSuccess(VersionInfo versionInfo) {
        // A null result leaves mUpdateUtils null, so the next tap on the version row asks the
        // server again. An answer after the view is gone is dropped.
        if (versionInfo != null && mTvVersion != null) {
            mUpdateUtils = new UpdateUtils(getContext(), versionInfo);
            // When an update exists, the dialog appears right away and the version text is turned
            // into a white " 1 " badge on the round message background.
            if (mUpdateUtils.isUpdate()) {
                mUpdateUtils.showNoticeDialog();
                isNewVersion = true;
                mTvVersion.setText(" 1 ");
                mTvVersion.setTextSize(16f);
                mTvVersion.setTextColor(getResources().getColor(R.color.white));
                mTvVersion.setBackground(getResources().getDrawable(R.drawable.shape_round_message));
            } else {
                Toast.makeText(getActivity(), "已是最新版本", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reads versionName for this app's own package; if the package lookup throws
     * NameNotFoundException, the method returns "1.0.0" instead.
     */
    private String getVersionName() {
        //获取packagemanager的实例
        String versionName;
        try {
            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "1.0.0";
        }
        return versionName;
    }

    @Override
    public void showMsg(String msg, boolean isError) {
        // isError is ignored, so errors and ordinary messages are shown the same way.
        showMessage(msg);
    }

    @Override
    public void reRequest(String type) {
    }
}
