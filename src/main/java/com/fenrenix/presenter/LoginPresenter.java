/*
 * Logs in with phone and password through UserRespository and reports the outcome to the
 * LoginContract view, registering itself on that view in the constructor.
 */
package com.fenrenix.presenter;

import android.util.Log;

import com.fenrenix.contract.LoginContract;
import com.fenrenix.datasource.UserDatasource;
import com.fenrenix.datasource.UserRespository;
import com.fenrenix.datasource.domain.UserInfo;

public class LoginPresenter implements LoginContract.Presenter {
    private final String TAG = getClass().getSimpleName();
    private UserRespository mUserRespository;
    private LoginContract.View mView;

    public LoginPresenter(UserRespository userRespository, LoginContract.View view) {
        mUserRespository = userRespository;
        mView = view;

        mView.setPresenter(this);
    }

    @Override
    public void login(String phone, String password) {
        mView.showRolling(true);
        mUserRespository.login(phone, password, new UserDatasource.LoginCallback() {
            @Override
            public void onLoginSuccess(String token, UserInfo userInfo) {
                mView.showRolling(false);

                // The token is handed to the view to store before loginSuccess, so it is already
                // stored when the view reacts to success.
                mView.persistentToken(token);
                mView.loginSuccess(userInfo);
            }

            // This callback has no login-timeout case; a failure only hides the indicator and
            // shows the message.
            @Override
            public void onLoginFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg, false);
            }
        });
    }

    @Override
    public void start() {
        // Does no loading; it only writes a debug log line.
        Log.d(TAG, "start----------------");
    }
}
