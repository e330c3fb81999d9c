/*
 * Declares the user operations of an asynchronous data source: login, logout, feedback, withdrawal
 * and login passwords, version lookup, avatar upload and paged messages. Each method returns
 * nothing and reports its outcome through the callback passed in. That callback gets either a
 * success method, carrying any result, or a fail method with a message. Every callback except the
 * login and logout ones extends BaseCallback, so those also receive onLoginTimeOut as a third
 * outcome.
 */
package com.fenrenix.datasource;

import android.support.annotation.NonNull;

import com.fenrenix.datasource.domain.MessageInfo;
import com.fenrenix.datasource.domain.UserInfo;
import com.fenrenix.datasource.domain.VersionInfo;

import java.io.File;
import java.util.List;

public interface UserDatasource {

    void login(String phone, String password, @NonNull LoginCallback loginCallback);

    /**
     * Unlike the callbacks below, it does not extend BaseCallback, so a login attempt ends in one
     * of just these two methods.
     */
    interface LoginCallback {

        void onLoginSuccess(String token, UserInfo userInfo);

        void onLoginFail(String msg);
    }

    void logout(@NonNull LogoutCallback logoutCallback);

    interface LogoutCallback {

        void onLogoutSuccess();

        void onLogoutFail(String msg);
    }

    void addFeedback(String content,@NonNull addFeedbackCallback addFeedbackCallback);

    interface addFeedbackCallback extends BaseCallback {

        void addFeedbackSuccess();

        void addFeedbackFail(String msg);
    }

    void setWithdrawPass(String oldPass, String newPass, @NonNull setWithdrawPassCallback setWithdrawPassCallback);

    interface setWithdrawPassCallback extends BaseCallback {

        void setWithdrawPassSuccess();

        void setWithdrawPassFail(String msg);
    }

    void setChangePassword(String oldPass, String newpass, @NonNull setChangePasswordCallback setChangePasswordCallback);

    interface setChangePasswordCallback extends BaseCallback {

        void setChangePasswordSuccess();

        void setChangePasswordFail(String msg);
    }

    void getVersion(@NonNull getVersionCallback getVersionCallback);

    interface getVersionCallback extends BaseCallback {

        void getVersionSuccess(VersionInfo versionInfo);

        void getVersionFail(String msg);
    }

    void setHeadImg(File fiile, @NonNull setHeadImgCallback setHeadImgCallback);

    interface setHeadImgCallback extends BaseCallback {

        void setHeadImgSuccess( );

        void setHeadImgFail(String msg);
    }

    /**
     * page is passed as given; the numbering it starts at is left to the implementation.
     */
    void fetchMessage(int page, @NonNull fetchMessageCallback fetchMessageCallback);

    interface fetchMessageCallback extends BaseCallback {

        void fetchMessageSuccess(List<MessageInfo> MessageInfos);

        void fetchMessageFail(String msg);
    }
}
