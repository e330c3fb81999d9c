/*
 * Connects the settings screens to the user repository. Each of the four constructors stores the
 * repository and one of four views, then registers itself with that view. An instance therefore
 * serves one screen, and the other three view fields stay null. Each action passes its arguments
 * to the repository with an anonymous callback, and that callback reports success, the failure
 * message or a login timeout to the view the action writes to.
 */
package com.fenrenix.presenter;

import com.fenrenix.contract.SettingContract;
import com.fenrenix.datasource.UserDatasource;
import com.fenrenix.datasource.UserRespository;
import com.fenrenix.datasource.domain.VersionInfo;

import java.io.File;

public class SettingPresenter implements SettingContract.Presenter {


    /**
     * Shared by every action and set by each constructor.
     */
    private UserRespository mUserRespository;
    private SettingContract.SettingView mSettingView;
    private SettingContract.AdviceView mAdviceView;
    private SettingContract.SetWithdrawPassView mSetWithdrawPassView;
    private SettingContract.SetUserInfoView mSetUserInfoView;

    /**
     * Constructor for the logout and version screen. Both fields are assigned before setPresenter
     * runs, so the view gets a presenter that is already fully set up.
     */
    public SettingPresenter(UserRespository userRespository, SettingContract.SettingView settingView) {
        mUserRespository = userRespository;
        mSettingView = settingView;
        mSettingView.setPresenter(this);
    }

    /**
     * Constructor for the feedback screen; addFeedback writes only to this view.
     */
    public SettingPresenter(UserRespository userRespository, SettingContract.AdviceView adviceView) {
        mUserRespository = userRespository;
        mAdviceView = adviceView;
        mAdviceView.setPresenter(this);
    }

    /**
     * Constructor for the withdraw-password screen. setWithdrawPass, setChangePassword and the
     * logout callbacks report here.
     */
    public SettingPresenter(UserRespository userRespository, SettingContract.SetWithdrawPassView view) {
        mUserRespository = userRespository;
        mSetWithdrawPassView = view;
        mSetWithdrawPassView.setPresenter(this);
    }

    /**
     * Constructor for the profile screen; setHeadImg reports here.
     */
    public SettingPresenter(UserRespository userRespository, SettingContract.SetUserInfoView view) {
        mUserRespository = userRespository;
        mSetUserInfoView = view;
        mSetUserInfoView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 添加意见
     */
    @Override
    public void addFeedback(String content) {
        // The spinner goes on before the request and is turned off in both the success branch and
        // the failure branch.
        mAdviceView.showRolling(true);
        mUserRespository.addFeedback(content, new UserDatasource.addFeedbackCallback() {
            @Override
            public void addFeedbackSuccess() {
                mAdviceView.showRolling(false);
                mAdviceView.addFeedbackSuccess();
            }

            @Override
            public void addFeedbackFail(String msg) {
                mAdviceView.showRolling(false);
                mAdviceView.showMsg(msg,false);
            }

            @Override
            public void onLoginTimeOut() {
                // On a login timeout the spinner is not turned off here. The view only receives
                // the tag "add_feedback" through reRequest.
                mAdviceView.reRequest("add_feedback");
            }
        });
    }

    /**
     * 退出登录
     */
    @Override
    public void logout() {
        // Logout shows no spinner. The callbacks check both views for null because either one may
        // be the view this instance was built with.
        mUserRespository.logout(new UserDatasource.LogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                if (mSettingView != null)
                    mSettingView.logoutSuccess();
                if (mSetWithdrawPassView != null)
                    mSetWithdrawPassView.logoutSuccess();
            }

            @Override
            public void onLogoutFail(String msg) {
                // On failure the else-if shows the message on at most one view and prefers the
                // settings view. Success notifies every non-null view.
                if (mSettingView != null)
                    mSettingView.showMsg(msg,false);
                else if (mSetWithdrawPassView != null)
                    mSetWithdrawPassView.showMsg(msg,false);
            }
        });
    }

    @Override
    public void getVersion() {
        mSettingView.showRolling(true);
        mUserRespository.getVersion(new UserDatasource.getVersionCallback() {
            @Override
            public void getVersionSuccess(VersionInfo versionInfo) {
                // Here the result reaches the view before the spinner is turned off, which is the
                // reverse of the failure branch.
                mSettingView.getVersionSuccess(versionInfo);
                mSettingView.showRolling(false);
            }

            @Override
            public void getVersionFail(String msg) {
                mSettingView.showRolling(false);
                mSettingView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                // A timeout calls getVersion again directly instead of going through the view.
                // That turns the spinner on again and sends a new request.
                getVersion();
            }
        });
    }

    /**
     * 设置提现密码
     */
    @Override
    public void setWithdrawPass(String oldPassword, String newPassword) {
        // Like setChangePassword and setHeadImg, this action shows no spinner, so the view hears
        // back only through the callbacks.
        mUserRespository.setWithdrawPass(oldPassword, newPassword, new UserDatasource.setWithdrawPassCallback() {
            @Override
            public void setWithdrawPassSuccess() {
                mSetWithdrawPassView.setWithdrawPassSuccess();
            }

            @Override
            public void setWithdrawPassFail(String msg) {
                mSetWithdrawPassView.showMsg(msg,false);
            }

            @Override
            public void onLoginTimeOut() {
                // The timeout tag here is "set_withdraw_pass". It differs from the tags of the
                // other actions in this class, including setChangePassword, which reports to the
                // same view.
                mSetWithdrawPassView.reRequest("set_withdraw_pass");
            }
        });
    }

    @Override
    public void setChangePassword(String oldPassword, String newPassword) {
        // The result goes to the withdraw-password view.
        mUserRespository.setChangePassword(oldPassword, newPassword, new UserDatasource.setChangePasswordCallback() {
            @Override
            public void setChangePasswordSuccess() {
                mSetWithdrawPassView.setChangePasswordSuccess();
            }

            @Override
            public void setChangePasswordFail(String msg) {
                mSetWithdrawPassView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                // This uses the tag "change_password". It shares its view with setWithdrawPass but
                // not its tag.
                mSetWithdrawPassView.reRequest("change_password");
            }
        });
    }

    @Override
    public void setHeadImg(File file) {
        // The file goes to the repository unchanged, and success signals the view without passing
        // any data.
        mUserRespository.setHeadImg(file, new UserDatasource.setHeadImgCallback() {
            @Override
            public void setHeadImgSuccess() {
                mSetUserInfoView.setHeadSuccess();
            }

            @Override
            public void setHeadImgFail(String msg) {
                mSetUserInfoView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                mSetUserInfoView.reRequest("set_head_img");
            }
        });
    }
}
