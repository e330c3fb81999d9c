/*
 * Declares the login-timeout outcome shared by these datasource callbacks.
 */
package com.fenrenix.datasource;

public interface BaseCallback {
    void onLoginTimeOut();
}
