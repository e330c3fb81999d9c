/*
 * Pairs the login presenter and view: login takes an account and password, and the view shows
 * progress and messages, stores the token and receives the UserInfo.
 */
package com.fenrenix.contract;

import com.fenrenix.datasource.domain.UserInfo;

public interface LoginContract {
    interface Presenter extends BasePresenter{
        void login(String account,String password);
    }
    interface View extends BaseView<Presenter>{
        void showRolling(boolean isRolling);
        void showMsg(String msg,boolean isSuccess);
        void persistentToken(String token);
        void loginSuccess(UserInfo userInfo);
    }

}
