/*
 * Puts one shared front over a UserDatasource that is supplied on first use. getInstance creates
 * the single instance once and keeps the first source it is given. Every operation then calls the
 * same method on that source with the caller's arguments and a new anonymous callback, which
 * relays each outcome to the caller's callback unchanged. No caching, retry or argument checks
 * happen here, so threading and which callback method fires come from the wrapped source.
 */
package com.fenrenix.datasource;

import android.support.annotation.NonNull;

import com.fenrenix.datasource.domain.MessageInfo;
import com.fenrenix.datasource.domain.UserInfo;
import com.fenrenix.datasource.domain.VersionInfo;

import java.io.File;
import java.util.List;

public class UserRespository implements UserDatasource {

    /**
     * Set lazily by getInstance and never reset, so it holds one instance for as long as the class
     * stays loaded.
     */
    private static UserRespository sUserRespository;
    /**
     * The source that all calls are delegated to; assigned once in the constructor.
     */
    private UserDatasource mUserRemoteDatasource;

    /**
     * Private so that getInstance is the only way to create an instance.
     */
    private UserRespository(UserDatasource userRemotDatasource) {
        mUserRemoteDatasource = userRemotDatasource;
    }

    /**
     * synchronized keeps two threads from both seeing null and building two instances. Only the
     * first call's argument is used: if source A is passed first and B later, both calls return
     * the instance wrapping A.
     */
    public synchronized static UserRespository getInstance(UserDatasource userRemotDatasource) {
        if (null == sUserRespository) {
            sUserRespository = new UserRespository(userRemotDatasource);
        }
        return sUserRespository;
    }

    @Override
    public void login(String phone, String password, @NonNull final LoginCallback callback) {
        // Login and logout relay just two outcomes because their callback types do not extend
        // BaseCallback and so have no onLoginTimeOut.
        mUserRemoteDatasource.login(phone, password, new LoginCallback() {
            @Override
            public void onLoginSuccess(String token, UserInfo userInfo) {
                callback.onLoginSuccess(token,userInfo);
            }
            @Override
            public void onLoginFail(String msg) {
                // msg is forwarded untouched, so any text shown to the user comes from the wrapped
                // source.
                callback.onLoginFail(msg);
            }
        });
    }

    @Override
    public void logout(@NonNull final LogoutCallback callback) {
        mUserRemoteDatasource.logout(new LogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                callback.onLogoutSuccess();
            }

            @Override
            public void onLogoutFail(String msg) {
                callback.onLogoutFail(msg);
            }
        });
    }

    @Override
    public void addFeedback(String content,  @NonNull final addFeedbackCallback callback) {
        // From here on each relay also overrides onLoginTimeOut from BaseCallback, so that outcome
        // reaches the caller as that method rather than as a fail message.
        mUserRemoteDatasource.addFeedback(content, new addFeedbackCallback() {

            @Override
            public void addFeedbackSuccess() {
                callback.addFeedbackSuccess();
            }

            @Override
            public void addFeedbackFail(String msg) {
                callback.addFeedbackFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void setWithdrawPass(String oldPass, String newPass, @NonNull final setWithdrawPassCallback callback) {
        mUserRemoteDatasource.setWithdrawPass(oldPass, newPass, new setWithdrawPassCallback() {

            @Override
            public void setWithdrawPassSuccess() {
                callback.setWithdrawPassSuccess();
            }

            @Override
            public void setWithdrawPassFail(String msg) {
                callback.setWithdrawPassFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void setChangePassword(String oldPass, String newpass, @NonNull final setChangePasswordCallback callback) {
        mUserRemoteDatasource.setChangePassword(oldPass, newpass, new setChangePasswordCallback() {

            @Override
            public void setChangePasswordSuccess() {
                callback.setChangePasswordSuccess();
            }

            @Override
            public void setChangePasswordFail(String msg) {
                callback.setChangePasswordFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void getVersion(@NonNull final getVersionCallback callback) {
        // getVersion takes no arguments, so the relay is the only thing passed on.
        mUserRemoteDatasource.getVersion( new getVersionCallback() {

            @Override
            public void getVersionSuccess(VersionInfo versionInfo) {
                callback.getVersionSuccess(versionInfo);
            }

            @Override
            public void getVersionFail(String msg) {
                callback.getVersionFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }



    @Override
    public void setHeadImg(File fiile, @NonNull final setHeadImgCallback callback) {
        // The file reference is handed on as is; whether it exists or is readable is not checked
        // here.
        mUserRemoteDatasource.setHeadImg( fiile, new setHeadImgCallback() {

            @Override
            public void setHeadImgSuccess(  ) {
                callback.setHeadImgSuccess();
            }

            @Override
            public void setHeadImgFail(String msg) {
                callback.setHeadImgFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchMessage(int page, @NonNull final fetchMessageCallback callback) {
        // The page is passed on unchanged. The same list reference reaches the caller with no
        // copying or filtering here.
        mUserRemoteDatasource.fetchMessage( page,new fetchMessageCallback() {

            @Override
            public void fetchMessageSuccess(List<MessageInfo> MessageInfos) {
                callback.fetchMessageSuccess(MessageInfos);
            }

            @Override
            public void fetchMessageFail(String msg) {
                callback.fetchMessageFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }
}
