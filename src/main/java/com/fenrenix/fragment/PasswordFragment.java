/*
 * Lets a driver set a withdrawal password or change the login password, depending on how the
 * hosting activity was started. When the activity intent has no extras and the driver has no
 * withdrawal password yet, only the new password and its repeat are asked for; otherwise the old
 * password is asked for as well. The confirm handler checks the inputs and calls the presenter;
 * the presenter reports back through the view callbacks. A successful login password change
 * triggers logout, which clears the stored token and returns to the login screen.
 */
package com.fenrenix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrenix.FenreNix;
import com.fenrenix.R;
import com.fenrenix.activity.LoginActivity;
import com.fenrenix.contract.SettingContract;
import com.fenrenix.datasource.domain.DriverInfo;
import com.fenrenix.utils.PreferencesUtil;

public class PasswordFragment extends BaseFragment implements SettingContract.SetWithdrawPassView {

    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.et_password1)
    EditText mEtPassword1;
    private DriverInfo mDriverInfo;
    Unbinder unbinder;
    private String action;
    private Bundle bundle;
    /**
     * True only when no extras were passed and the driver's withdrawal password is null or empty;
     * it decides whether the old password is required.
     */
    private boolean mIsFristSet = false;
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    /**
     * Kept as fields so reRequest can send the same values again after the presenter asks for a
     * retry.
     */
    private String mOldPassword;
    private String mPassword;
    private SettingContract.Presenter mPresenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password, container, false);
        unbinder = ButterKnife.bind(this, view);
        FenreNix application = (FenreNix) getActivity().getApplication();
        mDriverInfo = application.getUserInfo();
        // The activity's extras, not the fragment's arguments, choose the mode: null means
        // withdrawal password, present means login password change.
        bundle = getActivity().getIntent().getExtras();
        init();
        return view;
    }

    private void init() {
        if (bundle == null) {
            // With no extras and an existing withdrawal password, neither branch runs, mIsFristSet
            // stays false and the old password field keeps its layout visibility, so the change
            // path below is used.
            if (mDriverInfo.getWithdraw_password() == null || mDriverInfo.getWithdraw_password().equals("")) {
                mEtOldPassword.setVisibility(View.GONE);
                mIsFristSet = true;
            }
        } else {
            mEtOldPassword.setVisibility(View.VISIBLE);
            mIsFristSet = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        // First-time setup checks only that both fields are filled and equal; the 6 to 15 length
        // rule is applied only in the change path.
        if (mIsFristSet) {
            if (TextUtils.isEmpty(mEtPassword1.getText()) || TextUtils.isEmpty(mEtPassword.getText())) {
                showMessage("密码不能为空");
                return;
            }
            if (!mEtPassword.getText().toString().equals(mEtPassword1.getText().toString())) {
                showMessage("两次输入的密码不一致");
                return;
            } else {
                // No old password exists yet, so null is sent as the old value.
                mOldPassword = null;
                mPassword = mEtPassword.getText().toString();
                mPresenter.setWithdrawPass(mOldPassword, mPassword);
            }
        } else {
            if (TextUtils.isEmpty(mEtPassword1.getText()) || TextUtils.isEmpty(mEtPassword.getText()) || TextUtils.isEmpty(mEtOldPassword.getText())) {
                showMessage("密码不能为空");
                return;
            }
            // Lengths are measured after trimming, so "  abc  " counts as 3 and is rejected, yet
            // the untrimmed text is what gets sent.
            if (mEtOldPassword.getText().toString().trim().length() > 15 || mEtOldPassword.getText().toString().trim().length() < 6) {
                showMessage("请输入6~15位数的密码");
                return;
            }
            if (mEtPassword.getText().toString().trim().length() > 15 || mEtPassword.getText().toString().trim().length() < 6) {
                showMessage("请输入6~15位数的密码");
                return;
            }

            if (!mEtPassword.getText().toString().equals(mEtPassword1.getText().toString())) {
                showMessage("两次输入的密码不一致");
                return;
            } else {
                mOldPassword = mEtOldPassword.getText().toString();
                mPassword = mEtPassword.getText().toString();
                // Same decision as in init: no extras means the withdrawal password, extras mean
                // the login password.
                if (bundle == null) {
                    mPresenter.setWithdrawPass(mOldPassword, mPassword);
                } else {
                    mPresenter.setChangePassword(mOldPassword, mPassword);
                }
            }

        }
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Replays the request named by type with the stored passwords; any other type is ignored.
     */
    @Override
    public void reRequest(String type) {
        switch (type) {
            case "set_withdraw_pass":
                mPresenter.setWithdrawPass(mOldPassword, mPassword);
                break;
            case "change_password":
                mPresenter.setChangePassword(mOldPassword, mPassword);
                break;
            default:
                break;
        }
    }

    @Override
    public void showRolling(boolean whether) {

    }

    @Override
    public void setWithdrawPassSuccess() {
        showMessage("修改成功");
        mEtOldPassword.setText("");
        mEtPassword.setText("");
        mEtPassword1.setText("");
        getActivity().finish();
    }

    @Override
    public void showMsg(String msg, boolean isError) {
        showMessage(msg);
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Changing the login password does not finish the screen here; it asks the presenter to log
     * out, and logoutSuccess finishes the flow.
     */
    @Override
    public void setChangePasswordSuccess() {
        mPresenter.logout();
    }

    @Override
    public void logoutSuccess() {
        showMessage("修改成功");
        mEtOldPassword.setText("");
        mEtPassword.setText("");
        mEtPassword1.setText("");
        getActivity().finish();
        getActivity().finishActivity(0);


        // Persisting a null token removes the session before the login screen opens.
        PreferencesUtil.getInstance().persistentToken(getContext(), null);
        openActivity(LoginActivity.class);
        getActivity().finish();
    }
}
