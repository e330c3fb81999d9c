/*
 * One Presenter serves four views: password and withdrawal-password changes, general settings with
 * a version check, user info with a head image file, and feedback. Each view declares only the
 * callbacks its screen needs, so logoutSuccess appears in both SetWithdrawPassView and
 * SettingView.
 */
package com.fenrenix.contract;

import com.fenrenix.datasource.domain.VersionInfo;

import java.io.File;

public interface SettingContract {

    interface Presenter extends BasePresenter{
        void setChangePassword(String oldPassword,String newPassword);
        void setHeadImg(File file);
        void setWithdrawPass(String oldPassword,String newPassword);
        void getVersion();
        void logout();
        void addFeedback(String content);
    }
    /**
     * Receives the results of setChangePassword and logout as well as setWithdrawPass.
     */
    interface SetWithdrawPassView extends BaseView<Presenter>{
        void showRolling(boolean isRolling);
        void showMsg(String msg,boolean isSuccess);
        void setChangePasswordSuccess();
        void logoutSuccess();
        void setWithdrawPassSuccess();
    }
    interface SettingView extends BaseView<Presenter>{
        void showRolling(boolean isRolling);
        void showMsg(String msg,boolean isSuccess);
        void getVersionSuccess(VersionInfo info);
        void logoutSuccess();
    }
    /**
     * Declares no showRolling, so a head-image upload reports no progress through this view.
     */
    interface SetUserInfoView extends BaseView<Presenter>{
        void showMsg(String msg,boolean isSuccess);
        void setHeadSuccess();
    }
    interface AdviceView extends BaseView<Presenter>{
        void showRolling(boolean isRolling);
        void showMsg(String msg,boolean isSuccess);
        void addFeedbackSuccess();
    }
}
